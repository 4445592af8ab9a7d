package com.rallevik.maritimelogistics.activity.mine.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.view.WzhItemEnterView;

public class ManagerEmployeeActivity_ViewBinding implements Unbinder {
  private ManagerEmployeeActivity target;

  private View view2131296635;

  private View view2131296636;

  @UiThread
  public ManagerEmployeeActivity_ViewBinding(ManagerEmployeeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerEmployeeActivity_ViewBinding(final ManagerEmployeeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_manager_employee_add, "field 'rl_manager_employee_add' and method 'onClick'");
    target.rl_manager_employee_add = Utils.castView(view, R.id.rl_manager_employee_add, "field 'rl_manager_employee_add'", WzhItemEnterView.class);
    view2131296635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_manager_employee_list, "field 'rl_manager_employee_list' and method 'onClick'");
    target.rl_manager_employee_list = Utils.castView(view, R.id.rl_manager_employee_list, "field 'rl_manager_employee_list'", WzhItemEnterView.class);
    view2131296636 = view;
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
    ManagerEmployeeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_manager_employee_add = null;
    target.rl_manager_employee_list = null;

    view2131296635.setOnClickListener(null);
    view2131296635 = null;
    view2131296636.setOnClickListener(null);
    view2131296636 = null;
  }
}
