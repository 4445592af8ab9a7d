package io.rong.imkit.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the RongCloud IM SDK's ConversationFragment: the messages of one conversation as a
 * plain ListView of "sender: text" rows, oldest first, above a RongExtension input bar. The
 * conversation comes from the hosting activity's intent data, as RongIM.startConversation sends
 * it (rong://{package}/conversation/{type}?targetId=..). While the fragment is resumed the
 * conversation is marked read. A click or long click on a row goes to the
 * RongIM.ConversationBehaviorListener.
 */
public class ConversationFragment extends Fragment {
    private Conversation.ConversationType mType;
    private String mTargetId;
    private ArrayAdapter<String> mAdapter;
    private RongExtension mExtension;
    private final List<Message> mShown = new ArrayList<Message>();
    private final IUnReadMessageObserver mObserver = new IUnReadMessageObserver() {
        @Override
        public void onCountChanged(int count) {
            refresh();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        readConversation();
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        ListView listView = new ListView(getActivity());
        mAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RongIM.ConversationBehaviorListener listener = RongIM.getConversationBehaviorListener();
                if (listener != null) {
                    listener.onMessageClick(getActivity(), view, mShown.get(position));
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                RongIM.ConversationBehaviorListener listener = RongIM.getConversationBehaviorListener();
                return listener != null && listener.onMessageLongClick(getActivity(), view, mShown.get(position));
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        mExtension = new RongExtension(getActivity());
        mExtension.setFragment(this);
        if (mType != null) {
            mExtension.setConversation(mType, mTargetId);
        }
        root.addView(mExtension);
        RongIM.getInstance().addUnReadMessageCountChangedObserver(mObserver, Conversation.ConversationType.values());
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroyView() {
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(mObserver);
        mAdapter = null;
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mExtension != null) {
            mExtension.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void readConversation() {
        Uri uri = getActivity() == null ? null : getActivity().getIntent().getData();
        if (uri == null || uri.getPathSegments().size() < 2) {
            return;
        }
        try {
            mType = Conversation.ConversationType.valueOf(uri.getPathSegments().get(1).toUpperCase(Locale.US));
        } catch (IllegalArgumentException e) {
            return;
        }
        mTargetId = uri.getQueryParameter("targetId");
    }

    private void refresh() {
        if (mAdapter == null || mType == null) {
            return;
        }
        RongIMClient.getInstance().getLatestMessages(mType, mTargetId, Integer.MAX_VALUE,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        Collections.reverse(messages);
                        mShown.clear();
                        mShown.addAll(messages);
                        List<String> rows = new ArrayList<String>();
                        for (Message m : messages) {
                            rows.add(nameOf(m.getSenderUserId()) + ": " + textOf(m.getContent()));
                        }
                        mAdapter.clear();
                        mAdapter.addAll(rows);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
        if (isResumed()) {
            RongIMClient.getInstance().getUnreadCount(mType, mTargetId, new RongIMClient.ResultCallback<Integer>() {
                @Override
                public void onSuccess(Integer count) {
                    if (count > 0) {
                        RongIMClient.getInstance().clearMessagesUnreadStatus(mType, mTargetId, null);
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            });
        }
    }

    /** The user's cached name, else the id itself. */
    static String nameOf(String userId) {
        UserInfo info = RongIM.getInstance().getUserInfo(userId);
        return info != null && info.getName() != null ? info.getName() : String.valueOf(userId);
    }

    static String textOf(MessageContent content) {
        if (content instanceof TextMessage) {
            return ((TextMessage) content).getContent();
        }
        if (content instanceof LocationMessage) {
            return "[Location] " + ((LocationMessage) content).getPoi();
        }
        return "[" + content.getClass().getSimpleName() + "]";
    }
}
