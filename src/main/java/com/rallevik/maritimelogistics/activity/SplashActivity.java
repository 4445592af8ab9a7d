/*
 * Shows the splash layout for three seconds, then routes once and closes itself. It goes to the
 * guide screen unless the isFirstApp preference is true. Otherwise it goes to MainActivity when a
 * stored userInfo string exists, and to LoginActivity when it does not.
 */
package com.rallevik.maritimelogistics.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.utils.WzhSpUtil;

public class SplashActivity extends Activity {

  private final Handler mHandler = new Handler();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);
    //延迟时间进入到下一个Activity
    mHandler.postDelayed(new Runnable() {
      @Override public void run() {
        //判断是否是第一次打开软件
        boolean isFirstApp = WzhSpUtil.getSp().getBoolean("isFirstApp", false);
        if (isFirstApp) {
          //不是第一次显示软件，判断是否登陆
          String useMsg = WzhSpUtil.getSp().getString("userInfo", "");
          if (!TextUtils.isEmpty(useMsg)) {
            //已经登陆
            UIUtil.startActivity(MainActivity.class);
          } else {
            //没有登陆
            UIUtil.startActivity(LoginActivity.class);
          }
        } else {
          //是第一次, 进入引导页面
          UIUtil.startActivity(GuideActivity.class);
        }
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish();
      }
    }, 3000L);
  }

  @Override protected void onDestroy() {
    // Drops the pending delayed runnable, so leaving the splash early does not start another
    // screen.
    mHandler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }
}
