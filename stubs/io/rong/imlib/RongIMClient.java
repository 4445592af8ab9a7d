package io.rong.imlib;

import android.content.Context;
import android.text.TextUtils;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the RongCloud IM SDK's RongIMClient: a chat client kept entirely in this process.
 * No server is involved: the connected user, conversations and messages live in static memory
 * and are cleared by init (once per application start). The token's text up to an optional ':'
 * is the user id (a token "u42:secret" connects user "u42"). A private message is stored once
 * and seen by both sides: the sender's conversation is (PRIVATE, receiver), the receiver's is
 * (PRIVATE, sender), where it counts as unread until clearMessagesUnreadStatus. Messages of other
 * conversation types are seen by every user under (type, targetId). All callbacks run at once,
 * on the calling thread.
 */
public class RongIMClient {

    public enum ErrorCode {
        /** Not connected. */
        RC_NET_CHANNEL_INVALID(30001),
        /** An empty token, target id or message. */
        PARAMETER_ERROR(33003);

        private final int value;

        ErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED,
            DISCONNECTED
        }
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    /** onSuccess gets the user id; onTokenIncorrect for a token whose user id part is empty. */
    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final List<Message> sMessages = new ArrayList<Message>();
    /** Entries "messageId/userId": that user has read that message. */
    private static final Set<String> sReadMarks = new HashSet<String>();
    /** Conversations opened without messages, as ownerId, type name and target id joined by newlines. */
    private static final Set<String> sCreated = new LinkedHashSet<String>();
    private static String sCurrentUserId;
    private static int sNextMessageId = 1;
    private static Runnable sStoreListener;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Starts an empty client: forgets all users, conversations and messages. */
    public static synchronized void init(Context context) {
        sMessages.clear();
        sReadMarks.clear();
        sCreated.clear();
        sCurrentUserId = null;
        sNextMessageId = 1;
    }

    /** Stand-in only: run after every change of messages, read marks or connection (the kit's unread observers). */
    public static void setStoreListener(Runnable listener) {
        sStoreListener = listener;
    }

    public static void connect(String token, ConnectCallback callback) {
        if (TextUtils.isEmpty(token)) {
            if (callback != null) {
                callback.onError(ErrorCode.PARAMETER_ERROR);
            }
            return;
        }
        int colon = token.indexOf(':');
        String userId = colon < 0 ? token : token.substring(0, colon);
        if (userId.isEmpty()) {
            if (callback != null) {
                callback.onTokenIncorrect();
            }
            return;
        }
        synchronized (RongIMClient.class) {
            sCurrentUserId = userId;
        }
        if (callback != null) {
            callback.onSuccess(userId);
        }
        storeChanged();
    }

    public void disconnect() {
        synchronized (RongIMClient.class) {
            sCurrentUserId = null;
        }
        storeChanged();
    }

    public void logout() {
        disconnect();
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return sCurrentUserId == null ? ConnectionStatusListener.ConnectionStatus.DISCONNECTED
                : ConnectionStatusListener.ConnectionStatus.CONNECTED;
    }

    /** The connected user's id, null when not connected. */
    public String getCurrentUserId() {
        return sCurrentUserId;
    }

