package com.rallevik.maritimelogistics.activity.order;

import android.content.Intent;
import android.view.View;

import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.domain.OrderInfo;
import com.rallevik.maritimelogistics.domain.UserModel;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.utils.SHA;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The owners' and drivers' side of the order tests: their users, orders taken and trips. */
abstract class DriverScreens extends OrderScreens {

    /** An owner of this kind ("1" fleet, "2" personal) signed in, with a pay password and the bond paid. */
    static UserModel bondedOwner(String userType) throws Exception {
        UserModel owner = signedIn(userType);
        fund(owner, 0);
        sServer.store.setUserField(owner.getId(), "isBond", "1");
        MainApp.sUserModel.setIsBond("1");
        return owner;
    }

    /** A priced order of the forwarder (signed in and paying 1700): this many containers, 2 a trip. */
    static OrderInfo priced(UserModel forwarder, int containers) throws Exception {
        as(forwarder);
        fund(forwarder, 5000);
        return published("orderApiController/saveOrder", "transferFee", "800.00", "wharfBuyer", "50.00",
                "transferFeeBuyer", "0.00", "total", "1700.00", "passwordPay", SHA.encryptToSHA("123456"),
                "goodsSum", String.valueOf(containers));
    }

    /** The user as the server's log-in answers it (password secret1), not made the app's user. */
    static UserModel login(String phone) throws Exception {
        final UserModel[] user = new UserModel[1];
        WzhOkHttpManager.wzhPost(API + "loginApiController/loginByPhone", new UserModel().getLoginMap(phone, "secret1"),
                new WzhRequestCallback<UserModel>() {
                    @Override
                    public void onResponse(UserModel response) {
                        user[0] = response;
                    }
                });
        waitUntil(() -> user[0] != null);
        return user[0];
    }

    /** A driver whom the owner added (AddEmployeeActivity's request), named, his authentication approved. */
    static UserModel driverOf(UserModel owner, String name) throws Exception {
        String phone = newPhone();
        post("loginApiController/smsCode", "phone", phone, "type", "3");
        post("userApiController/addSonUser", "userId", owner.getId(), "phone", phone, "carCode", "沪D" + phone.substring(6),
                "code", sServer.store.smsCode(phone), "password", SHA.encryptToSHA("secret1"));
        UserModel driver = login(phone);
        sServer.store.setUserField(driver.getId(), "trueName", name);
        sServer.store.setUserField(driver.getId(), "userstatus", "4");
        driver.setTrueName(name);
        driver.setUserstatus("4");
        return driver;
    }

    /** The owner takes the priced order (OrderDetailActivity's 抢单) and gives it these drivers and trips. */
    static void taken(UserModel owner, OrderInfo order, String driverIds, String trips) throws Exception {
        post("orderApiController/buyRobOrder", "userId", owner.getId(), "orderId", order.getId(), "type", "0");
        if (driverIds != null) {
            post("orderApiController/robOrder", "userId", driverIds, "orderId", order.getId(), "nums", trips);
        }
    }

    /**
     * The driver's next step on the order, as OrderDetailActivity and its step screens post it: the
     * container number TGHU1234567 with the pick-up (2), the seal number SEAL0001 once loaded (4).
     */
    static void step(UserModel driver, OrderInfo order, int status) throws Exception {
        post("orderApiController/driverOperation", "userId", driver.getId(), "orderId", order.getId(),
                "status", String.valueOf(status), status == 2 ? "cabinetNoOne" : "titleOne",
                status == 2 ? "TGHU1234567" : status == 4 ? "SEAL0001" : "");
    }

    /** The order's detail as the user (made the app's user) opens it from a list of this kind, loaded. */
    static ActivityController<OrderDetailActivity> detail(UserModel user, OrderInfo order, int orderType)
            throws Exception {
        as(user);
        OrderInfo shown = new OrderInfo();
        shown.setId(order.getId());
        shown.setOrderType(orderType);
        final ActivityController<OrderDetailActivity> detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("orderInfo", shown)).setup();
        waitUntil(() -> detail.get().findViewById(R.id.btn_od_cancel_order) != null);
        awaitRequests();
        return detail;
    }

    /** What the detail's main button offers: its text, "" while hidden (or loading), "(停用)" added while disabled. */
    static String action(ActivityController<OrderDetailActivity> detail) {
        View button = detail.get().findViewById(R.id.btn_od_cancel_order);
        return button == null || button.getVisibility() != View.VISIBLE ? ""
                : text(detail.get(), R.id.btn_od_cancel_order) + (button.isEnabled() ? "" : "(停用)");
    }
}
