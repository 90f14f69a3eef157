// Stand-in for the Getui push SDK (com.igexin.sdk.PushManager): a local client id and local delivery in place of the push server.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.igexin.sdk.message.GTTransmitMessage;

import java.util.UUID;

/**
 * Keeps a client id per install and hands events to the registered GTIntentService by starting
 * it with {@link #ACTION}.
 */
public class PushManager {
    static final String ACTION = "com.igexin.sdk.action.DELIVER";
    static final String EXTRA_CLIENT_ID = "client_id";
    static final String EXTRA_MESSAGE = "message";

    private static final String PREFS = "push_stand_in";
    private static final PushManager INSTANCE = new PushManager();

    private String clientId;
    private Class<? extends GTIntentService> intentService;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<? extends PushService> serviceClass) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        clientId = prefs.getString(EXTRA_CLIENT_ID, null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(EXTRA_CLIENT_ID, clientId).apply();
        }
        deliverClientId(context);
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        intentService = serviceClass;
        deliverClientId(context);
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return clientId != null && !TextUtils.isEmpty(taskId) && !TextUtils.isEmpty(messageId);
    }

    /**
     * Stands in for the push server's delivery: the message reaches onReceiveMessageData of the
     * registered intent service. Returns false when no service is registered or it cannot start.
     */
    public boolean deliverMessage(Context context, GTTransmitMessage message) {
        return intentService != null && start(context, new Intent().putExtra(EXTRA_MESSAGE, message));
    }

    private void deliverClientId(Context context) {
        if (intentService != null && clientId != null) {
            start(context, new Intent().putExtra(EXTRA_CLIENT_ID, clientId));
        }
    }

    private boolean start(Context context, Intent intent) {
        intent.setClass(context, intentService).setAction(ACTION);
        try {
            return context.startService(intent) != null;
        } catch (RuntimeException e) {
            // Background start limits (API 26+) or a service missing from the manifest.
            Log.w("PushManager", "cannot start " + intentService.getName(), e);
            return false;
        }
    }
}
