package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

/**
 * Stand-in for WeChat itself, behind IWXAPI. There is no WeChat here, so every payment ends
 * unpaid: sendReq(PayReq) starts the app's <package>.wxapi.WXPayEntryActivity with an intent
 * that handleIntent turns into a PayResp with errCode ERR_USER_CANCEL (-2). It never reports paid.
 */
class StandInWXAPI implements IWXAPI {

    /** The supported API level this stand-in reports; it accepts payment requests. */
    private static final int SUPPORT_API = 0x22000001;

    private static final String EXTRA_RESP_TYPE = "standin_wxapi_resp_type";

    private final Context mContext;
    private String mAppId;

    StandInWXAPI(Context context, String appId) {
        mContext = context;
        mAppId = appId;
    }

    @Override
    public boolean registerApp(String appId) {
        mAppId = appId;
        return true;
    }

    @Override
    public int getWXAppSupportAPI() {
        return SUPPORT_API;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (!(req instanceof PayReq) || mAppId == null) {
            return false;
        }
        String packageName = mContext.getPackageName();
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity"));
        intent.putExtra(EXTRA_RESP_TYPE, req.getType());
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || handler == null || intent.getIntExtra(EXTRA_RESP_TYPE, 0) != PayReq.TYPE) {
            return false;
        }
        BaseResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        handler.onResp(resp);
        return true;
    }
}
