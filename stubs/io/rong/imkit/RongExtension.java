package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the RongCloud IM SDK's RongExtension: the input bar of a conversation screen, built
 * in code: a text field with a "Send" button (sends a TextMessage), and below it one button per
 * plugin of the registered extension modules, titled by obtainTitle.
 */
public class RongExtension extends LinearLayout {
    private final EditText mInput;
    private final LinearLayout mPluginBar;
    private final Map<Integer, IPluginModule> mPendingResults = new HashMap<Integer, IPluginModule>();
    private Fragment mFragment;
    private Conversation.ConversationType mConversationType;
    private String mTargetId;

    public RongExtension(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout inputBar = new LinearLayout(context);
        mInput = new EditText(context);
        inputBar.addView(mInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("Send");
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        inputBar.addView(send);
        addView(inputBar);
        mPluginBar = new LinearLayout(context);
        addView(mPluginBar);
    }

    public void setFragment(Fragment fragment) {
        mFragment = fragment;
    }

    /** Sets the conversation and shows its plugins. */
    public void setConversation(Conversation.ConversationType conversationType, String targetId) {
        mConversationType = conversationType;
        mTargetId = targetId;
        mPluginBar.removeAllViews();
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            for (final IPluginModule plugin : module.getPluginModules(conversationType)) {
                Button button = new Button(getContext());
                button.setText(plugin.obtainTitle(getContext()));
                Drawable icon = plugin.obtainDrawable(getContext());
                if (icon != null) {
                    button.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
                }
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        plugin.onClick(mFragment, RongExtension.this);
                    }
                });
                mPluginBar.addView(button);
            }
        }
    }

    public Conversation.ConversationType getConversationType() {
        return mConversationType;
    }

    public String getTargetId() {
        return mTargetId;
    }

    /** Starts the activity from the conversation fragment; its result goes to plugin.onActivityResult. */
    public void startActivityForPluginResult(Intent intent, int requestCode, IPluginModule plugin) {
        mPendingResults.put(requestCode, plugin);
        mFragment.startActivityForResult(intent, requestCode);
    }

    /** Called by the conversation fragment with its activity results. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IPluginModule plugin = mPendingResults.remove(requestCode);
        if (plugin != null) {
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void sendText() {
        String text = mInput.getText().toString();
        if (TextUtils.isEmpty(text.trim()) || mConversationType == null) {
            return;
        }
        RongIM.getInstance().sendMessage(Message.obtain(mTargetId, mConversationType, TextMessage.obtain(text)),
                null, null, null);
        mInput.setText("");
    }
}
