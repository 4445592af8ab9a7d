package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for Xiaomi push's MiPushClient. There is no push server here: registration and aliases
 * are kept in memory (getAllAlias reads the aliases), and their results go to the app's receiver.
 *
 * Handing a push to the app: call MiPushClient.deliver(context, message). A message with
 * setNotified(true) reaches the receiver's onNotificationMessageClicked (the user tapped the
 * notification), otherwise its onReceivePassThroughMessage. A message with an alias is delivered
 * only while that alias is set.
 *
 * Everything reaches the app as an explicit broadcast to each receiver in the manifest that extends
 * PushMessageReceiver; broadcasts run on the main thread (under Robolectric, once the main looper
 * is idled).
 */
public class MiPushClient {

    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_SET_ALIAS = "set-alias";
    public static final String COMMAND_UNSET_ALIAS = "unset-alias";

    private static final Set<String> sAliases = new LinkedHashSet<String>();
    private static String sRegId;

    /** Registers this device; the receiver gets the new registration id as the command's argument. */
    public static void registerPush(Context context, String appId, String appKey) {
        String regId;
        synchronized (MiPushClient.class) {
            if (sRegId == null) {
                sRegId = UUID.randomUUID().toString();
            }
            regId = sRegId;
        }
        MiPushCommandMessage result = new MiPushCommandMessage(COMMAND_REGISTER, Arrays.asList(regId), ErrorCode.SUCCESS, null);
        send(context, PushMessageReceiver.KIND_REGISTER_RESULT, result);
        send(context, PushMessageReceiver.KIND_COMMAND_RESULT, result);
    }

    public static void setAlias(Context context, String alias, String category) {
        synchronized (MiPushClient.class) {
            sAliases.add(alias);
        }
        send(context, PushMessageReceiver.KIND_COMMAND_RESULT,
                new MiPushCommandMessage(COMMAND_SET_ALIAS, Arrays.asList(alias), ErrorCode.SUCCESS, null));
    }

    public static void unsetAlias(Context context, String alias, String category) {
        synchronized (MiPushClient.class) {
            sAliases.remove(alias);
        }
        send(context, PushMessageReceiver.KIND_COMMAND_RESULT,
                new MiPushCommandMessage(COMMAND_UNSET_ALIAS, Arrays.asList(alias), ErrorCode.SUCCESS, null));
    }

    public static synchronized List<String> getAllAlias(Context context) {
        return new ArrayList<String>(sAliases);
    }

    /**
     * The stand-in's way to hand a push to the app (see the top of this file). Returns false when
     * the message is for an alias that is not set, or when the app has no push receiver.
     */
    public static boolean deliver(Context context, MiPushMessage message) {
        String alias = message.getAlias();
        synchronized (MiPushClient.class) {
            if (alias != null && !sAliases.contains(alias)) {
                return false;
            }
        }
        return send(context, message.isNotified() ? PushMessageReceiver.KIND_NOTIFICATION_CLICKED
                : PushMessageReceiver.KIND_PASS_THROUGH, message);
    }

    private static boolean send(Context context, String kind, Serializable message) {
        String packageName = context.getPackageName();
        ActivityInfo[] receivers;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_RECEIVERS);
            receivers = info.receivers;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        if (receivers == null) {
            return false;
        }
        boolean sent = false;
        for (ActivityInfo receiver : receivers) {
            if (!isPushReceiver(context, receiver.name)) {
                continue;
            }
            Intent intent = new Intent();
            intent.setClassName(packageName, receiver.name);
            intent.putExtra(PushMessageReceiver.EXTRA_KIND, kind);
            intent.putExtra(PushMessageReceiver.EXTRA_MESSAGE, message);
            context.sendBroadcast(intent);
            sent = true;
        }
        return sent;
    }

    private static boolean isPushReceiver(Context context, String className) {
        try {
            Class<?> type = Class.forName(className, false, context.getClassLoader());
            return PushMessageReceiver.class.isAssignableFrom(type);
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
