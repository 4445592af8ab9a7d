/*
 * Displays one HelpInfo as a list row, putting its title into the enter-style item view of the
 * item_list_commom_problem layout.
 */
package com.rallevik.maritimelogistics.holder;

import butterknife.BindView;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.domain.HelpInfo;
import com.rallevik.maritimelogistics.view.WzhItemEnterView;

public class CommonProblemHolder extends WzhBaseHolder<HelpInfo> {
    @BindView(R.id.item_common_problem)
    WzhItemEnterView item_common_problem;
    @Override
    protected void updateView() {
        HelpInfo helpInfo = getItemData();
        item_common_problem.setEnterTitle(helpInfo.getTitle());
    }

    @Override
    protected int viewIds() {
        return R.layout.item_list_commom_problem;
    }
}
