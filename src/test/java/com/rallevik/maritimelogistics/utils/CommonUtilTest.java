package com.rallevik.maritimelogistics.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilTest {

    private static String toast() {
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void phoneMustBeElevenDigitsStartingWithOne() {
        assertTrue(CommonUtil.phoneError(""));
        assertEquals("手机号码不能为空", toast());
        assertTrue(CommonUtil.phoneError("1380000000"));
        assertTrue(CommonUtil.phoneError("23800000000"));
        assertEquals("手机号码格式错误", toast());
        assertFalse(CommonUtil.phoneError("13800000000"));
    }

    @Test
    public void passwordNeedsSixCharactersAndCodeMustNotBeEmpty() {
        assertTrue(CommonUtil.pwdError("12345"));
        assertEquals("密码不能小于6位", toast());
        assertFalse(CommonUtil.pwdError("123456"));
        assertTrue(CommonUtil.codeError(""));
        assertEquals("验证码不能为空", toast());
        assertFalse(CommonUtil.codeError("123456"));
    }
}
