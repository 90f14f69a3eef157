/*
 * Binds the store-detail layout: an app bar with a toolbar, an indicator and view pager pair, a
 * coupon list, a rating bar, two images and five text views under a linear-layout root. inflate
 * creates the tree and hands it to bind. bind resolves all thirteen children by id before
 * constructing anything, so a returned binding never holds a null field. Any child that is absent
 * stops the process with an exception naming that id. Views are found anywhere under the root, not
 * only among its direct children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.huahansoft.customview.ratingbar.BaseRatingBar;
import com.zenroto.winefoodcloud.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class StoreDetailBinding {
  /**
   * Private so the root's concrete type is reached only through getRoot. bind casts to
   * LinearLayout, so the layout's root element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView storeLogoImage;

  @NonNull
  public final RecyclerView couponListView;

  @NonNull
  public final BaseRatingBar storeStarBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView collectText;

  @NonNull
  public final TextView collectNumText;

  @NonNull
  public final TextView statusBarText;

  @NonNull
  public final TextView storeNameText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameter order must match the argument list in bind exactly. Several neighbours share a type
   * (two ImageViews, five TextViews), so a swap would not be caught at compile time.
   */
  private StoreDetailBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull MagicIndicator indicator, @NonNull ImageView backImage,
      @NonNull ImageView storeLogoImage, @NonNull RecyclerView couponListView,
      @NonNull BaseRatingBar storeStarBar, @NonNull Toolbar toolbar, @NonNull TextView collectText,
      @NonNull TextView collectNumText, @NonNull TextView statusBarText,
      @NonNull TextView storeNameText, @NonNull TextView titleText, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.indicator = indicator;
    this.backImage = backImage;
    this.storeLogoImage = storeLogoImage;
    this.couponListView = couponListView;
    this.storeStarBar = storeStarBar;
    this.toolbar = toolbar;
    this.collectText = collectText;
    this.collectNumText = collectNumText;
    this.statusBarText = statusBarText;
    this.storeNameText = storeNameText;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout
    // parameters. The manual addView below then attaches it only when requested. A true flag with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_store_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to that lookup. This avoids repeating the throw after every check.
    missingId: {
      id = R.id.app_bar_layout;
      // findViewById searches the root and all its descendants and returns the first match, so
      // nested views such as the toolbar inside the app bar are found directly.
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.iv_store_logo;
      ImageView storeLogoImage = rootView.findViewById(id);
      if (storeLogoImage == null) {
        break missingId;
      }

      id = R.id.rv_coupon_list;
      RecyclerView couponListView = rootView.findViewById(id);
      if (couponListView == null) {
        break missingId;
      }

      id = R.id.store_star;
      BaseRatingBar storeStarBar = rootView.findViewById(id);
      if (storeStarBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView collectText = rootView.findViewById(id);
      if (collectText == null) {
        break missingId;
      }

      id = R.id.tv_collect_num;
      TextView collectNumText = rootView.findViewById(id);
      if (collectNumText == null) {
        break missingId;
      }

      id = R.id.tv_status_bar;
      TextView statusBarText = rootView.findViewById(id);
      if (statusBarText == null) {
        break missingId;
      }

      id = R.id.tv_store_name;
      TextView storeNameText = rootView.findViewById(id);
      if (storeNameText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Last lookup. If only the view pager is absent, the exception names the viewPager resource
      // after twelve successful lookups.
      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Every local here is non-null because each earlier check would have broken out. The cast
      // throws a ClassCastException if the root is not a LinearLayout.
      return new StoreDetailBinding((LinearLayout) rootView, appBarLayout, indicator, backImage,
          storeLogoImage, couponListView, storeStarBar, toolbar, collectText, collectNumText,
          statusBarText, storeNameText, titleText, viewPager);
    }
    // getResourceName resolves the id recorded by the failing lookup. The message therefore
    // identifies the exact view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
