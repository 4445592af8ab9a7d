package com.rallevik.maritimelogistics.activity.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.WithApiServer;
import com.rallevik.maritimelogistics.activity.main.MainActivity;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.utils.FragmentFractoryUtil;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;

import static org.robolectric.Shadows.shadowOf;

/** What the tests of the "mine" tab's screens share: the tab itself, started screens, photos. */
abstract class MineScreens extends WithApiServer {

    /** Lets the requests still under way (the main screen's tabs send several) answer within this test. */
    @After
    public void settleRequests() throws Exception {
        final OkHttpClient client = ReflectionHelpers.getStaticField(WzhOkHttpManager.class, "sOkHttpClient");
        waitUntil(() -> client.dispatcher().runningCallsCount() == 0);
        ShadowLooper.idleMainLooper();
    }

    /** The signed-in user's main screen, on the "mine" tab (a new one: the tabs of earlier ones are let go). */
    static ActivityController<MainActivity> mineTab() {
        FragmentFractoryUtil.cleanFragmentMap();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        click(main.get(), R.id.rb_main_mine);
        return main;
    }

    /** The next screen that the app started, with its intent. */
    static Intent started() {
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null) {
                return intent;
            }
        }
        return null;
    }

    /** Opens the next screen that the app started, as the app started it. */
    static <T extends Activity> ActivityController<T> openStarted(Class<T> cls) {
        Intent intent = started();
        org.junit.Assert.assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** Clicks the view, expecting this toast (an earlier toast of the same text doesn't count). */
    static void clickFor(Activity activity, int id, String toast) throws Exception {
        ShadowToast.reset();
        click(activity, id);
        waitForToast(toast);
    }

    /** Taps a photo view, picks "相册", answers the album with a new picture file and waits for its upload. */
    static void pickPhoto(Activity activity, int id, Callable<Boolean> uploaded) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(activity, id);
        shownDialog(R.id.btn_dialog_second_select).findViewById(R.id.btn_dialog_second_select).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(("picture " + photo.getName()).getBytes("UTF-8"));
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitUntil(uploaded);
    }

    /** A row of a list screen, as its adapter shows it. */
    static View row(Activity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.lv_list);
        return list.getAdapter().getView(position, null, list);
    }

    /** Waits until the list screen shows more than this many rows. */
    static void waitForRows(final Activity activity, final int count) throws Exception {
        waitUntil(() -> activity.findViewById(R.id.lv_list) != null
                && ((ListView) activity.findViewById(R.id.lv_list)).getAdapter().getCount() > count);
    }
}
