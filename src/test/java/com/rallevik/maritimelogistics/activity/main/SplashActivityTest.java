package com.rallevik.maritimelogistics.activity.main;

import android.content.Intent;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.activity.user.LoginActivity;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.UserModel;
import com.rallevik.maritimelogistics.utils.WzhSpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private String screenAfterSplash() {
        WzhBaseActivity.mWzhBaseActivity = null;
        Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void firstRunOpensGuideThenLoginThenMainOnceAUserIsSaved() {
        WzhSpUtil.removeSp("userInfo"); // a late answer of an earlier test may have saved one
        assertEquals(GuideActivity.class.getName(), screenAfterSplash());

        WzhSpUtil.putSp("isFirstApp", true);
        assertEquals(LoginActivity.class.getName(), screenAfterSplash());

        UserModel user = new UserModel();
        user.setId("1");
        MainApp.saveUserModel(user);
        assertEquals(MainActivity.class.getName(), screenAfterSplash());
    }
}
