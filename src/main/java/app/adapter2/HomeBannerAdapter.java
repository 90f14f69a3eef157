/*
 * Feeds a banner carousel with two kinds of page, chosen by each BannerInfo's viewType: 0 shows an
 * image, and 1 shows a video player with a poster image. onCreateHolder inflates the matching
 * layout and onBindView fills it. Each bound holder is recorded by position in a SparseArray
 * exposed through getHolders, so outside code can reach the page views, such as the video player.
 * Any other viewType is created as an image page but is bound by neither branch.
 */
package app.adapter2;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.huahansoft.hhsoftsdkkit.utils.ImageLoader;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.model.BannerInfo;
import com.zenroto.winefoodcloud.view.holder.ImageViewHolder;
import com.zenroto.winefoodcloud.view.holder.VideoViewHolder;

import java.util.List;

public class HomeBannerAdapter extends BannerAdapter<BannerInfo, RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Calling append with a position already present replaces that entry, so the array keeps the
     * latest holder bound for each position.
     */
    private SparseArray<RecyclerView.ViewHolder> holders = new SparseArray<>();

    public HomeBannerAdapter(Context context, List<BannerInfo> data) {
        super(data);
        this.context = context;
    }

    public SparseArray<RecyclerView.ViewHolder> getHolders() {
        return holders;
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, BannerInfo bannerInfo, int position, int size) {
        switch (holder.getItemViewType()) {
            case 0:
                ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
                holders.append(position, imageViewHolder);
                ImageLoader.loadImage(context, R.mipmap.icon_normal_image_1_3, bannerInfo.getSourceImg(), imageViewHolder.image);
                break;
            case 1:
                VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                holders.append(position, videoViewHolder);
                // The fullscreen button is hidden on banner videos, and the video URL is set up
                // before the poster image is loaded into the player's poster view.
                videoViewHolder.video.fullscreenButton.setVisibility(View.GONE);
                videoViewHolder.video.setUp(bannerInfo.getVideoUrl(), "");
                ImageLoader.loadImage(context, R.mipmap.icon_normal_image_1_3, bannerInfo.getSourceImg(), videoViewHolder.video.posterImageView);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new ImageViewHolder(BannerUtils.getView(parent, R.layout.banner_image));
            case 1:
                return new VideoViewHolder(BannerUtils.getView(parent, R.layout.banner_video_1));
            default:
                return new ImageViewHolder(BannerUtils.getView(parent, R.layout.banner_image));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // getRealData looks up the BannerInfo for the carousel position, and that entry's viewType
        // field picks which holder kind onCreateHolder builds.
        return getRealData(position).viewType;
    }
}
