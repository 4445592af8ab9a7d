package com.rallevik.maritimelogistics.activity.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.view.WzhItemEnterView;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  private View view2131296671;

  private View view2131296672;

  private View view2131296673;

  private View view2131296674;

  private View view2131296675;

  private View view2131296676;

  private View view2131296677;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    target.tv_wallet_money = Utils.findRequiredViewAsType(source, R.id.tv_wallet_money, "field 'tv_wallet_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_wallet_dyj, "field 'rl_wallet_dyj' and method 'onClick'");
    target.rl_wallet_dyj = Utils.castView(view, R.id.rl_wallet_dyj, "field 'rl_wallet_dyj'", WzhItemEnterView.class);
    view2131296671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wallet_cz, "field 'rl_wallet_cz' and method 'onClick'");
    target.rl_wallet_cz = Utils.castView(view, R.id.rl_wallet_cz, "field 'rl_wallet_cz'", WzhItemEnterView.class);
    view2131296672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wallet_zd, "field 'rl_wallet_zd' and method 'onClick'");
    target.rl_wallet_zd = Utils.castView(view, R.id.rl_wallet_zd, "field 'rl_wallet_zd'", WzhItemEnterView.class);
    view2131296673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wallet_tx, "field 'rl_wallet_tx' and method 'onClick'");
    target.rl_wallet_tx = Utils.castView(view, R.id.rl_wallet_tx, "field 'rl_wallet_tx'", WzhItemEnterView.class);
    view2131296674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wallet_yhk, "field 'rl_wallet_yhk' and method 'onClick'");
    target.rl_wallet_yhk = Utils.castView(view, R.id.rl_wallet_yhk, "field 'rl_wallet_yhk'", WzhItemEnterView.class);
    view2131296675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wallet_pwd, "field 'rl_wallet_pwd' and method 'onClick'");
    target.rl_wallet_pwd = Utils.castView(view, R.id.rl_wallet_pwd, "field 'rl_wallet_pwd'", WzhItemEnterView.class);
    view2131296676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wallet_safe_money, "field 'rlWalletSafeMoney' and method 'onClick'");
    target.rlWalletSafeMoney = Utils.castView(view, R.id.rl_wallet_safe_money, "field 'rlWalletSafeMoney'", WzhItemEnterView.class);
    view2131296677 = view;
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
    MyWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_wallet_money = null;
    target.rl_wallet_dyj = null;
    target.rl_wallet_cz = null;
    target.rl_wallet_zd = null;
    target.rl_wallet_tx = null;
    target.rl_wallet_yhk = null;
    target.rl_wallet_pwd = null;
    target.rlWalletSafeMoney = null;

    view2131296671.setOnClickListener(null);
    view2131296671 = null;
    view2131296672.setOnClickListener(null);
    view2131296672 = null;
    view2131296673.setOnClickListener(null);
    view2131296673 = null;
    view2131296674.setOnClickListener(null);
    view2131296674 = null;
    view2131296675.setOnClickListener(null);
    view2131296675 = null;
    view2131296676.setOnClickListener(null);
    view2131296676 = null;
    view2131296677.setOnClickListener(null);
    view2131296677 = null;
  }
}
