/*
 * Binds one review row per ordered goods item. Each row shows the goods image, two star ratings, a
 * review text field, a hide-name toggle and an image gallery capped at three pictures. Rating
 * changes, text edits and add-image taps go to the single EvaluateListener, keyed by the row's
 * adapter position. The rating and text edits are not written into the item here, so without
 * setListener they are dropped. The hide-name choice is different: it is written straight back
 * into the item.
 */
package app.order.adapter;

import android.content.Context;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huahansoft.customview.ratingbar.BaseRatingBar;
import com.huahansoft.hhsoftsdkkit.picture.config.PictureMimeType;
import com.huahansoft.hhsoftsdkkit.utils.DensityUtils;
import com.huahansoft.hhsoftsdkkit.utils.ImageLoader;
import com.huahansoft.hhsoftsdkkit.utils.ScreenUtils;
import com.huahansoft.view.image.GalleryUploadImageInfo;
import com.huahansoft.view.image.GalleryUploadImageView;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.model.OrderListInfo;
import com.zenroto.winefoodcloud.utils.ImageUtils;
import com.zenroto.winefoodcloud.view.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.List;

public class GoodsEvaluateAdapter extends BaseQuickAdapter<OrderListInfo.GoodsListDTO, BaseViewHolder> {

    /**
     * Null until setListener is called; every callback checks it first.
     */
    private EvaluateListener listener;

    public GoodsEvaluateAdapter(List<OrderListInfo.GoodsListDTO> data) {
        super(R.layout.order_evaluate_item, data);
    }

    /**
     * Builds a fresh gallery config on each call: up to three images in three columns with 10dp
     * gaps. The total width is the screen width minus 60dp, e.g. a 1080px screen at density 3
     * gives 1080 - 180 = 900px. The row position is captured here at bind time, so onImageAdd
     * reports the position the row had when it was last bound.
     */
    private void bindGallery(Context context, GalleryUploadImageView ivGallery, int position) {
        GalleryUploadImageView.GalleryConfig config = new GalleryUploadImageView.GalleryConfig(context);
        config.setMaxCount(3);
        config.setColumnCount(3);
        config.setSpacing(DensityUtils.dip2px(context, 10.0F));
        config.setTotalWidth(ScreenUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 60.0F));
        config.setListener(new GalleryUploadImageView.GalleryListener() {
            @Override
            public void onAddClick(int imageUrlPosition) {
                // Opens the picker limited to images, passing the tapped slot index, false and 100
                // unchanged. The listener is then told which gallery view and row the pick belongs
                // to.
                ImageUtils.openPictureSelectorForResult(context, PictureMimeType.ofImage(), imageUrlPosition, false, 100);
                if (listener != null) {
                    listener.onImageAdd(ivGallery, position);
                }
            }

            @Override
            public void onImageClick(int imageUrlPosition, List<GalleryUploadImageInfo> list) {
                // Copies each thumbnail path into the big-image field so the browser opens the
                // same images the grid shows. The list must be an ArrayList for the cast below, or
                // a ClassCastException is thrown.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setBigImage(list.get(i).thumbImage());
                }
                ImageUtils.openPictureBrowser(context, imageUrlPosition, (ArrayList<GalleryUploadImageInfo>) list);
            }

            @Override
            public void onImageDelete(int imageUrlPosition, String path) {

            }

            @Override
            public void loadImage(String str, ImageView iv) {

            }
        });
        ivGallery.init(config);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderListInfo.GoodsListDTO data) {
        Context context = getContext();
        ImageView ivImage = holder.getView(R.id.iv_image);
        BaseRatingBar goodsStar = holder.getView(R.id.goods_star);
        BaseRatingBar storeStar = holder.getView(R.id.store_star);
        EditText etContent = holder.getView(R.id.et_content);
        GalleryUploadImageView ivGallery = holder.getView(R.id.iv_gallery_upload_image);
        TextView tvHideName = holder.getView(R.id.tv_hide_name);

        // Runs on every bind, so a reused row's gallery is reinitialised with a new config and
        // this row's current position.
        bindGallery(context, ivGallery, holder.getAdapterPosition());

        ImageLoader.loadImage(context, R.mipmap.icon_normal_image_1_1, data.getGoodsImg(), ivImage);
        // A recycled row shows this item's own stars, text and hide-name choice.
        goodsStar.setRating(data.getGoodsStar());
        storeStar.setRating(data.getStoreStar());
        etContent.setText(data.getEvaluateContent());
        tvHideName.setCompoundDrawablesWithIntrinsicBounds(data.getHideName() == 0 ? R.mipmap.icon_circle_unselect_1 : R.mipmap.icon_circle_select, 0, 0, 0);
        // The rating is truncated to an int, so 3.5 stars reports 3. Type 1 marks the goods rating
        // and type 2 below marks the store rating. The position is read when the rating changes,
        // not when the row was bound.
        goodsStar.setOnRatingChangeListener((baseRatingBar, rating) -> {
            if (listener != null) {
                listener.onRatingChanged(holder.getAdapterPosition(), (int) rating, 1);
            }
        });
        storeStar.setOnRatingChangeListener((baseRatingBar, rating) -> {
            if (listener != null) {
                listener.onRatingChanged(holder.getAdapterPosition(), (int) rating, 2);
            }
        });
        // Reports the whole current text after each edit, with the row's position read at that
        // moment.
        etContent.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    listener.onContentChanged(holder.getAdapterPosition(), s.toString());
                }
            }
        });

        // Flips hide-name between 0 and 1, updates the icon and stores the value in the item
        // without notifying the listener. Any non-zero value counts as selected, so a stored 2
        // shows the selected icon and a tap turns it into 0.
        tvHideName.setOnClickListener(v -> {
            int hideName = data.getHideName() == 0 ? 1 : 0;
            tvHideName.setCompoundDrawablesWithIntrinsicBounds(hideName == 0 ? R.mipmap.icon_circle_unselect_1 : R.mipmap.icon_circle_select, 0, 0, 0);
            data.setHideName(hideName);
        });

    }

    public void setListener(EvaluateListener listener) {
        this.listener = listener;
    }

    /**
     * Positions come from getAdapterPosition and can be RecyclerView.NO_POSITION (-1) while a row
     * is being removed.
     */
    public interface EvaluateListener {
        /**
         * type is 1 for the goods stars and 2 for the store stars; rating is the truncated star
         * count.
         */
        void onRatingChanged(int position, int rating, int type);

        void onContentChanged(int position, String content);

        void onImageAdd(GalleryUploadImageView ivGallery, int position);
    }
}
