/*
 * Binds views from an UpdateDriverTripNumActivity's layout into that activity's fields and routes
 * their events back to it: taps on the up and down views go to onClick, and edits in the number
 * field go to textChanged. The constructor looks each view up by id, failing with the quoted
 * description if one is missing. It also keeps the three event views and the text watcher, so that
 * unbind can later detach them. unbind may run only once; it clears the activity's fields and
 * removes every listener it added.
 */
package com.rallevik.maritimelogistics.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;

public class UpdateDriverTripNumActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings were already
   * cleared.
   */
  private UpdateDriverTripNumActivity target;

  private View driverDownView;
  /**
   * Kept because removeTextChangedListener matches by instance, so only this exact watcher can be
   * detached later.
   */
  private TextWatcher driverNumWatcher;
  private View driverNumView;
  private View driverUpView;

  @UiThread
  public UpdateDriverTripNumActivity_ViewBinding(UpdateDriverTripNumActivity target) {
    // Searches from the window's decor view, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateDriverTripNumActivity_ViewBinding(UpdateDriverTripNumActivity target, View source) {
    this.target = target;

    target.iv_update_tang_old_head = Utils.findRequiredViewAsType(source, R.id.iv_update_tang_old_head, "field 'iv_update_tang_old_head'", ImageView.class);
    target.tv_update_tang_old_driver_name = Utils.findRequiredViewAsType(source, R.id.tv_update_tang_old_driver_name, "field 'tv_update_tang_old_driver_name'", TextView.class);
    target.tv_update_tang_old_driver_select = Utils.findRequiredViewAsType(source, R.id.tv_update_tang_old_driver_select, "field 'tv_update_tang_old_driver_select'", TextView.class);
    target.tv_update_tang_old_driver_run = Utils.findRequiredViewAsType(source, R.id.tv_update_tang_old_driver_run, "field 'tv_update_tang_old_driver_run'", TextView.class);
    target.tv_update_tang_old_driver_update = Utils.findRequiredViewAsType(source, R.id.tv_update_tang_old_driver_update, "field 'tv_update_tang_old_driver_update'", TextView.class);
    target.iv_update_tang_new_head = Utils.findRequiredViewAsType(source, R.id.iv_update_tang_new_head, "field 'iv_update_tang_new_head'", ImageView.class);
    // This view needs both a field and a listener, so it is fetched once as a plain View and then
    // cast with castView.
    View view = Utils.findRequiredView(source, R.id.tv_item_driver_down, "field 'tv_item_driver_down' and method 'onClick'");
    target.tv_item_driver_down = Utils.castView(view, R.id.tv_item_driver_down, "field 'tv_item_driver_down'", TextView.class);
    driverDownView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_item_driver_num, "field 'et_item_driver_num' and method 'textChanged'");
    target.et_item_driver_num = Utils.castView(view, R.id.et_item_driver_num, "field 'et_item_driver_num'", EditText.class);
    driverNumView = view;
    // Only onTextChanged forwards to the activity; the before and after hooks do nothing.
    driverNumWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Passes the text, the start index, the count of replaced characters and the count of new
        // characters, in TextWatcher order.
        target.textChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(driverNumWatcher);
    view = Utils.findRequiredView(source, R.id.tv_item_driver_up, "field 'tv_item_driver_up' and method 'onClick'");
    target.tv_item_driver_up = Utils.castView(view, R.id.tv_item_driver_up, "field 'tv_item_driver_up'", TextView.class);
    driverUpView = view;
    // Up and down share one onClick handler, so the activity must tell them apart by the view it
    // receives, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_item_driver_num = Utils.findRequiredViewAsType(source, R.id.ll_item_driver_num, "field 'll_item_driver_num'", LinearLayout.class);
    target.ll_update_tang_num = Utils.findRequiredViewAsType(source, R.id.ll_update_tang_num, "field 'll_update_tang_num'", LinearLayout.class);
    target.tv_update_tang_new_driver_name = Utils.findRequiredViewAsType(source, R.id.tv_update_tang_new_driver_name, "field 'tv_update_tang_new_driver_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateDriverTripNumActivity target = this.target;
    // A second call fails here rather than on the already-cleared view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_update_tang_old_head = null;
    target.tv_update_tang_old_driver_name = null;
    target.tv_update_tang_old_driver_select = null;
    target.tv_update_tang_old_driver_run = null;
    target.tv_update_tang_old_driver_update = null;
    target.iv_update_tang_new_head = null;
    target.tv_item_driver_down = null;
    target.et_item_driver_num = null;
    target.tv_item_driver_up = null;
    target.ll_item_driver_num = null;
    target.ll_update_tang_num = null;
    target.tv_update_tang_new_driver_name = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    driverDownView.setOnClickListener(null);
    driverDownView = null;
    ((TextView) driverNumView).removeTextChangedListener(driverNumWatcher);
    driverNumWatcher = null;
    driverNumView = null;
    driverUpView.setOnClickListener(null);
    driverUpView = null;
  }
}
