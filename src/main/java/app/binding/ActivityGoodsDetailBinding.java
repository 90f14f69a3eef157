/*
 * Gives typed access to the 33 views that the activity_goods_detail layout must contain under a
 * LinearLayout root. inflate builds the tree and passes it to bind, which looks up each id in
 * alphabetical order of the id names. If any lookup returns null, bind throws a
 * NullPointerException naming that id and creates no binding. When all resolve, the views go
 * positionally into a private constructor that sets final fields once. Several library view types
 * appear alongside the platform ones, so each id in the layout must be declared with the exact
 * class its field uses.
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
import androidx.recyclerview.widget.RecyclerView;

import com.huahansoft.customview.ratingbar.BaseRatingBar;
import com.huahansoft.view.X5WebView;
import com.youth.banner.Banner;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.view.CountDownView;

public final class ActivityGoodsDetailBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.banner, the first id bind checks; if it is absent no other lookup runs and
   * banner is the id reported.
   */
  @NonNull
  public final Banner banner;

  /**
   * Must be the app's CountDownView class in the layout; a view of another class under down_active
   * throws ClassCastException during bind.
   */
  @NonNull
  public final CountDownView downActive;

  /**
   * The four ImageView fields from here on come from ids with the iv_ prefix and are looked up in
   * alphabetical order.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivComplaint;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivStoreLogo;

  /**
   * The five LinearLayout fields from here on come from ids prefixed ll_; each is required, like
   * every other view in this binding.
   */
  @NonNull
  public final LinearLayout llActiveEnd;

  @NonNull
  public final LinearLayout llActiveItem;

  @NonNull
  public final LinearLayout llCouponItem;

  @NonNull
  public final LinearLayout llEvaItem;

  @NonNull
  public final LinearLayout llPriceItem;

  /**
   * The three RecyclerView fields from here on come from rv_coupon, rv_evaluate and
   * rv_store_goods.
   */
  @NonNull
  public final RecyclerView rvCoupon;

  @NonNull
  public final RecyclerView rvEvaluate;

  @NonNull
  public final RecyclerView rvStoreGoods;

  /**
   * Bound from R.id.store_star, which must be a BaseRatingBar; it is checked after the rv_ ids
   * because store_star sorts after them.
   */
  @NonNull
  public final BaseRatingBar storeStar;

  /**
   * The seventeen TextView fields from here on come from ids prefixed tv_; because they share one
   * type, the compiler cannot catch a mix-up between them in the constructor call.
   */
  @NonNull
  public final TextView tvActivePrice;

  @NonNull
  public final TextView tvActivePriceOld;

  @NonNull
  public final TextView tvChooseSpec;

  @NonNull
  public final TextView tvCountDownStatus;

  @NonNull
  public final TextView tvGetCoupon;

  @NonNull
  public final TextView tvGoodsDesc;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvInStore;

  @NonNull
  public final TextView tvMonthSale;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceOld;

  @NonNull
  public final TextView tvStatusBar;

  @NonNull
  public final TextView tvStock;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalEvaluate;

  @NonNull
  public final TextView tvTotalSale;

  /**
   * Bound from R.id.webView, the last id checked, so a missing webView is reported only after all
   * 32 other ids resolved.
   */
  @NonNull
  public final X5WebView webView;

  /**
   * Takes the root plus 33 views, in the same order as the lookups in bind. Seventeen arguments
   * are TextViews, so swapping two of them at the call site would compile and silently bind the
   * wrong text views.
   */
  private ActivityGoodsDetailBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull CountDownView downActive, @NonNull ImageView ivBack,
      @NonNull ImageView ivComplaint, @NonNull ImageView ivShare, @NonNull ImageView ivStoreLogo,
      @NonNull LinearLayout llActiveEnd, @NonNull LinearLayout llActiveItem,
      @NonNull LinearLayout llCouponItem, @NonNull LinearLayout llEvaItem,
      @NonNull LinearLayout llPriceItem, @NonNull RecyclerView rvCoupon,
      @NonNull RecyclerView rvEvaluate, @NonNull RecyclerView rvStoreGoods,
      @NonNull BaseRatingBar storeStar, @NonNull TextView tvActivePrice,
      @NonNull TextView tvActivePriceOld, @NonNull TextView tvChooseSpec,
      @NonNull TextView tvCountDownStatus, @NonNull TextView tvGetCoupon,
      @NonNull TextView tvGoodsDesc, @NonNull TextView tvGoodsName, @NonNull TextView tvInStore,
      @NonNull TextView tvMonthSale, @NonNull TextView tvPrice, @NonNull TextView tvPriceOld,
      @NonNull TextView tvStatusBar, @NonNull TextView tvStock, @NonNull TextView tvStoreName,
      @NonNull TextView tvTitle, @NonNull TextView tvTotalEvaluate, @NonNull TextView tvTotalSale,
      @NonNull X5WebView webView) {
    this.rootView = rootView;
    this.banner = banner;
    this.downActive = downActive;
    this.ivBack = ivBack;
    this.ivComplaint = ivComplaint;
    this.ivShare = ivShare;
    this.ivStoreLogo = ivStoreLogo;
    this.llActiveEnd = llActiveEnd;
    this.llActiveItem = llActiveItem;
    this.llCouponItem = llCouponItem;
    this.llEvaItem = llEvaItem;
    this.llPriceItem = llPriceItem;
    this.rvCoupon = rvCoupon;
    this.rvEvaluate = rvEvaluate;
    this.rvStoreGoods = rvStoreGoods;
    this.storeStar = storeStar;
    this.tvActivePrice = tvActivePrice;
    this.tvActivePriceOld = tvActivePriceOld;
    this.tvChooseSpec = tvChooseSpec;
    this.tvCountDownStatus = tvCountDownStatus;
    this.tvGetCoupon = tvGetCoupon;
    this.tvGoodsDesc = tvGoodsDesc;
    this.tvGoodsName = tvGoodsName;
    this.tvInStore = tvInStore;
    this.tvMonthSale = tvMonthSale;
    this.tvPrice = tvPrice;
    this.tvPriceOld = tvPriceOld;
    this.tvStatusBar = tvStatusBar;
    this.tvStock = tvStock;
    this.tvStoreName = tvStoreName;
    this.tvTitle = tvTitle;
    this.tvTotalEvaluate = tvTotalEvaluate;
    this.tvTotalSale = tvTotalSale;
    this.webView = webView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoodsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; when attachToParent is true the root is added
    // afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_goods_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoodsDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each null lookup breaks out of this block with id holding the failing id; a full pass
    // returns from inside, so the code after the block runs only on failure. For example, if
    // everything through ll_price_item resolves but rv_coupon does not, id equals R.id.rv_coupon
    // and the message names it.
    missingId: {
      // Every lookup is a search of the whole tree, starting with the root itself, and stops at
      // the first match, so if the layout reused an id, the first view the search finds is the one
      // bound.
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.down_active;
      CountDownView downActive = rootView.findViewById(id);
      if (downActive == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_complaint;
      ImageView ivComplaint = rootView.findViewById(id);
      if (ivComplaint == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_store_logo;
      ImageView ivStoreLogo = rootView.findViewById(id);
      if (ivStoreLogo == null) {
        break missingId;
      }

      id = R.id.ll_active_end;
      LinearLayout llActiveEnd = rootView.findViewById(id);
      if (llActiveEnd == null) {
        break missingId;
      }

      id = R.id.ll_active_item;
      LinearLayout llActiveItem = rootView.findViewById(id);
      if (llActiveItem == null) {
        break missingId;
      }

      id = R.id.ll_coupon_item;
      LinearLayout llCouponItem = rootView.findViewById(id);
      if (llCouponItem == null) {
        break missingId;
      }

      id = R.id.ll_eva_item;
      LinearLayout llEvaItem = rootView.findViewById(id);
      if (llEvaItem == null) {
        break missingId;
      }

      id = R.id.ll_price_item;
      LinearLayout llPriceItem = rootView.findViewById(id);
      if (llPriceItem == null) {
        break missingId;
      }

      id = R.id.rv_coupon;
      RecyclerView rvCoupon = rootView.findViewById(id);
      if (rvCoupon == null) {
        break missingId;
      }

      id = R.id.rv_evaluate;
      RecyclerView rvEvaluate = rootView.findViewById(id);
      if (rvEvaluate == null) {
        break missingId;
      }

      id = R.id.rv_store_goods;
      RecyclerView rvStoreGoods = rootView.findViewById(id);
      if (rvStoreGoods == null) {
        break missingId;
      }

      id = R.id.store_star;
      BaseRatingBar storeStar = rootView.findViewById(id);
      if (storeStar == null) {
        break missingId;
      }

      id = R.id.tv_active_price;
      TextView tvActivePrice = rootView.findViewById(id);
      if (tvActivePrice == null) {
        break missingId;
      }

      id = R.id.tv_active_price_old;
      TextView tvActivePriceOld = rootView.findViewById(id);
      if (tvActivePriceOld == null) {
        break missingId;
      }

      id = R.id.tv_choose_spec;
      TextView tvChooseSpec = rootView.findViewById(id);
      if (tvChooseSpec == null) {
        break missingId;
      }

      id = R.id.tv_count_down_status;
      TextView tvCountDownStatus = rootView.findViewById(id);
      if (tvCountDownStatus == null) {
        break missingId;
      }

      id = R.id.tv_get_coupon;
      TextView tvGetCoupon = rootView.findViewById(id);
      if (tvGetCoupon == null) {
        break missingId;
      }

      id = R.id.tv_goods_desc;
      TextView tvGoodsDesc = rootView.findViewById(id);
      if (tvGoodsDesc == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = rootView.findViewById(id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_in_store;
      TextView tvInStore = rootView.findViewById(id);
      if (tvInStore == null) {
        break missingId;
      }

      id = R.id.tv_month_sale;
      TextView tvMonthSale = rootView.findViewById(id);
      if (tvMonthSale == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_old;
      TextView tvPriceOld = rootView.findViewById(id);
      if (tvPriceOld == null) {
        break missingId;
      }

      id = R.id.tv_status_bar;
      TextView tvStatusBar = rootView.findViewById(id);
      if (tvStatusBar == null) {
        break missingId;
      }

      id = R.id.tv_stock;
      TextView tvStock = rootView.findViewById(id);
      if (tvStock == null) {
        break missingId;
      }

      id = R.id.tv_store_name;
      TextView tvStoreName = rootView.findViewById(id);
      if (tvStoreName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_evaluate;
      TextView tvTotalEvaluate = rootView.findViewById(id);
      if (tvTotalEvaluate == null) {
        break missingId;
      }

      id = R.id.tv_total_sale;
      TextView tvTotalSale = rootView.findViewById(id);
      if (tvTotalSale == null) {
        break missingId;
      }

      // The id name here is camelCase while the others are snake_case; alphabetically it still
      // sorts after every tv_ id, which keeps it last in the lookup order.
      id = R.id.webView;
      X5WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; another root type throws
      // ClassCastException rather than the NullPointerException below.
      return new ActivityGoodsDetailBinding((LinearLayout) rootView, banner, downActive, ivBack,
          ivComplaint, ivShare, ivStoreLogo, llActiveEnd, llActiveItem, llCouponItem, llEvaItem,
          llPriceItem, rvCoupon, rvEvaluate, rvStoreGoods, storeStar, tvActivePrice,
          tvActivePriceOld, tvChooseSpec, tvCountDownStatus, tvGetCoupon, tvGoodsDesc, tvGoodsName,
          tvInStore, tvMonthSale, tvPrice, tvPriceOld, tvStatusBar, tvStock, tvStoreName, tvTitle,
          tvTotalEvaluate, tvTotalSale, webView);
    }
    // getResourceName yields a package:type/name string for the message and itself throws
    // Resources.NotFoundException if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
