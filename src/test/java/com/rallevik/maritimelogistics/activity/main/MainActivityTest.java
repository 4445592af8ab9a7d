package com.rallevik.maritimelogistics.activity.main;

import android.view.View;
import android.widget.TextView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.WithApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends WithApiServer {

    /** The tab bar of a user of this kind: the order tab's text, or "driver" when only the driver's tab shows. */
    private String tabsOf(String userType) throws Exception {
        signedIn(userType);
        MainActivity main = open(MainActivity.class);
        if (main.findViewById(R.id.rb_driver_order).getVisibility() == View.VISIBLE) {
            assertEquals(View.GONE, main.findViewById(R.id.rb_main_msg).getVisibility());
            return "driver";
        }
        return ((TextView) main.findViewById(R.id.rb_main_order)).getText().toString();
    }

    @Test
    public void eachKindOfUserGetsItsOrderTab() throws Exception {
        assertEquals("订单发布", tabsOf("3"));
        assertEquals("抢单", tabsOf("1"));
        assertEquals("抢单", tabsOf("2"));
        assertEquals("driver", tabsOf("4"));
    }
}
