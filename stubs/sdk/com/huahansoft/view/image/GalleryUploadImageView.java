// Stand-in for the maker's SDK class GalleryUploadImageView (com.huahansoft.view.image): a grid of picked local
// images, each with a delete mark, followed by an "add" tile while fewer than the maximum are picked.
package com.huahansoft.view.image;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huahansoft.hhsoftsdkkit.picture.decoration.GridSpaceDecoration;
import com.huahansoft.hhsoftsdkkit.utils.DensityUtils;
import com.huahansoft.hhsoftsdkkit.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GalleryUploadImageView extends RecyclerView {

    /** Every method is optional. */
    public interface GalleryListener {
        /** The add tile was tapped; count is how many more images may be picked. */
        default void onAddClick(int count) {
        }

        default void onImageClick(int position, List<GalleryUploadImageInfo> list) {
        }

        default void onImageDelete(int position, String path) {
        }

        /** Called after the view has loaded the image itself. */
        default void loadImage(String path, ImageView imageView) {
        }
    }

    public static class GalleryConfig {
        private int maxCount = 9;
        private int columnCount = 3;
        private int spacing;
        private int totalWidth;
        private GalleryListener listener;

        public GalleryConfig(Context context) {
        }

        public GalleryConfig setMaxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public GalleryConfig setColumnCount(int columnCount) {
            this.columnCount = Math.max(1, columnCount);
            return this;
        }

        /** Gap between cells, px. */
        public GalleryConfig setSpacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        /** Width of the whole grid, px. */
        public GalleryConfig setTotalWidth(int totalWidth) {
            this.totalWidth = totalWidth;
            return this;
        }

        public GalleryConfig setListener(GalleryListener listener) {
            this.listener = listener;
            return this;
        }
    }

    private final ArrayList<GalleryUploadImageInfo> images = new ArrayList<>();
    private GalleryConfig config;
    private GridSpaceDecoration decoration;

    public GalleryUploadImageView(Context context) {
        super(context);
    }

    public GalleryUploadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(GalleryConfig config) {
        this.config = config;
        setNestedScrollingEnabled(false);
        setLayoutManager(new GridLayoutManager(getContext(), config.columnCount) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        if (decoration != null) {
            removeItemDecoration(decoration);
        }
        decoration = new GridSpaceDecoration(config.columnCount, config.spacing, false);
        addItemDecoration(decoration);
        setAdapter(new GalleryAdapter());
    }

    /** Adds local image paths, up to the maximum. */
    public void addImages(List<String> paths) {
        if (paths == null) {
            return;
        }
        for (String path : paths) {
            if (path != null && (config == null || images.size() < config.maxCount)) {
                GalleryUploadImageInfo info = new GalleryUploadImageInfo();
                info.setThumbImage(path);
                info.setBigImage(path);
                images.add(info);
            }
        }
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    /** The picked images (never the add tile). */
    public List<GalleryUploadImageInfo> getChooseImageList() {
        return images;
    }

    public int getChooseImageSize() {
        return images.size();
    }

    private class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return images.size() < config.maxCount ? images.size() + 1 : images.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            int width = config.totalWidth > 0 ? config.totalWidth : context.getResources().getDisplayMetrics().widthPixels;
            int size = (width - config.spacing * (config.columnCount - 1)) / config.columnCount;
            FrameLayout cell = new FrameLayout(context);
            cell.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(size, size));
            TextView add = new TextView(context);
            add.setText("+");
            add.setTextSize(32);
            add.setTextColor(Color.parseColor("#999999"));
            add.setGravity(Gravity.CENTER);
            add.setBackgroundColor(Color.parseColor("#F2F2F2"));
            cell.addView(add, new FrameLayout.LayoutParams(size, size));
            int markSize = DensityUtils.dip2px(context, 20);
            TextView delete = new TextView(context);
            delete.setText("×");
            delete.setTextColor(Color.WHITE);
            delete.setGravity(Gravity.CENTER);
            delete.setBackgroundColor(0x99000000);
            cell.addView(delete, new FrameLayout.LayoutParams(markSize, markSize, Gravity.TOP | Gravity.END));
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FrameLayout cell = (FrameLayout) holder.itemView;
            ImageView image = (ImageView) cell.getChildAt(0);
            View add = cell.getChildAt(1);
            View delete = cell.getChildAt(2);
            boolean isAdd = position >= images.size();
            add.setVisibility(isAdd ? View.VISIBLE : View.GONE);
            delete.setVisibility(isAdd ? View.GONE : View.VISIBLE);
            GalleryListener listener = config.listener;
            if (isAdd) {
                image.setImageDrawable(null);
                cell.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onAddClick(config.maxCount - images.size());
                    }
                });
                return;
            }
            String path = images.get(position).thumbImage();
            ImageLoader.loadImage(getContext(), 0, path, image);
            if (listener != null) {
                listener.loadImage(path, image);
            }
            cell.setOnClickListener(v -> {
                int pos = holder.getBindingAdapterPosition();
                if (listener != null && pos >= 0 && pos < images.size()) {
                    listener.onImageClick(pos, images);
                }
            });
            delete.setOnClickListener(v -> {
                int pos = holder.getBindingAdapterPosition();
                if (pos >= 0 && pos < images.size()) {
                    String removed = images.remove(pos).thumbImage();
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onImageDelete(pos, removed);
                    }
                }
            });
        }
    }
}
