/*
 * Connects EditBankCardActivity's views to its fields and handlers. The constructor looks up each
 * required view under the source root and casts it into the activity's field. Delete icons and
 * buttons get debounced click listeners that call target.onClick. The four edit texts get text
 * watchers that call target.textChanged. Each listened view and each watcher is also kept here, so
 * unbind can detach exactly the instances that were attached. Construct once on the UI thread
 * after the views exist, then unbind once; a second unbind throws IllegalStateException.
 */
package com.rallevik.maritimelogistics.activity.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;

/**
 * Holds strong references to the activity and its views until unbind, so it must not outlive the
 * activity.
 */
public class EditBankCardActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null and uses that null to detect a repeated call.
   */
  private EditBankCardActivity target;

  /**
   * Each View field keeps one listened view so unbind can reach it even after the activity's own
   * field has been cleared.
   */
  private View view2131296520;

  private View view2131296409;

  /**
   * The exact watcher instance added in the constructor, because removeTextChangedListener only
   * removes the instance that was added, not an equal new one.
   */
  private TextWatcher view2131296409TextWatcher;

  private View view2131296521;

  private View view2131296407;

  private TextWatcher view2131296407TextWatcher;

  private View view2131296522;

  private View view2131296408;

  private TextWatcher view2131296408TextWatcher;

  private View view2131296410;

  private TextWatcher view2131296410TextWatcher;

  private View view2131296306;

  private View view2131296305;

  /**
   * Searches the whole window from its decor view, so every bound id must be present somewhere in
   * the activity's window.
   */
  @UiThread
  public EditBankCardActivity_ViewBinding(EditBankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditBankCardActivity_ViewBinding(final EditBankCardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_delete_1, "field 'iv_delete_1' and method 'onClick'");
    target.iv_delete_1 = Utils.castView(view, R.id.iv_delete_1, "field 'iv_delete_1'", ImageView.class);
    view2131296520 = view;
    // The debouncing listener drops a repeat tap that arrives before the previous click has been
    // released, so one fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_edit_bc_no, "field 'et_edit_bc_no' and method 'textChanged'");
    target.et_edit_bc_no = Utils.castView(view, R.id.et_edit_bc_no, "field 'et_edit_bc_no'", EditText.class);
    view2131296409 = view;
    // Only onTextChanged forwards; before and after are no-ops. All four edit texts call the same
    // textChanged without the view, so the activity can only tell the source apart by reading its
    // own fields.
    view2131296409TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.textChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296409TextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_delete_2, "field 'iv_delete_2' and method 'onClick'");
    target.iv_delete_2 = Utils.castView(view, R.id.iv_delete_2, "field 'iv_delete_2'", ImageView.class);
    view2131296521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_edit_bc_msg, "field 'et_edit_bc_msg' and method 'textChanged'");
    target.et_edit_bc_msg = Utils.castView(view, R.id.et_edit_bc_msg, "field 'et_edit_bc_msg'", EditText.class);
    view2131296407 = view;
    view2131296407TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.textChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296407TextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_delete_3, "field 'iv_delete_3' and method 'onClick'");
    target.iv_delete_3 = Utils.castView(view, R.id.iv_delete_3, "field 'iv_delete_3'", ImageView.class);
    view2131296522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_edit_bc_name, "field 'et_edit_bc_name' and method 'textChanged'");
    target.et_edit_bc_name = Utils.castView(view, R.id.et_edit_bc_name, "field 'et_edit_bc_name'", EditText.class);
    view2131296408 = view;
    view2131296408TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.textChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296408TextWatcher);
    view = Utils.findRequiredView(source, R.id.et_edit_bc_vcode, "field 'et_edit_bc_vcode' and method 'textChanged'");
    target.et_edit_bc_vcode = Utils.castView(view, R.id.et_edit_bc_vcode, "field 'et_edit_bc_vcode'", EditText.class);
    view2131296410 = view;
    view2131296410TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.textChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296410TextWatcher);
    // Both buttons share onClick with the delete icons, so the activity dispatches on view id.
    view = Utils.findRequiredView(source, R.id.btn_edit_bc_vcode, "field 'btn_edit_bc_vcode' and method 'onClick'");
    target.btn_edit_bc_vcode = Utils.castView(view, R.id.btn_edit_bc_vcode, "field 'btn_edit_bc_vcode'", Button.class);
    view2131296306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_bc_save, "field 'btn_edit_bc_save' and method 'onClick'");
    target.btn_edit_bc_save = Utils.castView(view, R.id.btn_edit_bc_save, "field 'btn_edit_bc_save'", Button.class);
    view2131296305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Runs the teardown in two stages: first it clears the activity's fields, then it detaches the
   * listeners through the fields stored here.
   */
  @Override
  @CallSuper
  public void unbind() {
    EditBankCardActivity target = this.target;
    // Guards against double unbind; the target is cleared before any other step, so even a partial
    // second call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_delete_1 = null;
    target.et_edit_bc_no = null;
    target.iv_delete_2 = null;
    target.et_edit_bc_msg = null;
    target.iv_delete_3 = null;
    target.et_edit_bc_name = null;
    target.et_edit_bc_vcode = null;
    target.btn_edit_bc_vcode = null;
    target.btn_edit_bc_save = null;

    // Detaching removes the view-to-listener-to-activity reference chain, so a view kept alive
    // elsewhere cannot keep the activity alive.
    view2131296520.setOnClickListener(null);
    view2131296520 = null;
    ((TextView) view2131296409).removeTextChangedListener(view2131296409TextWatcher);
    view2131296409TextWatcher = null;
    view2131296409 = null;
    view2131296521.setOnClickListener(null);
    view2131296521 = null;
    ((TextView) view2131296407).removeTextChangedListener(view2131296407TextWatcher);
    view2131296407TextWatcher = null;
    view2131296407 = null;
    view2131296522.setOnClickListener(null);
    view2131296522 = null;
    ((TextView) view2131296408).removeTextChangedListener(view2131296408TextWatcher);
    view2131296408TextWatcher = null;
    view2131296408 = null;
    ((TextView) view2131296410).removeTextChangedListener(view2131296410TextWatcher);
    view2131296410TextWatcher = null;
    view2131296410 = null;
    view2131296306.setOnClickListener(null);
    view2131296306 = null;
    view2131296305.setOnClickListener(null);
    view2131296305 = null;
  }
}
