package com.rallevik.maritimelogistics.activity.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.WithApiServer;
import com.rallevik.maritimelogistics.activity.main.MainActivity;
import com.rallevik.maritimelogistics.activity.mine.booking.BoxCompanyActivity;
import com.rallevik.maritimelogistics.domain.OrderInfo;
import com.rallevik.maritimelogistics.domain.UserModel;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.utils.FragmentFractoryUtil;
import com.rallevik.maritimelogistics.utils.SHA;
import com.rallevik.maritimelogistics.utils.WzhGson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/** Steps through the order screens shared by the order tests. */
abstract class OrderScreens extends WithApiServer {

    /** A user of this kind whose authentication the platform approved (else the main screen asks for it). */
    protected static UserModel signedIn(String userType) throws Exception {
        UserModel user = WithApiServer.signedIn(userType);
        sServer.store.setUserField(user.getId(), "userstatus", "4");
        MainApp.sUserModel.setUserstatus("4");
        return user;
    }

    /** The main screen of the signed-in user, its order tab built afresh and loaded. */
    static MainActivity openMain() throws Exception {
        FragmentFractoryUtil.cleanFragmentMap();
        MainActivity main = open(MainActivity.class);
        orderTab(main);
        return main;
    }

    /** The last start of this screen that the app asked for (other screens started are passed over). */
    static Intent next(final Class<? extends Activity> cls) throws Exception {
        final Intent[] last = new Intent[1];
        waitUntil(() -> {
            ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
            for (Intent intent; (intent = app.getNextStartedActivity()) != null; ) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(cls.getName())) {
                    last[0] = intent;
                }
            }
            return last[0] != null;
        });
        return last[0];
    }

    /** Opens the screen that the app started last of this kind. */
    static <T extends Activity> T start(Class<T> cls) throws Exception {
        return controller(cls).get();
    }

    static <T extends Activity> ActivityController<T> controller(Class<T> cls) throws Exception {
        return Robolectric.buildActivity(cls, next(cls)).setup();
    }

    /** Clicks a view, also one of a row made off screen (whose ButterKnife debounce would never end). */
    static void click(View root, int id) {
        root.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return text(activity.findViewById(android.R.id.content), id);
    }

    /** A view's text, "" while the screen shows no such view (still loading). */
    static String text(View root, int id) {
        TextView view = (TextView) root.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /** Picks an entry of the bottom list dialog shown last. */
    static void pick(int position) {
        ListView list = (ListView) shownDialog(R.id.lv_pop_select_condition).findViewById(R.id.lv_pop_select_condition);
        shadowOf(list).performItemClick(position);
        ShadowLooper.idleMainLooper();
    }

    /** Confirms the date picker on today, or as many years later. */
    static void pickDate(FragmentActivity activity, int yearsLater) {
        ShadowLooper.idleMainLooper();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            View sure = withText(fragment.getView(), "确定");
            if (sure != null) {
                DatePicker date = (DatePicker) ((ViewGroup) sure.getParent().getParent()).getChildAt(1);
                date.updateDate(date.getYear() + yearsLater, date.getMonth(), date.getDayOfMonth());
                sure.performClick();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A screen's list once it shows rows. */
    static ListView list(final View root) throws Exception {
        final ListView[] list = new ListView[1];
        waitUntil(() -> (list[0] = (ListView) root.findViewById(R.id.lv_list)) != null
                && list[0].getAdapter() != null && adapter(list[0]).getCount() > 0);
        return list[0];
    }

    /** The list's own adapter (without its header). */
    static ListAdapter adapter(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** A row of a list, made by its adapter as the list would. */
    static View row(ListView list, int position) {
        return adapter(list).getView(position, null, list);
    }

    /** The order tab's fixed or asking orders, once the tab has loaded (after its adverts). */
    static Fragment orderTab(final MainActivity main) throws Exception {
        final Fragment[] found = new Fragment[1];
        waitUntil(() -> {
            for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
                found[0] = tab.getChildFragmentManager().findFragmentById(R.id.fl_ho_content);
                if (found[0] != null) {
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    static ListView orderTabList(MainActivity main) throws Exception {
        return list(orderTab(main).getView());
    }

    /** Gives the user a balance and a pay password 123456 (the wallet's part stands in here). */
    static void fund(UserModel user, int balance) {
        sServer.store.setUserField(user.getId(), "balance", String.valueOf(balance));
        sServer.store.setUserField(user.getId(), "passwordFetch", SHA.encryptToSHA("123456"));
        MainApp.sUserModel.setBalance(balance);
        MainApp.sUserModel.setPasswordFetch("0");
    }

    /** Waits for a dialog showing this text. */
    static void waitForDialog(final String text) throws Exception {
        waitUntil(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && withText(dialog.getWindow().getDecorView(), text) != null) {
                    return true;
                }
            }
            return false;
        });
    }

    /** The user's balance as the server holds it. */
    static float balance(UserModel user) throws Exception {
        String json = post("userApiController/getCarUser", "userId", user.getId());
        return WzhGson.fromJson(json, UserModel.class).getBalance();
    }

    /** Confirms the price dialog and types the pay password into the pay dialog. */
    static void pay(String password) {
        confirmDialog();
        ShadowLooper.idleMainLooper();
        ViewGroup pwd = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.et_dialog_pwd) != null) {
                pwd = (ViewGroup) dialog.findViewById(R.id.et_dialog_pwd);
            }
        }
        for (int i = 0; i < pwd.getChildCount(); i++) {
            if (pwd.getChildAt(i) instanceof EditText) {
                ((EditText) pwd.getChildAt(i)).setText(password);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Posts an order as PublishOrderFragment does for the signed-in forwarder (2×20GP, 4 containers from
     * 上海浦东 to 洋山港区): saveOrder with the fees and pay password given, or carUserQuery; returns it.
     */
    static OrderInfo published(String path, String... more) throws Exception {
        String[] order = {"userId", MainApp.getUserId_2(), "loadingType", "1", "startAddress", "洋山港区",
                "startAddressId", "1", "distance", "85", "attribute", "普货", "goodsNum", "2", "goodsType", "×20GP",
                "goodsSum", "4", "weight", "18", "provinceId", "310000", "cityId", "310100", "districtId", "310115",
                "address", "临港大道88号", "statementStatus", "现结", "companyName", "中远海运集运",
                "planDate", "2030-01-08 08-12", "tradeType", "2", "priceType", "1"};
        String[] params = Arrays.copyOf(order, order.length + more.length);
        System.arraycopy(more, 0, params, order.length, more.length);
        return WzhGson.fromJson(post(path, params), OrderInfo.class);
    }

    /** The order as the server holds it now. */
    static OrderInfo order(String id) throws Exception {
        return WzhGson.fromJson(post("orderApiController/getOrderId", "orderId", id), OrderInfo.class);
    }

    /** Signs this user in again (the app's saved user). */
    static void as(UserModel user) {
        MainApp.saveUserModel(user);
    }

    /** Picks the first level port, then its first port area: 上海港, 洋山港区. */
    static void pickPort() throws Exception {
        PortActivity port = start(PortActivity.class);
        shadowOf(list(port.findViewById(android.R.id.content))).performItemClick(0);
        final ShadowActivity portShadow = shadowOf(port);
        final ShadowActivity.IntentForResult[] second = new ShadowActivity.IntentForResult[1];
        waitUntil(() -> (second[0] = portShadow.getNextStartedActivityForResult()) != null
                && second[0].intent.getComponent().getClassName().equals(PortSecondActivity.class.getName()));
        PortSecondActivity area = Robolectric.buildActivity(PortSecondActivity.class, second[0].intent).setup().get();
        shadowOf(list(area.findViewById(android.R.id.content))).performItemClick(0);
        portShadow.receiveResult(second[0].intent, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
    }

    /** The loading address: 上海市 上海市 浦东新区 and the detail typed on LoadingAddressActivity. */
    static void pickAddress(String detail) throws Exception {
        ActivityController<LoadingAddressActivity> address = controller(LoadingAddressActivity.class);
        click(address.get().findViewById(android.R.id.content), R.id.rl_zx_detail_address);
        for (int level = 1; level <= 3; level++) {
            Activity activity = start(SelectAddressActivity.class);
            row(list(activity.findViewById(android.R.id.content)), level == 3 ? 2 : 0).performClick();
        }
        address.newIntent(next(LoadingAddressActivity.class));
        type(address.get().findViewById(android.R.id.content), R.id.et_zx_detail_address, detail);
        click(address.get().findViewById(android.R.id.content), R.id.tv_base_right);
    }

    /** Picks the first box company on BoxCompanyActivity. */
    static void pickBoxCompany() throws Exception {
        BoxCompanyActivity box = start(BoxCompanyActivity.class);
        shadowOf(list(box.findViewById(android.R.id.content))).performItemClick(0);
        ShadowLooper.idleMainLooper();
    }
}
