package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for Xiaomi push's PushMessageReceiver: the base of the app's push receiver. It turns
 * the broadcasts MiPushClient sends into calls of the methods below, which a subclass overrides.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {

    static final String EXTRA_KIND = "standin_mipush_kind";
    static final String EXTRA_MESSAGE = "standin_mipush_message";
    static final String KIND_PASS_THROUGH = "pass_through";
    static final String KIND_NOTIFICATION_CLICKED = "notification_clicked";
    static final String KIND_COMMAND_RESULT = "command_result";
    static final String KIND_REGISTER_RESULT = "register_result";

    @Override
    public void onReceive(Context context, Intent intent) {
        String kind = intent.getStringExtra(EXTRA_KIND);
        Object message = intent.getSerializableExtra(EXTRA_MESSAGE);
        if (KIND_PASS_THROUGH.equals(kind)) {
            onReceivePassThroughMessage(context, (MiPushMessage) message);
        } else if (KIND_NOTIFICATION_CLICKED.equals(kind)) {
            onNotificationMessageClicked(context, (MiPushMessage) message);
        } else if (KIND_COMMAND_RESULT.equals(kind)) {
            onCommandResult(context, (MiPushCommandMessage) message);
        } else if (KIND_REGISTER_RESULT.equals(kind)) {
            onReceiveRegisterResult(context, (MiPushCommandMessage) message);
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
