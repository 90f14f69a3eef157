// Stand-in for the maker's SDK class ImageLoader (com.huahansoft.hhsoftsdkkit.utils): image loading on Glide. A placeholder
// of 0 means none.
package com.huahansoft.hhsoftsdkkit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class ImageLoader {

    public interface CompressCallback {
        void onCompressed(String path);
    }

    public interface CompressListCallback {
        void onCompressed(List<String> paths);
    }

    public static void loadImage(Context context, int placeholder, String url, ImageView imageView) {
        load(context, placeholder, url, imageView, new RequestOptions());
    }

    /** radiiDp: top-left, top-right, bottom-left, bottom-right corner radii in dp. */
    public static void loadImage(Context context, int placeholder, String url, ImageView imageView, int[] radiiDp) {
        if (context == null) {
            return;
        }
        float[] px = new float[4];
        for (int i = 0; i < 4 && radiiDp != null && i < radiiDp.length; i++) {
            px[i] = DensityUtils.dip2px(context, radiiDp[i]);
        }
        load(context, placeholder, url, imageView,
                new RequestOptions().transform(new CenterCrop(), new GranularRoundedCorners(px[0], px[1], px[3], px[2])));
    }

    public static void loadCircleImage(Context context, int placeholder, String url, ImageView imageView) {
        load(context, placeholder, url, imageView, new RequestOptions().circleCrop());
    }

    /** Hands the local path back unchanged, on the main thread. */
    public static void compressImage(Context context, String path, String dir, CompressCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompressed(path));
    }

    /** Hands the local paths back unchanged, on the main thread. */
    public static void compressImages(Context context, List<String> paths, String dir, CompressListCallback callback) {
        List<String> copy = paths == null ? new ArrayList<>() : new ArrayList<>(paths);
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompressed(copy));
    }

    private static void load(Context context, int placeholder, String url, ImageView imageView, RequestOptions options) {
        if (context == null || imageView == null || isDestroyed(context)) {
            return;
        }
        if (placeholder != 0) {
            options = options.placeholder(placeholder).error(placeholder);
        }
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    private static boolean isDestroyed(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                return activity.isFinishing() || activity.isDestroyed();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return false;
    }
}
