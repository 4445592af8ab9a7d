/*
 * Shows the text of one help topic. If the intent carries a HelpInfo, its title and content are
 * used and no request is made. Otherwise the problem_type extra selects a help category, and the
 * first entry of the fetched list is displayed. loadHttpDataResult decides whether initData may
 * run, and initData reads whichever source is set.
 */
package com.rallevik.maritimelogistics.activity.mine;

import android.widget.TextView;

import butterknife.BindView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseActivity;
import com.rallevik.maritimelogistics.domain.HelpInfo;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhOkHttpManager;
import com.rallevik.maritimelogistics.http.okhttpUtil.WzhRequestCallback;
import com.rallevik.maritimelogistics.view.WzhLoadPagerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllProblemActivity extends WzhBaseActivity {
    @BindView(R.id.tv_problem_content)
    TextView tv_problem_content;
    private HelpInfo mHelpInfo;
    private List<HelpInfo> mHelpInfos;
    private int mProblemType;
    /**
     * 信用问题
     */
    public static final int CREDIT_TYPE = 0;
    /**
     * 关于我们
     */
    public static final int ABOUT_US = 1;

    @Override
    protected void initTitleBar() {
        // CREDIT_TYPE is the default when the extra is absent. Both extras are stored here because
        // getProblemTitle, loadHttpData and initData all read them.
        mProblemType = getIntent().getIntExtra("problem_type", CREDIT_TYPE);
        mHelpInfo = (HelpInfo) getIntent().getSerializableExtra("helpInfo");
        tv_base_center_title.setText(getProblemTitle());
    }

    /**
     * 获取问题标题
     */
    private String getProblemTitle() {
        // Example: with no HelpInfo and problem_type 1, the title is "关于我们". Any type other than
        // CREDIT_TYPE gets that title.
        return mHelpInfo != null ? mHelpInfo.getTitle() : (mProblemType == CREDIT_TYPE ? "信用问题" : "关于我们");
    }

    @Override
    protected void loadHttpData() {
        if (mHelpInfo != null) {
            loadDataFinish();
        } else {
            // CREDIT_TYPE maps to status "3" and every other type maps to "2".
            loadHelpData(mProblemType == CREDIT_TYPE ? "3" : "2");
        }
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        // A passed HelpInfo gives SUCCESS. A null or empty fetched list gives ERROR. Otherwise the
        // first entry alone is checked.
        return mHelpInfo != null ? WzhLoadPagerView.LoadTaskResult.SUCCESS : (mHelpInfos == null || mHelpInfos.isEmpty()) ? WzhLoadPagerView.LoadTaskResult.ERROR : checkLoadData(mHelpInfos.get(0));
    }

    @Override
    protected int successViewIds() {
        return R.layout.activity_problem;
    }

    @Override
    protected void initData() {
        // This depends on loadHttpDataResult having succeeded: either mHelpInfo is set or
        // mHelpInfos has at least one entry, or else get(0) would fail.
        tv_problem_content.setText(mHelpInfo != null ? mHelpInfo.getContent() : mHelpInfos.get(0).getContent());
    }

    /**
     * 加载帮助列表
     *
     * @param status 2 关于我们      3 信用
     */
    private void loadHelpData(String status) {
        Map<String, String> map = new HashMap<>();
        map.put("status", status);
        // Only the first page of up to 10 entries is requested, and only entry 0 is ever shown.
        map.put("page", "0");
        map.put("pageSize", "10");
        WzhOkHttpManager.wzhPost("http://203.0.113.10/logistics/api/publicApiController/helpList", map, new WzhRequestCallback<List<HelpInfo>>() {
            @Override
            public void onResponse(List<HelpInfo> helpInfos) {
                mHelpInfos = helpInfos;
                loadDataFinish();
            }

            @Override
            public void onError() {
                // loadDataFinish is still called on error so the result check runs. mHelpInfos is
                // left as it was, which is null if nothing was loaded before.
                loadDataFinish();
            }
        });
    }
}
