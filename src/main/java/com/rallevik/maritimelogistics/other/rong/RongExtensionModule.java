package com.rallevik.maritimelogistics.other.rong;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.rallevik.maritimelogistics.activity.friend.SelectLocationActivity;

import java.util.List;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.LocationMessage;

/**
 * 融云聊天输入栏的扩展:在默认插件之外加上发送位置
 */
public class RongExtensionModule extends DefaultExtensionModule {

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> pluginModules = super.getPluginModules(conversationType);
        pluginModules.add(new LocationPlugin());
        return pluginModules;
    }

    /**
     * 位置插件:打开SelectLocationActivity选择位置,返回后把位置消息发给当前会话
     */
    public static class LocationPlugin implements IPluginModule {
        private static final int REQUEST_LOCATION = 16;
        private static final int RESULT_LOCATION = 6; // SelectLocationActivity的返回码
        private RongExtension mExtension;

        @Override
        public Drawable obtainDrawable(Context context) {
            return null;
        }

        @Override
        public String obtainTitle(Context context) {
            return "位置";
        }

        @Override
        public void onClick(Fragment currentFragment, RongExtension extension) {
            mExtension = extension;
            Intent intent = new Intent(currentFragment.getActivity(), SelectLocationActivity.class);
            extension.startActivityForPluginResult(intent, REQUEST_LOCATION, this);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_LOCATION || resultCode != RESULT_LOCATION || data == null
                    || mExtension == null) {
                return;
            }
            double latitude = data.getDoubleExtra("latitude", 0);
            double longitude = data.getDoubleExtra("longitude", 0);
            String address = data.getStringExtra("address");
            String locUri = data.getStringExtra("locuri");
            LocationMessage locationMessage = LocationMessage.obtain(latitude, longitude, address,
                    TextUtils.isEmpty(locUri) ? null : Uri.parse(locUri));
            Message message = Message.obtain(mExtension.getTargetId(), mExtension.getConversationType(), locationMessage);
            RongIM.getInstance().sendLocationMessage(message, null, null, null);
        }
    }
}
