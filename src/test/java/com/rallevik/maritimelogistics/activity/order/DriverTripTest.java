package com.rallevik.maritimelogistics.activity.order;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.driver.DriverDetailActivity;
import com.rallevik.maritimelogistics.activity.driver.DriverListActivity;
import com.rallevik.maritimelogistics.activity.driver.DriverTripNumActivity;
import com.rallevik.maritimelogistics.activity.driver.SelectDriverActivity;
import com.rallevik.maritimelogistics.activity.friend.NavigationActivity;
import com.rallevik.maritimelogistics.activity.main.MainActivity;
import com.rallevik.maritimelogistics.activity.mine.SettingActivity;
import com.rallevik.maritimelogistics.activity.mine.manager.EmployeeListActivity;
import com.rallevik.maritimelogistics.domain.DriverInfo;
import com.rallevik.maritimelogistics.domain.DriverSelectedInfo;
import com.rallevik.maritimelogistics.domain.OrderInfo;
import com.rallevik.maritimelogistics.domain.UserDriverModel;
import com.rallevik.maritimelogistics.domain.UserModel;
import com.rallevik.maritimelogistics.services.UploadDriverLocationService;
import com.rallevik.maritimelogistics.utils.CommonUtil;
import com.rallevik.maritimelogistics.utils.WzhGson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.util.Arrays;
import java.util.Collections;

