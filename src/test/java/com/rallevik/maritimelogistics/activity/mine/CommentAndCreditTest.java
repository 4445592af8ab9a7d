package com.rallevik.maritimelogistics.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.rallevik.maritimelogistics.MainApp;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.main.MainActivity;
import com.rallevik.maritimelogistics.domain.OrderInfo;
import com.rallevik.maritimelogistics.domain.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CommentAndCreditTest extends MineScreens {
    private static int sOrder;

    /**
     * A finished order between a forwarder (seller) and an owner (buyer), as the order screens hand it on.
     * No order endpoint exists yet in this area, so it is made here with the parties' ids.
     */
    private static OrderInfo order(UserModel seller, UserModel buyer) {
        OrderInfo order = new OrderInfo();
        order.setId("finished-" + (++sOrder) + "-" + seller.getId());
        order.setSellerId(seller.getId());
        order.setSellerTrueName(seller.getName());
        order.setBuyerId(buyer.getId());
        order.setBuyerTrueName(buyer.getName());
        return order;
    }

    /** The user rates the order's other party with this many stars, through CommentNewActivity. */
    private static CommentNewActivity comment(UserModel user, OrderInfo order, float stars, String text, String toast)
            throws Exception {
        MainApp.saveUserModel(user);
        CommentNewActivity screen = Robolectric.buildActivity(CommentNewActivity.class,
                new Intent().putExtra("orderInfo", order)).setup().get();
        waitForRows(screen, 0);
        View head = row(screen, 0);
        ((RatingBar) head.findViewById(R.id.rb_item_comment_num)).setRating(stars);
        ((EditText) head.findViewById(R.id.et_comment_new)).setText(text);
        clickFor(screen, R.id.tv_base_right, toast);
        return screen;
    }

    /** The first comment row of the credit screen that the user's "mine" tab opens, both showing this credit. */
    private static View firstCredit(UserModel user, String percent) throws Exception {
        MainApp.saveUserModel(user);
        MainActivity main = mineTab().get();
        waitUntil(() -> ("好评度：" + percent).equals(((TextView) main.findViewById(R.id.tv_mine_credit)).getText().toString()));
        click(main, R.id.rl_mine_credit_degree);
        CreditDegreeNewActivity credit = openStarted(CreditDegreeNewActivity.class).get();
        assertEquals("好评度(" + percent + ")", credit.tv_base_center_title.getText().toString());
        waitForRows(credit, 0);
        return row(credit, 0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void partiesOfAFinishedOrderRateEachOtherAndTheCreditShowsIt() throws Exception {
        UserModel forwarder = signedIn("3");
        UserModel owner = signedIn("1");
        OrderInfo order = order(forwarder, owner);

        CommentNewActivity screen = comment(forwarder, order, 4, "", "请输入评论");
        assertEquals("评价:车主" + owner.getName(), screen.tv_base_center_title.getText().toString());
        assertTrue(comment(forwarder, order, 4, "准时到港,装柜利索", "已评论").isFinishing());
        View got = firstCredit(owner, "80%");
        assertEquals("好评度:80%", text(got, R.id.tv_item_credit_status));
        assertEquals("准时到港,装柜利索", text(got, R.id.tv_item_credit_content));
        assertEquals(forwarder.getName(), text(got, R.id.tv_item_credit_name));
        assertEquals("货代", text(got, R.id.tv_item_credit_cz));

        comment(owner, order, 3, "付款慢了两天", "已评论");
        got = firstCredit(forwarder, "60%");
        assertEquals("好评度:60%", text(got, R.id.tv_item_credit_status));
        assertEquals("车队公司", text(got, R.id.tv_item_credit_cz));
    }

    @Test
    public void creditIsTheMeanOfTheCommentsGotOneEachPerOrder() throws Exception {
        UserModel forwarder = signedIn("3");
        UserModel owner = signedIn("1");
        UserModel personal = signedIn("2");
        OrderInfo first = order(forwarder, owner);
        comment(owner, first, 3, "付款慢了两天", "已评论");
        comment(owner, first, 5, "再评一次", "已评价");
        comment(personal, order(forwarder, personal), 5, "货源真实", "已评论");
        comment(forwarder, first, 1, "车晚到了半天", "已评论");

        String user = post("userApiController/getCarUser", "userId", forwarder.getId());
        assertEquals(80f, JsonParser.parseString(user).getAsJsonObject().get("creditNum").getAsFloat(), 0.01);
        user = post("userApiController/getCarUser", "userId", owner.getId());
        assertEquals(20f, JsonParser.parseString(user).getAsJsonObject().get("creditNum").getAsFloat(), 0.01);
        assertEquals("好评度:100%", text(firstCredit(forwarder, "80%"), R.id.tv_item_credit_status));
    }
}
