/*
 * Gives typed access to the views of the activity_create_order layout: three LinearLayouts, a
 * RecyclerView and several TextViews under a LinearLayout root. inflate builds the tree and passes
 * it to bind, which checks ten ids in a fixed order and only builds the binding once all of them
 * resolve. A failed lookup leaves the labeled block and throws a NullPointerException naming the
 * id. The constructor is private, so bind is the only way to get an instance, and every field is
 * final and set once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zenroto.winefoodcloud.R;

public final class ActivityCreateOrderBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llNoAddress;

  @NonNull
  public final LinearLayout llUserAddress;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBtmPrice;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvToPay;

  /**
   * Called only from bind after every lookup succeeded, so each argument is non-null; arguments
   * are positional and several share the type TextView, so a swapped order would still compile but
   * bind the wrong view.
   */
  private ActivityCreateOrderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAddress,
      @NonNull LinearLayout llNoAddress, @NonNull LinearLayout llUserAddress,
      @NonNull RecyclerView rvList, @NonNull TextView tvAddress, @NonNull TextView tvBtmPrice,
      @NonNull TextView tvName, @NonNull TextView tvPhone, @NonNull TextView tvPriceLeft,
      @NonNull TextView tvToPay) {
    this.rootView = rootView;
    this.llAddress = llAddress;
    this.llNoAddress = llNoAddress;
    this.llUserAddress = llUserAddress;
    this.rvList = rvList;
    this.tvAddress = tvAddress;
    this.tvBtmPrice = tvBtmPrice;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvToPay = tvToPay;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root;
    // attachment happens in the next step, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_create_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateOrderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed, and a
    // full pass returns from inside, so the code after the block runs only on failure. For
    // example, if ll_address and ll_no_address resolve but ll_user_address does not, id equals
    // R.id.ll_user_address when control leaves the block.
    missingId: {
      // Ids are checked in alphabetical order of their names, so when several are absent the one
      // reported is the alphabetically earliest.
      id = R.id.ll_address;
      LinearLayout llAddress = rootView.findViewById(id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.ll_no_address;
      LinearLayout llNoAddress = rootView.findViewById(id);
      if (llNoAddress == null) {
        break missingId;
      }

      id = R.id.ll_user_address;
      LinearLayout llUserAddress = rootView.findViewById(id);
      if (llUserAddress == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_btm_price;
      TextView tvBtmPrice = rootView.findViewById(id);
      if (tvBtmPrice == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      // tv_price_left is required like the other ids: a layout without it fails binding here, even
      // though all the views before it were found.
      id = R.id.tv_price_left;
      TextView tvPriceLeft = rootView.findViewById(id);
      if (tvPriceLeft == null) {
        break missingId;
      }

      id = R.id.tv_to_pay;
      TextView tvToPay = rootView.findViewById(id);
      if (tvToPay == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; another root type throws
      // ClassCastException instead of the NullPointerException below.
      return new ActivityCreateOrderBinding((LinearLayout) rootView, llAddress, llNoAddress,
          llUserAddress, rvList, tvAddress, tvBtmPrice, tvName, tvPhone, tvPriceLeft, tvToPay);
    }
    // getResourceName turns the int id into its package:type/name string for the message; it
    // throws Resources.NotFoundException if the id is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