import static com.rallevik.maritimelogistics.activity.order.OrderDetailActivity.FIX_ORDER;
import static com.rallevik.maritimelogistics.activity.order.OrderDetailActivity.MANAGER_ORDER;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DriverTripTest extends DriverScreens {

    /** The order's drivers as the server lists them (orderItemList). */
    private static DriverInfo[] drivers(OrderInfo order) throws Exception {
        return WzhGson.fromJson(post("orderApiController/orderItemList", "orderId", order.getId()), DriverInfo[].class);
    }

    /** The art that the detail shows for the order's state, or 0 while it shows none. */
    private static int art(ActivityController<OrderDetailActivity> detail) {
        ImageView status = (ImageView) detail.get().findViewById(R.id.iv_od_status);
        return status.getVisibility() != View.VISIBLE ? 0 : shadowOf(status.getDrawable()).getCreatedFromResId();
    }

    /** The forwarder's detail of the order (on his own phone), the driver then the app's user again. */
    private static ActivityController<OrderDetailActivity> followed(UserModel forwarder, UserModel driver,
            OrderInfo order) throws Exception {
        ActivityController<OrderDetailActivity> detail = detail(forwarder, order, MANAGER_ORDER);
        as(driver);
        return detail;
    }

    /** The driver list that the user opens from the order's detail. */
    private static ListView driverList(UserModel user, OrderInfo order) throws Exception {
        click(detail(user, order, MANAGER_ORDER).get(), R.id.rl_od_driver);
        return list(start(DriverListActivity.class).findViewById(android.R.id.content));
    }

    /** After saving, the order's own detail comes back to the top: no second, empty detail opens on it. */
    private static void backToDetail(OrderInfo order) throws Exception {
        Intent back = next(OrderDetailActivity.class);
        assertEquals(order.getId(), CommonUtil.getOrderInfo(back).getId());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Test
    public void anOwnerGivesHisDriversTheirTripsAndMovesTripsToAnother() throws Exception {
        OrderInfo order = priced(signedIn("3"), 4);
        UserModel owner = bondedOwner("1");
        UserModel zhang = driverOf(owner, "张师傅");
        UserModel li = driverOf(owner, "李师傅");
        driverOf(owner, "王师傅");
        taken(owner, order, null, null);
        as(owner);
        Activity staff = open(EmployeeListActivity.class);
        click(row(list(staff.findViewById(android.R.id.content)), 2), R.id.tv_item_employee_switch);
        waitForToast("该子账号已被禁用");

        ActivityController<OrderDetailActivity> detail = detail(owner, order, MANAGER_ORDER);
        click(detail.get(), R.id.btn_od_select_driver);
        SelectDriverActivity select = start(SelectDriverActivity.class);
        ListView pick = list(select.findViewById(android.R.id.content));
        assertEquals(2, adapter(pick).getCount());
        click(select, R.id.tv_base_right);
        waitForToast("请选择司机");
        shadowOf(pick).performItemClick(0);
        shadowOf(pick).performItemClick(1);
        click(select, R.id.tv_base_right);
        DriverTripNumActivity trips = start(DriverTripNumActivity.class);
        waitForToast("最多只能设置2趟");
        ListView rows = list(trips.findViewById(android.R.id.content));
        type(row(rows, 0), R.id.et_item_driver_num, "1");
        click(trips, R.id.tv_base_right);
        waitForToast("总趟数应等于:总量(4)/柜量(2)=2趟");
        type(row(rows, 1), R.id.et_item_driver_num, "1");
        click(trips, R.id.tv_base_right);
        waitForToast("司机已选择");
        backToDetail(order);

        detail.pause().resume();
        waitUntil(() -> detail.get().findViewById(R.id.rl_od_driver).getVisibility() == View.VISIBLE);
        click(detail.get(), R.id.rl_od_driver);
        ListView fleet = list(start(DriverListActivity.class).findViewById(android.R.id.content));
        View first = row(fleet, 0);
        assertEquals("司机:张师傅", text(first, R.id.tv_item_driver_name));
        assertEquals("修改趟数", text(first, R.id.tv_item_driver_update_tang));
        click(first, R.id.iv_item_driver_head);
        DriverDetailActivity shown = start(DriverDetailActivity.class);
        waitUntil(() -> "张师傅".equals(text(shown, R.id.tv_dd_name)));
        assertEquals(zhang.getCarNo(), text(shown, R.id.tv_dd_car_no));

        click(first, R.id.tv_item_driver_update_tang);
        SelectDriverActivity other = start(SelectDriverActivity.class);
        assertEquals("选择新的司机", text(other, R.id.tv_base_center_title));
        shadowOf(list(other.findViewById(android.R.id.content))).performItemClick(1);
        UpdateDriverTripNumActivity update = start(UpdateDriverTripNumActivity.class);
        assertEquals("可改趟数:1", text(update, R.id.tv_update_tang_old_driver_update));
        click(update, R.id.tv_base_right);
        waitForToast("修改的趟数不能为0");
        click(update, R.id.tv_item_driver_up);
        click(update, R.id.tv_base_right);
        waitForToast("司机趟数已修改");
        backToDetail(order);
        DriverInfo[] now = drivers(order);
        assertEquals(1, now.length);
        assertEquals(li.getId(), now[0].getUserId());
        assertEquals(2, now[0].getRunSum());
    }

    @Test
    public void tripCountsAddUpToTheOrdersTripsAndOnlyTripsNotStartedMove() throws Exception {
        OrderInfo order = priced(signedIn("3"), 7);
        UserModel owner = bondedOwner("1");
        UserModel zhang = driverOf(owner, "张师傅");
        UserModel li = driverOf(owner, "李师傅");
        taken(owner, order, null, null);
        DriverSelectedInfo selected = new DriverSelectedInfo();
        selected.setEmployeeInfos(Arrays.asList(zhang, li));
        selected.setOrderInfo(order(order.getId()));
        as(owner);
        DriverTripNumActivity trips = Robolectric.buildActivity(DriverTripNumActivity.class,
                new Intent().putExtra("driverSelectedInfo", selected)).setup().get();
        waitForToast("最多只能设置3趟");
        ListView rows = list(trips.findViewById(android.R.id.content));
        type(row(rows, 0), R.id.et_item_driver_num, "2");
        View second = row(rows, 1);
        type(second, R.id.et_item_driver_num, "2");
        waitForToast("最多剩余设置趟数为：1");
        assertEquals("0", text(second, R.id.et_item_driver_num));
        type(second, R.id.et_item_driver_num, "99999999999");
        assertEquals("0", text(second, R.id.et_item_driver_num));
        click(second, R.id.tv_item_driver_up);
        click(second, R.id.tv_item_driver_up);
        waitForToast("最多剩余设置趟数为：0");
        assertEquals("1", text(second, R.id.et_item_driver_num));
        click(trips, R.id.tv_base_right);
        waitForToast("司机已选择");

        step(zhang, order, 2);
        DriverInfo moving = drivers(order)[0];
        moving.setOrderInfo(order(order.getId()));
        UserDriverModel change = new UserDriverModel();
        change.setDriverInfo(moving);
        change.setUserModel(li);
        UpdateDriverTripNumActivity update = Robolectric.buildActivity(UpdateDriverTripNumActivity.class,
                new Intent().putExtra("userDriverModel", change)).setup().get();
        assertEquals("可改趟数:2", text(update, R.id.tv_update_tang_old_driver_update));
        type(update, R.id.et_item_driver_num, "5");
        assertEquals("2", text(update, R.id.et_item_driver_num));
        type(update, R.id.et_item_driver_num, "99999999999");
        assertEquals("2", text(update, R.id.et_item_driver_num));
        click(update, R.id.tv_base_right);
        waitForToast("可改趟数为1趟");
        type(update, R.id.et_item_driver_num, "1");
        click(update, R.id.tv_base_right);
        waitForToast("司机趟数已修改");
        assertEquals(1, drivers(order)[0].getRunSum());
        assertEquals(2, drivers(order)[1].getRunSum());
    }

    @Test
    public void aDriverRunsHisTripStepByStepWhileTheForwarderFollows() throws Exception {
        UserModel forwarder = signedIn("3");
        OrderInfo order = priced(forwarder, 2);
        UserModel owner = bondedOwner("1");
        UserModel driver = driverOf(owner, "张师傅");
        taken(owner, order, driver.getId(), "1");
        assertEquals(R.mipmap.raise_the_cabinet_t, art(detail(forwarder, order, MANAGER_ORDER)));

        as(driver);
        MainActivity main = openMain();
        click(row(orderTabList(main), 0), R.id.ll_o_content);
        ActivityController<OrderDetailActivity> detail = controller(OrderDetailActivity.class);
        waitUntil(() -> "提柜完成".equals(action(detail)));
        click(detail.get(), R.id.btn_od_cancel_order);
        AskCabinetActivity cabinet = start(AskCabinetActivity.class);
        type(cabinet, R.id.et_cab_one, "TGH");
        click(cabinet, R.id.tv_base_right);
        waitForToast("柜号只能输入5-18个字符");
        type(cabinet, R.id.et_cab_one, "TGHU7654321");
        click(cabinet, R.id.tv_base_right);
        waitForToast("柜号已提交");
        detail.pause().resume();
        waitUntil(() -> "已到厂".equals(action(detail)));
        assertEquals(R.mipmap.in_transit_t, art(detail));
        assertEquals(R.mipmap.in_transit_t, art(followed(forwarder, driver, order)));

        click(detail.get(), R.id.btn_od_cancel_order);
        waitUntil(() -> "装卸完成".equals(action(detail)));
        assertEquals(R.mipmap.has_been_to_the_factory_t, art(followed(forwarder, driver, order)));
        click(detail.get(), R.id.btn_od_cancel_order);
        next(TitleActivity.class);
        step(driver, order, 4); // TitleActivity's seal numbers and photo, as OrderQuotesTest runs it
        detail.pause().resume();
        waitUntil(() -> "还柜并完成".equals(action(detail)));
        ActivityController<OrderDetailActivity> loaded = followed(forwarder, driver, order);
        assertEquals(0, art(loaded));
        assertEquals(View.VISIBLE, loaded.get().findViewById(R.id.tv_od_receivinggoods_order).getVisibility());

        click(detail.get(), R.id.btn_od_cancel_order);
        waitUntil(() -> "已还柜并完成(停用)".equals(action(detail)));
        assertEquals(R.mipmap.has_been_completed_t, art(detail));
        assertEquals(R.mipmap.in_evaluation_t, art(followed(forwarder, driver, order)));
        assertEquals("TGHU7654321", order(order.getId()).getCabinetNoOne());
    }

    @Test
    public void aDriversStepsComeInTurnTripAfterTrip() throws Exception {
        UserModel forwarder = signedIn("3");
        OrderInfo order = priced(forwarder, 4);
        UserModel owner = bondedOwner("1");
        UserModel driver = driverOf(owner, "张师傅");
        taken(owner, order, driver.getId(), "2");
        step(driver, order, 2);
        ActivityController<OrderDetailActivity> detail = detail(driver, order, FIX_ORDER);
        assertEquals("已到厂", action(detail));
        step(driver, order, 3); // on another screen meanwhile
        click(detail.get(), R.id.btn_od_cancel_order);
        waitForToast("订单状态已变化");
        step(driver, order, 4);
        step(driver, order, 5);
        assertEquals("提柜完成", action(detail(driver, order, FIX_ORDER)));
        assertEquals("1", order(order.getId()).getStatus());

        click(row(driverList(forwarder, order), 0), R.id.rl_item_driver_status);
        ListView trips = list(start(TransportLoadingNewActivity.class).findViewById(android.R.id.content));
        assertEquals(2, adapter(trips).getCount());
        View next = row(trips, 0);
        View done = row(trips, 1);
        for (int id : new int[]{R.id.ll_tg_finish, R.id.ll_tg_ydc, R.id.ll_tg_zx_finish, R.id.ll_tg_order_finish}) {
            assertEquals(View.GONE, next.findViewById(id).getVisibility());
            assertEquals(View.VISIBLE, done.findViewById(id).getVisibility());
        }
        assertEquals("柜号:TGHU1234567\t\t封号:SEAL0001", text(done, R.id.tv_transport_gf_num1));

        for (int status = 2; status <= 5; status++) {
            step(driver, order, status);
        }
        assertEquals("已还柜并完成(停用)", action(detail(driver, order, FIX_ORDER)));
        assertEquals("5", order(order.getId()).getStatus());
        assertEquals(2, drivers(order)[0].getAlreadyRunSum());
        assertEquals("已完成", text(row(driverList(forwarder, order), 0), R.id.tv_item_driver_update_tang));
    }

    @Test
    public void theDriversPositionReachesTheForwardersMapUntilHeLogsOut() throws Exception {
        UserModel forwarder = signedIn("3");
        OrderInfo order = priced(forwarder, 2);
        UserModel owner = bondedOwner("1");
        UserModel driver = driverOf(owner, "张师傅");
        taken(owner, order, driver.getId(), "1");
        step(driver, order, 2);
        as(driver);
        System.setProperty("baidu.location", "31.05,121.76");
        open(MainActivity.class);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UploadDriverLocationService.class.getName(), started.getComponent().getClassName());
        ServiceController<UploadDriverLocationService> service =
                Robolectric.buildService(UploadDriverLocationService.class, started).create().startCommand(0, 1);
        waitUntil(() -> post("orderApiController/getDrLongitude", "userId", driver.getId()).contains("121.76"));
        System.clearProperty("baidu.location");

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(row(driverList(forwarder, order), 0), R.id.tv_item_driver_map);
        final NavigationActivity map = start(NavigationActivity.class);
        waitUntil(() -> {
            for (Overlay overlay : ((MapView) map.findViewById(R.id.mv_view)).getMap().getOverlays()) {
                if (overlay instanceof Marker && Math.abs(((Marker) overlay).getPosition().latitude - 31.05) < 1e-6
                        && Math.abs(((Marker) overlay).getPosition().longitude - 121.76) < 1e-6) {
                    return true;
                }
            }
            return false;
        });

        as(driver);
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(RuntimeEnvironment.getApplication(), UploadDriverLocationService.class);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(running));
        SettingActivity settings = open(SettingActivity.class);
        click(settings, R.id.btn_setting_logout);
        confirmDialog();
        waitUntil(() -> MainApp.sUserModel == null);
        assertEquals(UploadDriverLocationService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        service.destroy();
    }
}
