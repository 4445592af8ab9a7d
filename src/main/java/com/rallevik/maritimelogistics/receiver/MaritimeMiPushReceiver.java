package com.rallevik.maritimelogistics.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.activity.main.MessageCenterActivity;
import com.rallevik.maritimelogistics.activity.main.SplashActivity;
import com.rallevik.maritimelogistics.activity.order.OrderDetailActivity;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.MsgInfo;
import com.rallevik.maritimelogistics.domain.OrderInfo;
import com.rallevik.maritimelogistics.utils.CommonUtil;
import com.rallevik.maritimelogistics.utils.WzhGson;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.xiaomi.mipush.sdk.ErrorCode;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

/**
 * 小米推送接收
 * 推送内容为消息中心的消息(MsgInfo的json):type为"1"是系统消息,其它为订单消息,objId是订单id
 */
public class MaritimeMiPushReceiver extends PushMessageReceiver {
    /**
     * 收到推送后为true,订单列表据此刷新
     */
    public static boolean isPush;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        isPush = true;
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        isPush = true;
        WzhBaseActivity activity = WzhBaseActivity.getBaseActivity();
        if (activity == null || activity.isFinishing() || MainApp.sUserModel == null) {
            // 应用没有运行,打开启动页
            Intent intent = new Intent(context, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        MsgInfo msgInfo = WzhGson.fromJson(message.getContent(), MsgInfo.class);
        if (msgInfo != null && !"1".equals(msgInfo.getType()) && !TextUtils.isEmpty(msgInfo.getObjId())) {
            // 和消息中心一样打开订单详情
            OrderInfo orderInfo = new OrderInfo();
            orderInfo.setId(msgInfo.getObjId());
            orderInfo.setOrderType("2".equals(msgInfo.getType()) ? OrderDetailActivity.MANAGER_ORDER : OrderDetailActivity.ASK_ORDER);
            CommonUtil.goToActivityWithOrderInfo(OrderDetailActivity.class, orderInfo);
        } else {
            WzhUIUtil.startActivity(MessageCenterActivity.class);
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        List<String> arguments = message.getCommandArguments();
        if (MiPushClient.COMMAND_REGISTER.equals(message.getCommand())
                && message.getResultCode() == ErrorCode.SUCCESS
                && arguments != null && arguments.size() > 0) {
            MainApp.setMiToken(arguments.get(0));
        }
    }
}
