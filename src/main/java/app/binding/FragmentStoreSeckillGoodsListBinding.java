/*
 * Gives typed access to the views of the fragment_store_seckill_goods_list layout: a
 * MagicIndicator and an androidx ViewPager under a LinearLayout root. inflate builds the tree and
 * passes it to bind, which looks up indicator and then viewPager. If either is absent, bind throws
 * a NullPointerException naming it; otherwise the private constructor sets final fields once.
 * Apart from the layout it inflates and its type names, the code matches
 * FragmentStoreNormalGoodsListBinding line for line.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.zenroto.winefoodcloud.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentStoreSeckillGoodsListBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ViewPager viewPager;

  private FragmentStoreSeckillGoodsListBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator indicator, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreSeckillGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreSeckillGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; when attachToParent is true the root is added
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_store_seckill_goods_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreSeckillGoodsListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A missing indicator leaves this block with id still holding R.id.indicator, so viewPager is
    // not checked; only a full pass returns from inside the block.
    missingId: {
      id = R.id.indicator;
      MagicIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // The assignment casts the found view to an androidx ViewPager, so a view of another class
      // under this id throws ClassCastException.
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; another root type throws
      // ClassCastException.
      return new FragmentStoreSeckillGoodsListBinding((LinearLayout) rootView, indicator,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
