package com.rallevik.maritimelogistics.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.rallevik.maritimelogistics.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.v_driver_line = Utils.findRequiredView(source, R.id.v_driver_line, "field 'v_driver_line'");
    target.rg_main_menu = Utils.findRequiredViewAsType(source, R.id.rg_main_menu, "field 'rg_main_menu'", RadioGroup.class);
    target.rb_main_order = Utils.findRequiredViewAsType(source, R.id.rb_main_order, "field 'rb_main_order'", RadioButton.class);
    target.rb_main_order_manager = Utils.findRequiredViewAsType(source, R.id.rb_main_order_manager, "field 'rb_main_order_manager'", RadioButton.class);
    target.rb_main_msg = Utils.findRequiredViewAsType(source, R.id.rb_main_msg, "field 'rb_main_msg'", RadioButton.class);
    target.rb_main_contact = Utils.findRequiredViewAsType(source, R.id.rb_main_contact, "field 'rb_main_contact'", RadioButton.class);
    target.rb_main_mine = Utils.findRequiredViewAsType(source, R.id.rb_main_mine, "field 'rb_main_mine'", RadioButton.class);
    target.rb_driver_order = Utils.findRequiredViewAsType(source, R.id.rb_driver_order, "field 'rb_driver_order'", RadioButton.class);
    target.tv_main_notice = Utils.findRequiredViewAsType(source, R.id.tv_main_notice, "field 'tv_main_notice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v_driver_line = null;
    target.rg_main_menu = null;
    target.rb_main_order = null;
    target.rb_main_order_manager = null;
    target.rb_main_msg = null;
    target.rb_main_contact = null;
    target.rb_main_mine = null;
    target.rb_driver_order = null;
    target.tv_main_notice = null;
  }
}
