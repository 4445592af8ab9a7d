/*
 * Connects ComplaintForwardersActivity to its layout for ButterKnife. The constructor looks up
 * every bound view by id and stores it in the activity's fields. It attaches a debouncing click
 * listener to the six reason rows and the submit button, and each listener forwards to the
 * activity's onClick. The seven clickable views are also kept in this object's own fields so
 * unbind can detach their listeners. unbind clears the activity's view fields and those listeners,
 * and it may run only once per binding.
 */
package com.rallevik.maritimelogistics.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;

public class ComplaintForwardersActivity_ViewBinding implements Unbinder {
  private ComplaintForwardersActivity target;

  /**
   * One field per clickable view, filled in the order the constructor binds them; they exist only
   * so unbind can remove the listeners.
   */
  private View view2131297034;

  private View view2131297035;

  private View view2131297033;

  private View view2131297030;

  private View view2131297031;

  private View view2131297032;

  private View view2131296299;

  @UiThread
  public ComplaintForwardersActivity_ViewBinding(ComplaintForwardersActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintForwardersActivity_ViewBinding(final ComplaintForwardersActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, and the message names the field.
    target.iv_complaint_1 = Utils.findRequiredViewAsType(source, R.id.iv_complaint_1, "field 'iv_complaint_1'", ImageView.class);
    // Clickable views are first found as plain Views so the same reference can be stored here for
    // unbind and cast for the activity's field.
    view = Utils.findRequiredView(source, R.id.rl_complaint_xxf, "field 'rl_complaint_xxf' and method 'onClick'");
    target.rl_complaint_xxf = Utils.castView(view, R.id.rl_complaint_xxf, "field 'rl_complaint_xxf'", RelativeLayout.class);
    view2131297034 = view;
    // DebouncingOnClickListener drops further taps that arrive before the main thread runs its
    // next posted task, so a quick double tap on submit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_complaint_2 = Utils.findRequiredViewAsType(source, R.id.iv_complaint_2, "field 'iv_complaint_2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_complaint_yf, "field 'rl_complaint_yf' and method 'onClick'");
    target.rl_complaint_yf = Utils.castView(view, R.id.rl_complaint_yf, "field 'rl_complaint_yf'", RelativeLayout.class);
    view2131297035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_complaint_3 = Utils.findRequiredViewAsType(source, R.id.iv_complaint_3, "field 'iv_complaint_3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_complaint_phone, "field 'rl_complaint_phone' and method 'onClick'");
    target.rl_complaint_phone = Utils.castView(view, R.id.rl_complaint_phone, "field 'rl_complaint_phone'", RelativeLayout.class);
    view2131297033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_complaint_4 = Utils.findRequiredViewAsType(source, R.id.iv_complaint_4, "field 'iv_complaint_4'", ImageView.class);
    // textView is bound like the others but gets no click listener, because it is not in the
    // activity's OnClick id list.
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_complaint_hy, "field 'rl_complaint_hy' and method 'onClick'");
    target.rl_complaint_hy = Utils.castView(view, R.id.rl_complaint_hy, "field 'rl_complaint_hy'", RelativeLayout.class);
    view2131297030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_complaint_5 = Utils.findRequiredViewAsType(source, R.id.iv_complaint_5, "field 'iv_complaint_5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_complaint_hy_no, "field 'rl_complaint_hy_no' and method 'onClick'");
    target.rl_complaint_hy_no = Utils.castView(view, R.id.rl_complaint_hy_no, "field 'rl_complaint_hy_no'", RelativeLayout.class);
    view2131297031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_complaint_6 = Utils.findRequiredViewAsType(source, R.id.iv_complaint_6, "field 'iv_complaint_6'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_complaint_other, "field 'rl_complaint_other' and method 'onClick'");
    target.rl_complaint_other = Utils.castView(view, R.id.rl_complaint_other, "field 'rl_complaint_other'", RelativeLayout.class);
    view2131297032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The edit text has no listener; complaintForwarders reads its text only when submit is
    // clicked.
    target.et_complaint_content = Utils.findRequiredViewAsType(source, R.id.et_complaint_content, "field 'et_complaint_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_complaint, "field 'btn_complaint' and method 'onClick'");
    target.btn_complaint = Utils.castView(view, R.id.btn_complaint, "field 'btn_complaint'", Button.class);
    view2131296299 = view;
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
    ComplaintForwardersActivity target = this.target;
    // A second unbind fails fast instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a later call sees null and throws.
    this.target = null;

    target.iv_complaint_1 = null;
    target.rl_complaint_xxf = null;
    target.iv_complaint_2 = null;
    target.rl_complaint_yf = null;
    target.iv_complaint_3 = null;
    target.rl_complaint_phone = null;
    target.iv_complaint_4 = null;
    target.textView = null;
    target.rl_complaint_hy = null;
    target.iv_complaint_5 = null;
    target.rl_complaint_hy_no = null;
    target.iv_complaint_6 = null;
    target.rl_complaint_other = null;
    target.et_complaint_content = null;
    target.btn_complaint = null;

    // Removing each listener drops the callbacks that reference the activity, and nulling the
    // field releases the view itself.
    view2131297034.setOnClickListener(null);
    view2131297034 = null;
    view2131297035.setOnClickListener(null);
    view2131297035 = null;
    view2131297033.setOnClickListener(null);
    view2131297033 = null;
    view2131297030.setOnClickListener(null);
    view2131297030 = null;
    view2131297031.setOnClickListener(null);
    view2131297031 = null;
    view2131297032.setOnClickListener(null);
    view2131297032 = null;
    view2131296299.setOnClickListener(null);
    view2131296299 = null;
  }
}
