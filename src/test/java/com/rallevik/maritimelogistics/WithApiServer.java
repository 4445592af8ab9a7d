package com.rallevik.maritimelogistics;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.UserModel;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.utils.FragmentFractoryUtil;
import com.rallevik.maritimelogistics.utils.SHA;
import com.rallevik.maritimelogistics.utils.WzhSpUtil;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import apiserver.ApiServer;
import okhttp3.OkHttpClient;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric tests that drive the real screens against the API stand-in server, started once in the
 * test's own process; the app is pointed at it through the maritime.api setting.
 */
public abstract class WithApiServer {
    protected static final String API = "http://203.0.113.10/logistics/api/";
    protected static ApiServer sServer;
    private static int sPhone;

    @Before
    public void startServer() throws Exception {
        if (sServer == null) {
            sServer = new ApiServer();
            System.setProperty("maritime.api", "http://127.0.0.1:" + sServer.start(0));
        }
        // a fresh start of the app: no screen and no tab fragment of an earlier test
        WzhBaseActivity.mWzhBaseActivity = null;
        FragmentFractoryUtil.cleanFragmentMap();
    }

    /**
     * Lets the requests under way answer and their callbacks run, here rather than in the next test
     * or after the next sign-in (e.g. MainActivity's user refresh saving the user it was opened for).
     */
    @After
    public void settle() throws Exception {
        awaitRequests();
    }

    /** Waits until no request is under way and their callbacks ran. */
    protected static void awaitRequests() throws Exception {
        final OkHttpClient client = ReflectionHelpers.getStaticField(WzhOkHttpManager.class, "sOkHttpClient");
        for (int i = 0; i < 3; i++) {
            waitUntil(() -> client.dispatcher().runningCallsCount() == 0);
        }
    }

    /** The SMS code that the server sent to this phone, once the app has taken the server's answer. */
    protected static String smsCodeOf(final String phone) throws Exception {
        waitUntil(() -> sServer.store.smsCode(phone) != null);
        awaitRequests();
        return sServer.store.smsCode(phone);
    }

    /** A phone number that no test used before. */
    protected static String newPhone() {
        return "139" + String.format("%08d", ++sPhone);
    }

    /**
     * A new user of this kind (UserModel userType: "1" owner, "2" personal owner, "3" forwarder, "4" driver)
     * registered and logged in through the server's sign-in endpoints, saved as the app's current user.
     */
    protected static UserModel signedIn(String userType) throws Exception {
        final String phone = newPhone();
        post("loginApiController/smsCode", "phone", phone, "type", "1");
        post("loginApiController/isUserNot", "phone", phone, "code", sServer.store.smsCode(phone),
                "userType", userType, "password", SHA.encryptToSHA("secret1"), "classId", "1");
        final UserModel[] user = new UserModel[1];
        WzhOkHttpManager.wzhPost(API + "loginApiController/loginByPhone", new UserModel().getLoginMap(phone, "secret1"),
                new WzhRequestCallback<UserModel>() {
                    @Override
                    public void onResponse(UserModel response) {
                        user[0] = response;
                    }
                });
        waitUntil(() -> user[0] != null);
        MainApp.saveUserModel(user[0]);
        WzhSpUtil.removeSp("rongToken"); // an earlier user's chat token, as after a log-out
        return user[0];
    }

    /** Posts to the server through the app's HTTP layer and waits for its answer (resultData as text). */
    protected static String post(String path, String... keysAndValues) throws Exception {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        final String[] result = new String[1];
        WzhOkHttpManager.wzhPost(API + path, params, new WzhRequestCallback<String>() {
            @Override
            public void onResponse(String response) {
                result[0] = response;
            }
        });
        waitUntil(() -> result[0] != null);
        return result[0];
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 2000; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    protected static void waitForToast(final String text) throws Exception {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens a screen; what earlier screens started is forgotten. */
    protected static <T extends Activity> T open(Class<T> cls) {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drained
        }
        return Robolectric.buildActivity(cls, new Intent()).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Clicks a view, then lets the main looper run (ButterKnife ignores a second click until then). */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The dialog shown last that still shows and holds this view (wait dialogs passed over), or null. */
    protected static android.app.Dialog shownDialog(int viewId) {
        android.app.Dialog found = null;
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                found = dialog;
            }
        }
        return found;
    }

    /** The alert dialog shown last that still shows (wait dialogs passed over), or null. */
    protected static android.support.v7.app.AlertDialog shownAlert() {
        android.support.v7.app.AlertDialog alert = null;
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof android.support.v7.app.AlertDialog && dialog.isShowing()) {
                alert = (android.support.v7.app.AlertDialog) dialog;
            }
        }
        return alert;
    }

    /** The title of {@link #shownAlert()}, or null. */
    protected static String alertTitle() {
        android.support.v7.app.AlertDialog alert = shownAlert();
        TextView title = alert == null ? null : (TextView) alert.findViewById(android.support.v7.appcompat.R.id.alertTitle);
        return title == null ? null : title.getText().toString();
    }

    /** Presses the positive button of {@link #shownAlert()}. */
    protected static void confirmDialog() {
        shownAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The next screen of the app that this activity started (permission requests skipped), or null. */
    protected static String nextScreen(Activity activity) {
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null) {
                return intent.getComponent().getClassName();
            }
        }
        return null;
    }
}
