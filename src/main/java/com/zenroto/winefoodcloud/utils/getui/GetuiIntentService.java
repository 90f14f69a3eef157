/*
 * Handles callbacks from the push SDK's intent service. When a client id arrives, it is stored in
 * preferences, and if a user is logged in, "0" is written under the user-id key. When message data
 * arrives, a feedback receipt is sent first. The payload is then parsed as JSON and either opens
 * PackageNoSameActivity (when type is "-1") or posts a system notification that launches the app.
 * The remaining callbacks are left empty.
 */
package com.zenroto.winefoodcloud.utils.getui;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.huahansoft.hhsoftsdkkit.utils.LogUtils;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.zenroto.winefoodcloud.R;
import com.zenroto.winefoodcloud.base.PackageNoSameActivity;
import com.zenroto.winefoodcloud.utils.UserUtils;

import frame.base.util.CryptoUtils;
import app.storage.PrefHelper;
import app.storage.PrefKeys;

import org.json.JSONObject;

public class GetuiIntentService extends GTIntentService {
    @Override
    public void onReceiveServicePid(Context context, int pid) {
        LogUtils.log("GetuiIntentService", "onReceiveServicePid==");
    }

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        LogUtils.log("GetuiIntentService", "onReceiveClientId==" + clientId);
        // Null or empty ids are skipped, so a client id saved earlier is not overwritten.
        if (!TextUtils.isEmpty(clientId)) {
            PrefHelper.saveString(context, PrefKeys.keyClientId, clientId);
            if (UserUtils.isLoggedIn(context)) {
                saveDefaultSetting(context, clientId);
            }
        }
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        LogUtils.log("GetuiIntentService", "onReceiveMessageData==");
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        // 第三方回执调用接口
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        // A null payload skips all further handling, but the feedback receipt above has already
        // been sent.
        if (payload != null) {
            try {
                // The bytes are decoded with the platform default charset. Malformed JSON or an
                // absent field throws here and is caught below, so nothing is shown.
                String data = new String(payload);
                Log.i("GetuiIntentService", "data==" + data);
                JSONObject jsonObject = new JSONObject(data);
                String notifyType = jsonObject.opt("type").toString();
                // Only the exact string "-1" takes this branch; any other type value, such as "3",
                // goes on to build a notification.
                if ("-1".equals(notifyType)) {
                    Intent intent = new Intent(context, PackageNoSameActivity.class);
                    // NEW_TASK is required because the activity is started from a service rather
                    // than from an activity context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    String notifyId = jsonObject.opt("id").toString();
                    String logoId = jsonObject.opt("logoID").toString();
                    String title = jsonObject.opt("title").toString();
                    String notifyContent = jsonObject.opt("content").toString();
                    String infoUrl = jsonObject.opt("infoUrl").toString();
                    String isStage = jsonObject.opt("isStage").toString();
                    showNotification(context, notifyType, notifyId, logoId, title, notifyContent, infoUrl, isStage);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    private void saveDefaultSetting(Context context, String clientId) {
        PrefHelper.saveString(context, PrefKeys.keyUserId, "0");
    }

    private void showNotification(Context context, String notifyType, String notifyId, String logoId, String title, String notifyContent, String infoUrl, String isStage) {
        // Both branches pass this id to the builder. On Android O and later, a channel with this
        // id is created before notify, or the notification would not be posted.
        String channelId = "com.zenroto.shejiaoxuanshang";
        notifyType.hashCode();
        // Tapping the notification opens the app's launcher entry activity rather than a screen
        // chosen from the payload.
        Intent gotoIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        gotoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent. FLAG_IMMUTABLE is required when targeting Android 12 or later.
        PendingIntent mPendingIntent = PendingIntent
                .getActivity(context, 0, gotoIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationCompat.Builder notification = new NotificationCompat.Builder(context, channelId);
            notification.setSmallIcon(R.mipmap.logo);
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo);
            notification.setLargeIcon(bitmap);
            // On this branch, the title shown is the app name rather than the payload title.
            notification.setContentTitle(getString(R.string.app_name));
            notification.setContentText(notifyContent);
            notification.setAutoCancel(true); // 设置点击启动后自动取消
            notification.setContentIntent(mPendingIntent);
            notification.setPriority(NotificationCompat.PRIORITY_MAX);
            // Creating a channel whose id already exists only updates its name, so calling this on
            // every message is harmless.
            NotificationChannel mChannel = new NotificationChannel(channelId, getString(R.string.hint_notice), NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(mChannel);
            // Posting with an id that is already shown replaces that notification, so the id
            // derived from the type string decides which messages replace each other.
            manager.notify(CryptoUtils.hashToInt(notifyType, 0),
                    notification.build());
        } else {
            NotificationCompat.Builder notification = new NotificationCompat.Builder(context, channelId);
            notification.setAutoCancel(true);
            notification.setContentTitle(title);
            notification.setContentText(notifyContent);
            notification.setContentIntent(mPendingIntent);
            notification.setTicker(getString(R.string.hint_new_msg));
            notification.setSmallIcon(R.mipmap.logo);
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo);
            notification.setLargeIcon(bitmap);
            notification.setWhen(System.currentTimeMillis());
            // Before Android O there are no channels. The fixed id 1 means each new message
            // replaces the previous notification.
            notification.setPriority(NotificationCompat.PRIORITY_LOW);
            manager.notify(1, notification.build());
        }
    }
}
