package io.rong.imlib;

import io.rong.imlib.model.Message;

/** Stand-in for the RongCloud IM SDK's IRongCallback: callbacks of message sending. */
public interface IRongCallback {

    /** onAttached when the message is stored, then onSuccess; onError alone when it is refused. */
    interface ISendMessageCallback {
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }
}
