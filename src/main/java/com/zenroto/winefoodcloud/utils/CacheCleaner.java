/*
 * Measures a directory tree's total byte size and then deletes the whole tree on a background
 * thread while a progress dialog is shown. clearCache stores the measured size in cacheSize, then
 * starts a thread that deletes the tree and posts a message with what set to 0 to the handler. The
 * message carries the TextView in dialog mode or the Context otherwise. The handler closes the
 * progress dialog and any stored dialog, then either shows the zero-size text or a success toast.
 * getInstance hands out one shared instance, so cacheSize is shared by every caller.
 */
package com.zenroto.winefoodcloud.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.huahansoft.hhsoftsdkkit.utils.DialogUtils;
import com.zenroto.winefoodcloud.R;

import java.io.File;

public class CacheCleaner {

    /**
     * Last total measured by sizeOf, in bytes; the handler sets it back to 0 once the TextView
     * shows the zero-size text.
     */
    private float cacheSize = 0;
    private static CacheCleaner instance;
    private Dialog dialog;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            DialogUtils.getInstance().dismissProgressDialog();
            super.handleMessage(msg);
            if (dialog != null) {
                dialog.dismiss();
            }
            if (msg.what == 0) {
                // When msg.obj is the Context, this cast throws ClassCastException, so the catch
                // branch shows the success toast instead.
                try {
                    ((TextView) msg.obj).setText(R.string.size_zero);
                    cacheSize = 0;
                } catch (Exception e) {
                    Context mContext = (Context) msg.obj;
                    DialogUtils.getInstance().showToast(mContext, R.string.clear_success);
                }
            }
        }
    };

    /**
     * Deletes depth-first: children go before their directory, because File.delete does not remove
     * a non-empty directory; a path that does not exist is ignored.
     */
    private void deleteRecursively(String path) {
        File file = new File(path);
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                for (File childFile : file.listFiles()) {
                    deleteRecursively(childFile.getAbsolutePath());
                }
                file.delete();
            }
        }
    }

    public static CacheCleaner getInstance() {
        if (instance == null) {
            instance = new CacheCleaner();
        }
        return instance;
    }

    /**
     * Adds the lengths of all files below the given file; directories add nothing themselves, and
     * listFiles gives null for a plain file, which ends the recursion. For example, a folder
     * holding files of 100 and 250 bytes gives 350, and a missing path gives 0.
     */
    private long sizeOf(File file) {
        long size = file.isFile() ? file.length() : 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    public void clearCache(String path, TextView textView, Context context, boolean isDialog) {
        // In dialog mode, nothing is deleted while the folder holds nothing.
        cacheSize = sizeOf(new File(path));
        if (cacheSize == 0 && isDialog) {
            DialogUtils.getInstance().showToast(context, R.string.no_clear);
            return;
        }
        // Outside dialog mode the deletion runs even when the measured size is 0.
        DialogUtils.getInstance().showProgressDialog(context, R.string.clearing, false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                deleteRecursively(path);
                textView.setTag(context);
                Message message = handler.obtainMessage();
                message.what = 0;
                // The object chosen here decides which branch the handler takes: a TextView gets
                // its text reset, while a Context gets a toast.
                if (isDialog) {
                    message.obj = textView;
                } else {
                    message.obj = context;
                }
                handler.sendMessage(message);
            }
        }).start();
    }
}
