// Stand-in for update-app's DownloadService (com.vector.update_app.service): downloads the new APK over HttpURLConnection.
package com.vector.update_app.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;

import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.utils.UpdateUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

/**
 * A bound service; the binder runs one download at a time on a background thread and reports on
 * the main thread. The bindings made through {@link #bindService} are released when it ends.
 */
public class DownloadService extends Service {

    public interface DownloadCallback {
        void onStart();

        void onError(String msg);

        void setMax(long max);

        void onProgress(float progress, long totalSize);

        /** Returning true goes on to {@link #onInstall}. */
        boolean onFinish(File file);

        boolean onInstall(File file);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Set<ServiceConnection> CONNECTIONS = new HashSet<>();
    private static Context boundContext;

    private final DownloadBinder binder = new DownloadBinder();

    public static void bindService(Context context, ServiceConnection connection) {
        boundContext = context.getApplicationContext();
        CONNECTIONS.add(connection);
        boundContext.bindService(new Intent(boundContext, DownloadService.class), connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class DownloadBinder extends Binder {
        private Task task;

        public void start(UpdateAppBean bean, DownloadCallback callback) {
            if (task != null) {
                task.stopMsg = "";
            }
            task = new Task(bean, callback, UpdateUtils.getApkFile(DownloadService.this, bean));
            task.start();
        }

        public void stop(String msg) {
            if (task != null) {
                task.stopMsg = msg;
            }
        }

        private void finished(Task finished) {
            if (task == finished) {
                task = null;
                for (ServiceConnection connection : CONNECTIONS) {
                    boundContext.unbindService(connection);
                }
                CONNECTIONS.clear();
            }
        }

        private final class Task extends Thread {
            private final UpdateAppBean bean;
            private final DownloadCallback callback;
            private final File apk;
            private volatile String stopMsg;

            Task(UpdateAppBean bean, DownloadCallback callback, File apk) {
                this.bean = bean;
                this.callback = callback;
                this.apk = apk;
            }

            /**
             * The download runs here over HttpURLConnection and posts no notification, unlike
             * update-app's service, which downloads through the bean's HttpManager and shows its
             * progress in a notification.
             */
            @Override
            public void run() {
                MAIN.post(callback::onStart);
                File part = new File(apk.getPath() + ".part");
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(bean.getApkFileUrl()).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(30000);
                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP " + conn.getResponseCode());
                    }
                    long total = conn.getContentLength();
                    MAIN.post(() -> callback.setMax(total));
                    try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        long lastReport = 0;
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            if (stopMsg != null) {
                                throw new IOException(stopMsg);
                            }
                            out.write(buffer, 0, n);
                            done += n;
                            long now = SystemClock.uptimeMillis();
                            if (total > 0 && (now - lastReport >= 200 || done == total)) {
                                lastReport = now;
                                float fraction = done / (float) total;
                                MAIN.post(() -> callback.onProgress(fraction, total));
                            }
                        }
                    }
                    if (!part.renameTo(apk)) {
                        throw new IOException("cannot write " + apk);
                    }
                    MAIN.post(() -> {
                        finished(this);
                        if (callback.onFinish(apk)) {
                            callback.onInstall(apk);
                        }
                    });
                } catch (Exception e) {
                    part.delete();
                    String msg = stopMsg != null ? stopMsg : String.valueOf(e.getMessage());
                    MAIN.post(() -> {
                        finished(this);
                        callback.onError(msg);
                    });
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }
    }
}
