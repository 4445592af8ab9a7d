package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the RongCloud IM SDK's ConversationListFragment: a plain ListView of the connected
 * user's conversations, one text row each (title, unread count, latest message). Only the
 * conversation types named as query parameters of the Uri given to setUri are shown (all without
 * a Uri); the parameters' aggregation values are ignored. A click opens the conversation through
 * RongIM.startConversation. The list follows every change of the stored messages.
 */
public class ConversationListFragment extends Fragment {
    private Uri mUri;
    private ArrayAdapter<String> mAdapter;
    private final List<Conversation> mShown = new ArrayList<Conversation>();
    private final IUnReadMessageObserver mObserver = new IUnReadMessageObserver() {
        @Override
        public void onCountChanged(int count) {
            refresh();
        }
    };

    public void setUri(Uri uri) {
        mUri = uri;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        mAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Conversation conversation = mShown.get(position);
                RongIM.getInstance().startConversation(getActivity(), conversation.getConversationType(),
                        conversation.getTargetId(), ConversationFragment.nameOf(conversation.getTargetId()));
            }
        });
        RongIM.getInstance().addUnReadMessageCountChangedObserver(mObserver, Conversation.ConversationType.values());
        return listView;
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

    private void refresh() {
        if (mAdapter == null) {
            return;
        }
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                mShown.clear();
                List<String> rows = new ArrayList<String>();
                for (Conversation c : conversations) {
                    if (mUri != null && mUri.getQueryParameter(c.getConversationType().getName()) == null) {
                        continue;
                    }
                    mShown.add(c);
                    String row = ConversationFragment.nameOf(c.getTargetId());
                    if (c.getUnreadMessageCount() > 0) {
                        row += " (" + c.getUnreadMessageCount() + ")";
                    }
                    if (c.getLatestMessage() != null) {
                        row += "\n" + ConversationFragment.textOf(c.getLatestMessage());
                    }
                    rows.add(row);
                }
                mAdapter.clear();
                mAdapter.addAll(rows);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }
}
