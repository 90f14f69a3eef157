package frame.helper;

import android.content.Context;

import com.huahansoft.hhsoftsdkkit.utils.DialogUtils;

import retrofit2.Call;

/**
 * Failure handler shared by every request: closes the progress dialog and, unless the page
 * cancelled the call, tells the user the network failed.
 */
public class ErrorHandler {

    public static void handleError(Context context, Call<String> call) {
        DialogUtils.getInstance().dismissProgressDialog();
        if (context != null && (call == null || !call.isCanceled())) {
            DialogUtils.getInstance().showToast(context, "网络异常，请稍后再试");
        }
    }
}
