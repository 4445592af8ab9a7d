/*
 * Binds one bank card row. updateView shows the card number through StringUtil.replacePwdStr and
 * attaches a fresh swipe listener built from the adapter's list view and swipe views on every
 * bind. A click on either bound id first closes the swipe through that listener; only the edit id
 * then opens EditBankCardActivity with the card passed as the Serializable extra "bankCardInfo".
 */
package com.rallevik.maritimelogistics.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.activity.mine.wallet.BankCardListActivity;
import com.rallevik.maritimelogistics.activity.mine.wallet.EditBankCardActivity;
import com.rallevik.maritimelogistics.base.WzhBaseHolder;
import com.rallevik.maritimelogistics.domain.BankCardInfo;
import com.rallevik.maritimelogistics.listener.WzhSwipeListener;
import com.rallevik.maritimelogistics.utils.StringUtil;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhSwipeView;

import java.io.Serializable;

public class BankCardHolder extends WzhBaseHolder<BankCardInfo> {
    @BindView(R.id.tv_item_bc_no)
    TextView tv_item_bc_no;
    @BindView(R.id.tv_item_bc_edit)
    TextView tv_item_bc_edit;
    @BindView(R.id.wsv_bank_card)
    WzhSwipeView wsv_bank_card;
    private BankCardListActivity.BankCardAdapter mBankCardAdapter;
    private BankCardInfo mBankCardInfo;
    private WzhSwipeListener mWzhSwipeListener;

    public BankCardHolder(BankCardListActivity.BankCardAdapter bankCardAdapter) {
        this.mBankCardAdapter = bankCardAdapter;
    }

    @Override
    protected void updateView() {
        mBankCardInfo = getItemData();
        tv_item_bc_no.setText(StringUtil.replacePwdStr(mBankCardInfo.getCarNo()));
        // A new listener replaces the previous one on each bind, so a recycled row always tracks
        // the adapter's current list and swipe views.
        mWzhSwipeListener = new WzhSwipeListener(mBankCardAdapter.getListView(), mBankCardAdapter.getSwipeViews());
        wsv_bank_card.setOnWzhSwipedListener(mWzhSwipeListener);
    }

    @Override
    protected int viewIds() {
        return R.layout.item_list_bank_card;
    }

    @OnClick({R.id.tv_item_bc_no,R.id.tv_item_bc_edit})
    @Override
    public void onClick(View view) {
        // Runs for both ids before the switch, so tapping the number only closes the swipe and
        // does nothing else.
        mWzhSwipeListener.isCloseSwipe();
        switch (view.getId()) {
            case R.id.tv_item_bc_edit:
                editBankCard();
                break;
        }
    }

    private void editBankCard() {
        WzhUIUtil.startActivity(EditBankCardActivity.class, null, null, new String[]{"bankCardInfo"}, new Serializable[]{mBankCardInfo});
    }
}
