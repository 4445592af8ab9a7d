/*
 * Waits three seconds, then routes the user and closes itself. The route is the guide screen
 * unless the stored isFirstApp flag is true, then the main screen if saved userInfo is non-empty,
 * otherwise login. Pending work on the handler is cancelled when the activity is destroyed.
 */
package com.rallevik.maritimelogistics.activity.main;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.rallevik.maritimelogistics.activity.user.LoginActivity;
import com.rallevik.maritimelogistics.utils.WzhSpUtil;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;

/**
 * <desc>启动界面</desc>
 */
public class SplashActivity extends Activity {

    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A missing flag reads as false, so a fresh install goes to the guide.
                boolean appFlag = WzhSpUtil.getSp().getBoolean("isFirstApp", false);
                //加载引导页面
                if (appFlag) {
                    String userMsg = WzhSpUtil.getSp().getString("userInfo", "");
                    if (!TextUtils.isEmpty(userMsg)) {
                        WzhUIUtil.startActivity(MainActivity.class);
                    } else {
                        WzhUIUtil.startActivity(LoginActivity.class);
                    }

                } else {
                    WzhUIUtil.startActivity(GuideActivity.class);
                }
                // Finishing removes the splash from the back stack, so Back cannot return to it.
                finish();
            }
        }, 3000);

    }

    @Override
    protected void onDestroy() {
        // This cancels the delayed route if the activity is destroyed before the three seconds
        // pass, so no screen is started afterwards.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
