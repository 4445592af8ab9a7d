package com.rallevik.maritimelogistics.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.view.CircleImageView;
import com.rallevik.maritimelogistics.view.WzhItemEnterView;

public class HomeMineFragment_ViewBinding implements Unbinder {
  private HomeMineFragment target;

  private View view2131297010;

  private View view2131297012;

  private View view2131297015;

  private View view2131297019;

  private View view2131297016;

  private View view2131297020;

  private View view2131297021;

  private View view2131297022;

  private View view2131297023;

  private View view2131297024;

  private View view2131297025;

  private View view2131297026;

  private View view2131297027;

  private View view2131297028;

  private View view2131297014;

  private View view2131297017;

  private View view2131297018;

  @UiThread
  public HomeMineFragment_ViewBinding(final HomeMineFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.civ_mine_head, "field 'civMineHead' and method 'onClick'");
    target.civMineHead = Utils.castView(view, R.id.civ_mine_head, "field 'civMineHead'", CircleImageView.class);
    view2131297010 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mine_auth_status, "field 'ivMineAuthStatus' and method 'onClick'");
    target.ivMineAuthStatus = Utils.castView(view, R.id.iv_mine_auth_status, "field 'ivMineAuthStatus'", ImageView.class);
    view2131297012 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvMineName'", TextView.class);
    target.tvMineCredit = Utils.findRequiredViewAsType(source, R.id.tv_mine_credit, "field 'tvMineCredit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mine_account_manager, "field 'llMineAccountManager' and method 'onClick'");
    target.llMineAccountManager = Utils.castView(view, R.id.ll_mine_account_manager, "field 'llMineAccountManager'", LinearLayout.class);
    view2131297015 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_dc_manager, "field 'rlMineDcManager' and method 'onClick'");
    target.rlMineDcManager = Utils.castView(view, R.id.rl_mine_dc_manager, "field 'rlMineDcManager'", WzhItemEnterView.class);
    view2131297019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_account_wallet, "field 'llMineAccountWallet' and method 'onClick'");
    target.llMineAccountWallet = Utils.castView(view, R.id.ll_mine_account_wallet, "field 'llMineAccountWallet'", LinearLayout.class);
    view2131297016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_my_wallet, "field 'rlMineMyWallet' and method 'onClick'");
    target.rlMineMyWallet = Utils.castView(view, R.id.rl_mine_my_wallet, "field 'rlMineMyWallet'", WzhItemEnterView.class);
    view2131297020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_credit_degree, "field 'rlMineCreditDegree' and method 'onClick'");
    target.rlMineCreditDegree = Utils.castView(view, R.id.rl_mine_credit_degree, "field 'rlMineCreditDegree'", WzhItemEnterView.class);
    view2131297021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_db_pay, "field 'rlMineDbPay' and method 'onClick'");
    target.rlMineDbPay = Utils.castView(view, R.id.rl_mine_db_pay, "field 'rlMineDbPay'", WzhItemEnterView.class);
    view2131297022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_problem, "field 'rlMineProblem' and method 'onClick'");
    target.rlMineProblem = Utils.castView(view, R.id.rl_mine_problem, "field 'rlMineProblem'", WzhItemEnterView.class);
    view2131297023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_about_us, "field 'rlMineAboutUs' and method 'onClick'");
    target.rlMineAboutUs = Utils.castView(view, R.id.rl_mine_about_us, "field 'rlMineAboutUs'", WzhItemEnterView.class);
    view2131297024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_feedback, "field 'rlMineFeedback' and method 'onClick'");
    target.rlMineFeedback = Utils.castView(view, R.id.rl_mine_feedback, "field 'rlMineFeedback'", WzhItemEnterView.class);
    view2131297025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_share, "field 'rlMineShare' and method 'onClick'");
    target.rlMineShare = Utils.castView(view, R.id.rl_mine_share, "field 'rlMineShare'", WzhItemEnterView.class);
    view2131297026 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_service, "field 'rlMineService' and method 'onClick'");
    target.rlMineService = Utils.castView(view, R.id.rl_mine_service, "field 'rlMineService'", WzhItemEnterView.class);
    view2131297027 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_setting, "field 'rlMineSetting' and method 'onClick'");
    target.rlMineSetting = Utils.castView(view, R.id.rl_mine_setting, "field 'rlMineSetting'", WzhItemEnterView.class);
    view2131297028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hm_more, "field 'tvHmMore' and method 'onClick'");
    target.tvHmMore = Utils.castView(view, R.id.tv_hm_more, "field 'tvHmMore'", TextView.class);
    view2131297014 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_wallet, "field 'llMineWallet' and method 'onClick'");
    target.llMineWallet = Utils.castView(view, R.id.ll_mine_wallet, "field 'llMineWallet'", LinearLayout.class);
    view2131297017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_auth, "field 'rl_auth' and method 'onClick'");
    target.rl_auth = Utils.castView(view, R.id.rl_auth, "field 'rl_auth'", WzhItemEnterView.class);
    view2131297018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civMineHead = null;
    target.ivMineAuthStatus = null;
    target.tvMineName = null;
    target.tvMineCredit = null;
    target.llMineAccountManager = null;
    target.rlMineDcManager = null;
    target.llMineAccountWallet = null;
    target.rlMineMyWallet = null;
    target.rlMineCreditDegree = null;
    target.rlMineDbPay = null;
    target.rlMineProblem = null;
    target.rlMineAboutUs = null;
    target.rlMineFeedback = null;
    target.rlMineShare = null;
    target.rlMineService = null;
    target.rlMineSetting = null;
    target.tvHmMore = null;
    target.llMineWallet = null;
    target.rl_auth = null;

    view2131297010.setOnClickListener(null);
    view2131297010 = null;
    view2131297012.setOnClickListener(null);
    view2131297012 = null;
    view2131297015.setOnClickListener(null);
    view2131297015 = null;
    view2131297019.setOnClickListener(null);
    view2131297019 = null;
    view2131297016.setOnClickListener(null);
    view2131297016 = null;
    view2131297020.setOnClickListener(null);
    view2131297020 = null;
    view2131297021.setOnClickListener(null);
    view2131297021 = null;
    view2131297022.setOnClickListener(null);
    view2131297022 = null;
    view2131297023.setOnClickListener(null);
    view2131297023 = null;
    view2131297024.setOnClickListener(null);
    view2131297024 = null;
    view2131297025.setOnClickListener(null);
    view2131297025 = null;
    view2131297026.setOnClickListener(null);
    view2131297026 = null;
    view2131297027.setOnClickListener(null);
    view2131297027 = null;
    view2131297028.setOnClickListener(null);
    view2131297028 = null;
    view2131297014.setOnClickListener(null);
    view2131297014 = null;
    view2131297017.setOnClickListener(null);
    view2131297017 = null;
    view2131297018.setOnClickListener(null);
    view2131297018 = null;
  }
}
