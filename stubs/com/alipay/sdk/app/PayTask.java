package com.alipay.sdk.app;

import android.app.Activity;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

/**
 * Stand-in for Alipay's PayTask. There is no payment service here: every order ends unpaid, as if
 * the user cancelled (resultStatus "6001").
 */
public class PayTask {

    /**
     * Test-only switch, false by default, and no run or setting sets it: only a test's own code does.
     * True answers paid ("9000") after sending the order's notify_url the notice of payment that
     * Alipay's servers send the merchant's server (out_trade_no, total_amount, trade_status), through
     * the setting maritime.api that the app's own requests go by.
     */
    public static boolean sPaidForTests;

    public PayTask(Activity activity) {
    }

    /** Answers with the result fields resultStatus, result and memo; never a paid status unless a test set sPaidForTests. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<String, String>();
        if (sPaidForTests && notifyPaid(orderInfo)) {
            result.put("resultStatus", "9000");
            result.put("result", orderInfo);
            result.put("memo", "");
            return result;
        }
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "cancelled by user");
        return result;
    }

    /** Posts the notice of payment to the order's notify_url; true when that server took it. */
    private static boolean notifyPaid(String orderInfo) {
        try {
            Map<String, String> order = new HashMap<String, String>();
            for (String pair : orderInfo.split("&")) {
                int eq = pair.indexOf('=');
                order.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
            JSONObject biz = new JSONObject(order.get("biz_content"));
            String notice = "out_trade_no=" + URLEncoder.encode(biz.getString("out_trade_no"), "UTF-8")
                    + "&total_amount=" + URLEncoder.encode(biz.getString("total_amount"), "UTF-8")
                    + "&trade_status=TRADE_SUCCESS";
            String url = order.get("notify_url").replaceFirst("^https?://203\\.0\\.113\\.10?(?=/)",
                    System.getProperty("maritime.api", "http://127.0.0.1:8089"));
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(notice.getBytes("UTF-8"));
            out.close();
            Scanner answer = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
            boolean taken = new JSONObject(answer.next()).optInt("resultCode", -1) == 0;
            connection.disconnect();
            return taken;
        } catch (Exception e) {
            return false;
        }
    }
}
