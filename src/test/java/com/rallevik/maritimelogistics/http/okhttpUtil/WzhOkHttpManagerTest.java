package com.rallevik.maritimelogistics.http.okhttpUtil;

import com.rallevik.maritimelogistics.WithApiServer;
import com.rallevik.maritimelogistics.domain.PortInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class WzhOkHttpManagerTest extends WithApiServer {
    /** Records what the manager hands to a callback. */
    private static class Recorder<T> extends WzhRequestCallback<T> {
        T response;
        int errorCode;
        boolean error;

        @Override
        public void onResponse(T response) {
            this.response = response;
        }

        @Override
        public void onError() {
            error = true;
        }

        @Override
        public void onError2(int errorCode) {
            this.errorCode = errorCode;
        }
    }

    @Test
    public void successParsesResultDataToTheCallbacksType() throws Exception {
        final Recorder<List<PortInfo>> ports = new Recorder<List<PortInfo>>() {
        };
        WzhOkHttpManager.wzhPost(API + "classifyApiController/getAllClassifyOne", new HashMap<String, String>(), ports);
        waitUntil(() -> ports.response != null);
        assertEquals("上海港", ports.response.get(0).getName());
    }

    @Test
    public void aNonZeroResultCodeShowsItsMessageAndReachesOnError2AloneWhichElseHandsItToOnError() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("phone", newPhone());
        params.put("type", "2");
        final Recorder<String> recorder = new Recorder<String>() {
        };
        WzhOkHttpManager.wzhPost(API + "loginApiController/smsCode", params, recorder);
        waitUntil(() -> recorder.errorCode != 0);
        assertEquals(1, recorder.errorCode);
        assertFalse(recorder.error);
        assertEquals("该手机号码未注册", ShadowToast.getTextOfLatestToast());

        final boolean[] error = new boolean[1];
        WzhOkHttpManager.wzhPost(API + "loginApiController/smsCode", params, new WzhRequestCallback<String>() {
            @Override
            public void onResponse(String response) {
            }

            @Override
            public void onError() {
                error[0] = true;
            }
        });
        waitUntil(() -> error[0]);
    }

    @Test
    public void anUnreachableServerIsAnError() throws Exception {
        String api = System.getProperty("maritime.api");
        System.setProperty("maritime.api", "http://127.0.0.1:1");
        try {
            final Recorder<String> recorder = new Recorder<String>() {
            };
            WzhOkHttpManager.wzhPost(API + "loginApiController/logout", null, recorder);
            waitUntil(() -> recorder.error);
            assertEquals(null, recorder.response);
        } finally {
            System.setProperty("maritime.api", api);
        }
    }
}
