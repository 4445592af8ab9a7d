package io.rong.imkit.manager;

/** Stand-in for the RongCloud IM SDK's IUnReadMessageObserver: told the unread message count. */
public interface IUnReadMessageObserver {
    void onCountChanged(int count);
}
