package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.LocationMessage;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the RongCloud IM SDK's RongIM: the chat kit over the in-process RongIMClient
 * stand-in (see there for how tokens, messages and unread counts work). init resets everything.
 * startConversation opens rong://{package}/conversation/{type}?targetId=..&title=.. with
 * ACTION_VIEW in the app's own package, if an activity of the app declares a matching intent
 * filter; otherwise it only creates the conversation. Unread observers are called on the main
 * thread when added and after every change of messages, read marks or connection.
 */
public class RongIM {

    /** Clicks in a conversation screen; true means the app handled the click. */
    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    private static final RongIM INSTANCE = new RongIM();
    private static final Map<IUnReadMessageObserver, Conversation.ConversationType[]> sObservers =
            new LinkedHashMap<IUnReadMessageObserver, Conversation.ConversationType[]>();
    private static final Map<String, UserInfo> sUserInfoCache = new HashMap<String, UserInfo>();
    private static UserInfoProvider sUserInfoProvider;
    private static boolean sCacheProvidedUserInfo;
    private static ConversationBehaviorListener sConversationBehaviorListener;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** Starts an empty chat kit: no user, messages, observers or cached users; only the default extension module. */
    public static void init(Context context) {
        RongIMClient.init(context);
        synchronized (RongIM.class) {
            sObservers.clear();
            sUserInfoCache.clear();
        }
        sUserInfoProvider = null;
        sConversationBehaviorListener = null;
        RongExtensionManager.getInstance().reset();
        RongIMClient.setStoreListener(new Runnable() {
            @Override
            public void run() {
                notifyObservers(null);
            }
        });
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        sConversationBehaviorListener = listener;
    }

    /** Stand-in only: the listener the conversation screen reports clicks to. */
    public static ConversationBehaviorListener getConversationBehaviorListener() {
        return sConversationBehaviorListener;
    }

    /** The provider is asked for users not in the cache; its answers are cached if isCacheUserInfo. */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        sUserInfoProvider = provider;
        sCacheProvidedUserInfo = isCacheUserInfo;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        if (userInfo != null && userInfo.getUserId() != null) {
            synchronized (RongIM.class) {
                sUserInfoCache.put(userInfo.getUserId(), userInfo);
            }
        }
    }

    /** Stand-in only: the cached user, else the provider's answer, else null. */
    public UserInfo getUserInfo(String userId) {
        if (userId == null) {
            return null;
        }
        synchronized (RongIM.class) {
            UserInfo cached = sUserInfoCache.get(userId);
            if (cached != null) {
                return cached;
            }
        }
        UserInfoProvider provider = sUserInfoProvider;
        UserInfo info = provider == null ? null : provider.getUserInfo(userId);
        if (info != null && sCacheProvidedUserInfo) {
            refreshUserInfoCache(info);
        }
        return info;
    }

    public void startPrivateChat(Context context, String targetUserId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetUserId, title);
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        RongIMClient.getInstance().createConversation(type, targetId);
        notifyObservers(null);
        String packageName = context.getApplicationInfo().packageName;
        Uri.Builder builder = Uri.parse("rong://" + packageName).buildUpon()
                .appendPath("conversation").appendPath(type.getName())
                .appendQueryParameter("targetId", targetId);
        if (title != null) {
            builder.appendQueryParameter("title", title);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, builder.build());
        intent.setPackage(packageName);
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, callback);
    }

    public void sendLocationMessage(Message message, String pushContent, String pushData,
                                    IRongCallback.ISendMessageCallback callback) {
        if (message == null || !(message.getContent() instanceof LocationMessage)) {
            if (callback != null) {
                callback.onError(message, RongIMClient.ErrorCode.PARAMETER_ERROR);
            }
            return;
        }
        sendMessage(message, pushContent, pushData, callback);
    }

    /** The observer gets the connected user's unread count over the given types, at once and after each change. */
    public void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer,
                                                     Conversation.ConversationType... types) {
        if (observer == null) {
            return;
        }
        synchronized (RongIM.class) {
            sObservers.put(observer, types);
        }
        notifyObservers(observer);
    }

    public void removeUnReadMessageCountChangedObserver(IUnReadMessageObserver observer) {
        synchronized (RongIM.class) {
            sObservers.remove(observer);
        }
    }

    /** Tells one observer (or all, for null) the current count, on the main thread. */
    private static void notifyObservers(final IUnReadMessageObserver only) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                Map<IUnReadMessageObserver, Conversation.ConversationType[]> copy;
                synchronized (RongIM.class) {
                    copy = new LinkedHashMap<IUnReadMessageObserver, Conversation.ConversationType[]>(sObservers);
                }
                for (final Map.Entry<IUnReadMessageObserver, Conversation.ConversationType[]> entry : copy.entrySet()) {
                    if (only != null && entry.getKey() != only) {
                        continue;
                    }
                    synchronized (RongIM.class) {
                        if (!sObservers.containsKey(entry.getKey())) {
                            continue;
                        }
                    }
                    RongIMClient.getInstance().getUnreadCount(new RongIMClient.ResultCallback<Integer>() {
                        @Override
                        public void onSuccess(Integer count) {
                            entry.getKey().onCountChanged(count);
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                        }
                    }, entry.getValue());
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
