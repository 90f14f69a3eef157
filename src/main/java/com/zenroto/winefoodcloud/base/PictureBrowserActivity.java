/*
 * Full-screen pager for the images in the "flag_image_list" extra. It opens at
 * "flag_image_position" and shows a position counter. Each page is a plain ImageView that loads
 * bigImage(), and a tap on it closes the viewer. Save downloads the current page's image into the
 * public pictures directory under a time-based name and hands the result to PictureSaveCallback.
 */
package com.zenroto.winefoodcloud.base;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.huahansoft.hhsoftsdkkit.proxy.HHSoftDownloadListener;
import com.huahansoft.hhsoftsdkkit.utils.HHSoftFileUtils;
import com.huahansoft.hhsoftsdkkit.utils.ImageLoader;
import com.huahansoft.imp.IImageBrower;
import com.zenroto.winefoodcloud.utils.ImageUtils;

import app.binding.PictureBrowserBinding;
import app.net.BaseDataManager;
import app.storage.StoragePaths;
import core.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen image viewer: swipes through the big images, shows "n/total" and saves the current
 * image into the pictures folder.
 */
public class PictureBrowserActivity extends BaseActivity {
    private PictureBrowserBinding binding;
    /**
     * Starts as an empty list, so size() and isEmpty() work even when the intent carries no
     * images.
     */
    private List<? extends IImageBrower> images = new ArrayList<>();

    @Override
    protected boolean showTitleBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PictureBrowserBinding.inflate(getLayoutInflater());
        getContainerView().addView(binding.getRoot());
        // An unchecked cast of the serialized extra. The elements must implement IImageBrower for
        // bigImage() to work in onBindViewHolder.
        List<? extends IImageBrower> list = (List<? extends IImageBrower>) getIntent().getSerializableExtra("flag_image_list");
        if (list != null) {
            images = list;
        }
        binding.viewPager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView imageView = new ImageView(parent.getContext());
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // A tap anywhere on the image closes the viewer.
                imageView.setOnClickListener(v -> finish());
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough to
                // wrap the ImageView.
                return new RecyclerView.ViewHolder(imageView) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ImageLoader.loadImage(getPageContext(), 0, images.get(position).bigImage(), (ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                return images.size();
            }
        });
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // The counter is one-based: position 0 of 5 images shows "1/5".
                binding.tvIndex.setText((position + 1) + "/" + images.size());
            }
        });
        // Jumps without animation. ViewPager2 clamps the extra into range, so an out-of-range
        // position lands on the first or last image.
        binding.viewPager.setCurrentItem(getIntent().getIntExtra("flag_image_position", 0), false);
        // Written once from the item the pager actually settled on. Later changes come through
        // onPageSelected.
        binding.tvIndex.setText((binding.viewPager.getCurrentItem() + 1) + "/" + images.size());
        binding.tvSave.setOnClickListener(v -> saveImage());
    }

    private void saveImage() {
        // Guards get(currentItem) below, which would throw on an empty list.
        if (images.isEmpty()) {
            return;
        }
        String dir = StoragePaths.StorageDirs.publicDir;
        HHSoftFileUtils.makeDir(dir);
        // Named by the current millisecond time, so saving the same image twice writes two
        // separate files.
        String savePath = dir + System.currentTimeMillis() + ".jpg";
        PictureSaveCallback callback = new PictureSaveCallback(this, savePath);
        // The URL is taken from the page visible at tap time. Both outcomes of the download are
        // forwarded unchanged to the callback.
        BaseDataManager.downloadToCache(images.get(binding.viewPager.getCurrentItem()).bigImage(), savePath,
                new HHSoftDownloadListener() {
                    @Override
                    public void onDownloadSuccess() {
                        callback.onDownloadFinished();
                    }

                    @Override
                    public void onDownloadFailed(String message) {
                        callback.onDownloadFailed(message);
                    }
                });
    }

    void onImageSaved(Context context, String path) {
        ImageUtils.scanMediaFile(context, path);
    }
}
