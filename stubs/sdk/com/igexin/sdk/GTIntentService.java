// Stand-in for the Getui push SDK's GTIntentService (com.igexin.sdk): receives what PushManager delivers.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Process;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * Subclasses override the callbacks. Each start by PushManager is dispatched on the main thread
 * with the service itself as the Context.
 */
public class GTIntentService extends Service {

    /**
     * Only the client id, after the pid, and transmit messages are dispatched here; online state,
     * command results and notification events never arrive, unlike the Getui SDK, which reports
     * them.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && PushManager.ACTION.equals(intent.getAction())) {
            String clientId = intent.getStringExtra(PushManager.EXTRA_CLIENT_ID);
            if (clientId != null) {
                onReceiveServicePid(this, Process.myPid());
                onReceiveClientId(this, clientId);
            }
            Object message = intent.getSerializableExtra(PushManager.EXTRA_MESSAGE);
            if (message instanceof GTTransmitMessage) {
                onReceiveMessageData(this, (GTTransmitMessage) message);
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onReceiveServicePid(Context context, int pid) {
    }

    public void onReceiveClientId(Context context, String clientId) {
    }

    public void onReceiveMessageData(Context context, GTTransmitMessage message) {
    }

    public void onReceiveOnlineState(Context context, boolean online) {
    }

    public void onReceiveCommandResult(Context context, GTCmdMessage message) {
    }

    public void onNotificationMessageArrived(Context context, GTNotificationMessage message) {
    }

    public void onNotificationMessageClicked(Context context, GTNotificationMessage message) {
    }
}
