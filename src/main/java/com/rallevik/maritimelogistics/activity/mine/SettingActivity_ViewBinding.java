package com.rallevik.maritimelogistics.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.rallevik.maritimelogistics.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View view2131296828;

  private View view2131296831;

  private View view2131296422;

  private View view2131296829;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_setting_update_pwd, "field 'rl_setting_update_pwd' and method 'onClick'");
    target.rl_setting_update_pwd = Utils.castView(view, R.id.rl_setting_update_pwd, "field 'rl_setting_update_pwd'", RelativeLayout.class);
    view2131296828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting_logout, "field 'btn_setting_logout' and method 'onClick'");
    target.btn_setting_logout = Utils.castView(view, R.id.btn_setting_logout, "field 'btn_setting_logout'", Button.class);
    view2131296831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_version, "field 'rl_setting_version' and method 'onClick'");
    target.rl_setting_version = Utils.castView(view, R.id.rl_setting_version, "field 'rl_setting_version'", RelativeLayout.class);
    view2131296422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_setting_version = Utils.findRequiredViewAsType(source, R.id.tv_setting_version, "field 'tv_setting_version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_setting_switch, "field 'ivSettingSwitch' and method 'onClick'");
    target.ivSettingSwitch = Utils.castView(view, R.id.iv_setting_switch, "field 'ivSettingSwitch'", ImageView.class);
    view2131296829 = view;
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
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_setting_update_pwd = null;
    target.btn_setting_logout = null;
    target.rl_setting_version = null;
    target.tv_setting_version = null;
    target.ivSettingSwitch = null;

    view2131296828.setOnClickListener(null);
    view2131296828 = null;
    view2131296831.setOnClickListener(null);
    view2131296831 = null;
    view2131296422.setOnClickListener(null);
    view2131296422 = null;
    view2131296829.setOnClickListener(null);
    view2131296829 = null;
  }
}