    /** Stores the message as sent by the connected user. */
    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        ErrorCode error = null;
        synchronized (RongIMClient.class) {
            if (sCurrentUserId == null) {
                error = ErrorCode.RC_NET_CHANNEL_INVALID;
            } else if (message == null || message.getContent() == null || message.getConversationType() == null
                    || TextUtils.isEmpty(message.getTargetId())) {
                error = ErrorCode.PARAMETER_ERROR;
            } else {
                message.setMessageId(sNextMessageId++);
                message.setSenderUserId(sCurrentUserId);
                message.setSentTime(System.currentTimeMillis());
                sMessages.add(message);
            }
        }
        if (error != null) {
            if (callback != null) {
                callback.onError(message, error);
            }
            return;
        }
        if (callback != null) {
            callback.onAttached(message);
        }
        storeChanged();
        if (callback != null) {
            callback.onSuccess(message);
        }
    }

    /** Stand-in only: records that the connected user opened the conversation (shown even without messages). */
    public synchronized void createConversation(Conversation.ConversationType type, String targetId) {
        if (sCurrentUserId != null && type != null && !TextUtils.isEmpty(targetId)) {
            sCreated.add(sCurrentUserId + "\n" + type.getName() + "\n" + targetId);
        }
    }

    /** The connected user's conversations, newest message first (empty when not connected). */
    public void getConversationList(ResultCallback<List<Conversation>> callback) {
        List<Conversation> result = new ArrayList<Conversation>();
        synchronized (RongIMClient.class) {
            String me = sCurrentUserId;
            if (me != null) {
                for (int i = sMessages.size() - 1; i >= 0; i--) {
                    Message m = sMessages.get(i);
                    String target = targetFor(m, me);
                    if (target != null && find(result, m.getConversationType(), target) == null) {
                        result.add(summary(m.getConversationType(), target, me));
                    }
                }
                for (String key : sCreated) {
                    String[] parts = key.split("\n", 3);
                    if (!parts[0].equals(me)) {
                        continue;
                    }
                    Conversation.ConversationType type = typeOf(parts[1]);
                    if (find(result, type, parts[2]) == null) {
                        result.add(summary(type, parts[2], me));
                    }
                }
            }
        }
        callback.onSuccess(result);
    }

    /** Up to count messages of the connected user's conversation, newest first. */
    public void getLatestMessages(Conversation.ConversationType type, String targetId, int count,
                                  ResultCallback<List<Message>> callback) {
        List<Message> result;
        synchronized (RongIMClient.class) {
            result = messagesOf(type, targetId, sCurrentUserId);
        }
        Collections.reverse(result);
        callback.onSuccess(new ArrayList<Message>(result.subList(0, Math.min(Math.max(count, 0), result.size()))));
    }

    public void getTotalUnreadCount(ResultCallback<Integer> callback) {
        getUnreadCount(callback, Conversation.ConversationType.values());
    }

    /** Unread messages of the connected user over the given conversation types. */
    public void getUnreadCount(ResultCallback<Integer> callback, Conversation.ConversationType... types) {
        int count = 0;
        synchronized (RongIMClient.class) {
            String me = sCurrentUserId;
            if (me != null && types != null) {
                for (Message m : sMessages) {
                    for (Conversation.ConversationType type : types) {
                        if (m.getConversationType() == type && isUnread(m, me)) {
                            count++;
                            break;
                        }
                    }
                }
            }
        }
        callback.onSuccess(count);
    }

    public void getUnreadCount(Conversation.ConversationType type, String targetId, ResultCallback<Integer> callback) {
        int count = 0;
        synchronized (RongIMClient.class) {
            for (Message m : messagesOf(type, targetId, sCurrentUserId)) {
                if (isUnread(m, sCurrentUserId)) {
                    count++;
                }
            }
        }
        callback.onSuccess(count);
    }

    /** Marks the connected user's conversation as read. */
    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId,
                                          ResultCallback<Boolean> callback) {
        boolean changed = false;
        synchronized (RongIMClient.class) {
            String me = sCurrentUserId;
            for (Message m : messagesOf(type, targetId, me)) {
                changed |= sReadMarks.add(m.getMessageId() + "/" + me);
            }
        }
        if (changed) {
            storeChanged();
        }
        if (callback != null) {
            callback.onSuccess(sCurrentUserId != null);
        }
    }

    private static void storeChanged() {
        Runnable listener = sStoreListener;
        if (listener != null) {
            listener.run();
        }
    }

    /** The target id under which user me sees the message, null when it is not his. */
    private static String targetFor(Message m, String me) {
        if (m.getConversationType() != Conversation.ConversationType.PRIVATE) {
            return m.getTargetId();
        }
        if (me.equals(m.getSenderUserId())) {
            return m.getTargetId();
        }
        if (me.equals(m.getTargetId())) {
            return m.getSenderUserId();
        }
        return null;
    }

    private static boolean isUnread(Message m, String me) {
        return targetFor(m, me) != null && !me.equals(m.getSenderUserId())
                && !sReadMarks.contains(m.getMessageId() + "/" + me);
    }

    /** Messages of one conversation of user me, oldest first. */
    private static List<Message> messagesOf(Conversation.ConversationType type, String targetId, String me) {
        List<Message> result = new ArrayList<Message>();
        if (me == null || targetId == null) {
            return result;
        }
        for (Message m : sMessages) {
            if (m.getConversationType() == type && targetId.equals(targetFor(m, me))) {
                result.add(m);
            }
        }
        return result;
    }

    private static Conversation summary(Conversation.ConversationType type, String targetId, String me) {
        Conversation conversation = new Conversation();
        conversation.setConversationType(type);
        conversation.setTargetId(targetId);
        int unread = 0;
        for (Message m : messagesOf(type, targetId, me)) {
            if (isUnread(m, me)) {
                unread++;
            }
            conversation.setLatestMessage(m.getContent());
            conversation.setLatestMessageId(m.getMessageId());
            conversation.setSenderUserId(m.getSenderUserId());
            conversation.setSentTime(m.getSentTime());
        }
        conversation.setUnreadMessageCount(unread);
        return conversation;
    }

    private static Conversation find(List<Conversation> list, Conversation.ConversationType type, String targetId) {
        for (Conversation c : list) {
            if (c.getConversationType() == type && c.getTargetId().equals(targetId)) {
                return c;
            }
        }
        return null;
    }

    private static Conversation.ConversationType typeOf(String name) {
        for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
            if (type.getName().equals(name)) {
                return type;
            }
        }
        return null;
    }
}
