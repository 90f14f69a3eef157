/*
 * Helpers for images: they build paths for new and cropped image files, start the system crop
 * intent, the picture selector and the picture browser, and turn file paths into content URIs.
 * They also write the share logo to disk once and ask the media scanner to index a file. cropImage
 * gets its input URI from getContentUriForPath.
 */
package com.zenroto.winefoodcloud.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.huahansoft.hhsoftsdkkit.picture.PictureSelector;
import com.huahansoft.hhsoftsdkkit.utils.HHSoftFileUtils;
import com.huahansoft.imp.IImageBrower;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.base.HuahanApplication;
import com.zenroto.winefoodcloud.base.PictureBrowserActivity;

import app.storage.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ImageUtils {
    /**
     * The directory is created first; the file name is the current time in milliseconds, so two
     * calls within the same millisecond return the same path.
     */
    public static String newImageFilePath() {
        HHSoftFileUtils.makeDir(StoragePaths.StorageDirs.appDir);
        return StoragePaths.StorageDirs.appDir + System.currentTimeMillis() + ".jpg";
    }

    /**
     * Returns null if building the path throws; the name carries a timestamp down to milliseconds.
     */
    public static String createCropImagePath() {
        String cropPath = null;
        File cropImageFile;
        try {
            HHSoftFileUtils.makeDir(StoragePaths.StorageDirs.publicDir);
            String timeStamp =
                    new SimpleDateFormat("yyyyMMdd_HHmmssSSS").format(new Date());
            String cropFileName = "IMG_CROP_" + timeStamp + ".jpg";

            cropImageFile = new File(StoragePaths.StorageDirs.publicDir + cropFileName);
            cropPath = cropImageFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cropPath;
    }

    /**
     * Nothing is launched when imagePath is null or empty.
     */
    public static void cropImage(final Activity activity, String imagePath,
                                 String cropPath, int aspectX, int aspectY,
                                 int outputX, int requestCode) {
        if (!TextUtils.isEmpty(imagePath)) {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(getContentUriForPath(activity, imagePath),
                    "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", aspectX);
            intent.putExtra("aspectY", aspectY);
            intent.putExtra("outputX", outputX);
            // The output height is derived from the aspect ratio with integer division: outputX
            // 600, aspectX 4 and aspectY 3 give 600 * 3 / 4 = 450.
            intent.putExtra("outputY", outputX * aspectY / aspectX);
            // These flags let the crop activity read and write through the content URI that is
            // passed in.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra("return-data", false);
            // When cropPath is empty, no output URI is set, and because return-data is false the
            // result is not returned inline either.
            if (!TextUtils.isEmpty(cropPath))
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(new File(cropPath)));
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Reuses the MediaStore row whose DATA matches the path. Otherwise the app's file provider
     * shares the file.
     */
    public static Uri getContentUriForPath(Context context, String path) {
        // Looks for a MediaStore image row whose DATA column equals the path exactly.
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{path}, null);

        Uri uri;
        // The _ID of the first matching row is appended to the external images base URI, so an id
        // of 42 ends in "/42".
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor
                    .getColumnIndex(MediaStore.MediaColumns._ID));
            uri = Uri.withAppendedPath(
                    Uri.parse("content://media/external/images/media"), ""
                            + id);
        } else {
            // When no row matches, the file is shared through a FileProvider whose authority is
            // the package name followed by ".fileprovider".
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        }
        if (cursor != null) {
            cursor.close();
        }
        return uri;
    }

    public static void openPictureSelector(Context context, int type, int maxSelectNum, boolean isCamera) {
        // Uses 188 as the request code when the caller gives none.
        int defaultResultCode = 188;
        openPictureSelectorForResult(context, type, maxSelectNum, isCamera, defaultResultCode);
    }

    public static void openPictureSelectorForResult(
            Context context,
            int type,
            int maxSelectNum,
            boolean isCamera,
            int requestCode) {

        // 确保目录存在
        HHSoftFileUtils.makeDir(StoragePaths.StorageDirs.appDir);

        // The context is cast to Activity, so passing a context that is not an Activity throws
        // ClassCastException.
        PictureSelector.create((Activity) context)
                .openGallery(type)
                .maxSelectNum(maxSelectNum)
                .forResult(requestCode);
    }

    public static void openPictureBrowser(Context context, int position, ArrayList<? extends IImageBrower> list) {
        Intent intent = new Intent(context, PictureBrowserActivity.class);
        // The start position and the image list are passed to the browser activity under these two
        // extra keys.
        intent.putExtra("flag_image_position", position);
        intent.putExtra("flag_image_list", list);
        context.startActivity(intent);
    }

    /**
     * 分享用的本地图片（应用分享图标），文件不存在时先写出，失败时返回""
     */
    public static String getShareImagePath() {
        // The file name is fixed, so once the file exists later calls return the path without
        // decoding the resource again.
        String path = StoragePaths.StorageDirs.shareDir + "share_logo.png";
        File file = new File(path);
        if (!file.exists()) {
            HHSoftFileUtils.makeDir(StoragePaths.StorageDirs.shareDir);
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap bitmap = BitmapFactory.decodeResource(
                        HuahanApplication.getAppContext().getResources(), R.mipmap.share_logo);
                // PNG is lossless, so the quality value of 100 has no effect here.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure while creating, decoding or writing the file makes the method return
                // "" instead of the path.
                return "";
            }
        }
        return path;
    }

    /**
     * 扫描文件刷新媒体包
     */
    public static void scanMediaFile(Context context, String path) {
        // A null or empty path is skipped; otherwise a scan broadcast is sent for the file URI.
        if (!TextUtils.isEmpty(path)) {
            Uri uri = Uri.fromFile(new File(path));
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            context.sendBroadcast(intent);
        }
    }
}
