/*
 * Downloads a file from a URL and writes it to a local path, reporting the outcome through a
 * download listener. The Retrofit download service is created against the shop base URL, and the
 * response body is streamed to disk inside the map step. The scheduler transformer runs the
 * subscription, and so that write, on the IO pool and delivers the result on the Android main
 * thread. A failed write becomes an empty path rather than an error, so the observer treats both
 * an empty string and onError as failure.
 */
package app.net;

import android.text.TextUtils;
import android.util.Log;

import com.huahansoft.hhsoftsdkkit.proxy.HHSoftDownloadListener;
import com.huahansoft.hhsoftsdkkit.utils.HHSoftFileUtils;
import com.zenroto.winefoodcloud.base.HuahanApplication;
import com.zenroto.winefoodcloud.utils.ImageUtils;

import app.common.http.RetrofitManager;
import app.net.rx.FileDownloadService;
import app.net.rx.SchedulerTransformer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class BaseDataManager {


    /**
     * The listener may be null; the file is then still written but nothing is reported. The
     * listener is also passed to the file writer together with the body's stream and content
     * length.
     */
    public static void downloadToCache(String url, String filePath, HHSoftDownloadListener callback) {
        RetrofitManager.getInstance().create(NetworkUtils.getBaseUrl(), FileDownloadService.class)
                .download(url)
                // emits the file path once written, or an empty string on failure
                .map(responseBody -> {
                    if (!HHSoftFileUtils.writeToFile(responseBody.byteStream(), filePath, responseBody.contentLength(), callback)) {
                        return "";
                    } else {
                        return filePath;
                    }
                })
                .compose(SchedulerTransformer.defaultSchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        Log.i("BaseDataManager", "onSubscribe==");
                    }

                    @Override
                    public void onNext(String path) {
                        Log.i("BaseDataManager", "onNext==" + path);
                        if (callback != null) {
                            if (TextUtils.isEmpty(path)) {
                                callback.onDownloadFailed("");
                            } else {
                                // Only paths ending exactly in lowercase ".jpg" are handed to the
                                // media scan; any other extension is written but not scanned.
                                if (filePath.endsWith(".jpg")) {
                                    ImageUtils.scanMediaFile(HuahanApplication.getAppContext(), filePath);
                                }
                                callback.onDownloadSuccess();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("BaseDataManager", "onError==" + Log.getStackTraceString(e));
                        if (callback != null) {
                            // Network and write exceptions both arrive here, and the listener
                            // receives the throwable's message, which can be null.
                            callback.onDownloadFailed(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
