/*
 * Displays one help text, taken either directly from a HelpInfo passed in the intent or fetched
 * from the help list endpoint by category. initData picks the source: a passed HelpInfo wins.
 * Otherwise "problem_type" selects the credit category (CREDIT_TYPE) or the about-us category
 * (ABOUT_US), and CREDIT_TYPE is also the default when the extra is missing. For fetched results,
 * the first entry's content fills tv_problem_content.
 */
package com.rallevik.maritimelogistics.activity;

import android.view.View;
import android.widget.TextView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.HelpInfo;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllProblemActivity extends WzhBaseActivity {
    /**
     * Values that callers put under the "problem_type" extra.
     */
    public static final int CREDIT_TYPE = 0;
    public static final int ABOUT_US = 1;
    @ViewInject(R.id.tv_problem_content)
    private TextView tv_problem_content;

    @Override
    protected View contentView() {
        return UIUtil.getLayout(R.layout.activity_problem);
    }

    @Override
    protected void initData() {
        // With no extra the type is CREDIT_TYPE, so a bare launch with no HelpInfo loads status
        // "3".
        int type = getIntent().getIntExtra("problem_type",CREDIT_TYPE);
        HelpInfo helpInfo = (HelpInfo) getIntent().getSerializableExtra("helpInfo");
        if (helpInfo != null) {
            tv_base_left.setText(helpInfo.title);
            tv_problem_content.setText(helpInfo.content);
        }else if (type == CREDIT_TYPE) {
            tv_base_left.setText("信用问题");
            loadHelpData("3");
        }else if (type == ABOUT_US) {
            loadHelpData("2");
            tv_base_left.setText("关于我们");
        }
    }

    private void loadHelpData(String status){
        Map<String,String> map = new HashMap<>();
        map.put("status",status);
        // Asks for page "0" with a page size of "10", but only the first returned entry is
        // displayed.
        map.put("page","0");
        map.put("pageSize","10");
        WzhWaitDialog.showDialog();
        WzhOkHttpClient.resultDataListPostMap("http://203.0.113.10/logistics/api/publicApiController/helpList", map, HelpInfo.class, new WzhOkHttpClient.CallBack() {
            @Override
            public void onSuccessResponse(String response, Object json) {
                HelpInfo helpInfo = (HelpInfo) json;
                List<HelpInfo> resultData = helpInfo.resultData;
                // A null or empty result list leaves the content text as it was in the layout.
                if (resultData != null && resultData.size() > 0) {
                    HelpInfo h = resultData.get(0);
                    tv_problem_content.setText(h.content);
                }
            }

            @Override
            public void onFail() {

            }
        });
    }

    @Override
    protected void bindListener() {

    }

    @Override
    protected void handlerClick(int ids) {

    }

    @Override
    protected void textChanged(CharSequence s, int start, int before,
                               int count) {

    }
}
