/*
 * Binds an AuthenticationActivity's layout views to the activity's fields and routes their events
 * back into it. The constructor looks up each required view by resource id and casts it to the
 * field's type. It attaches a TextWatcher to five EditTexts that forwards onTextChanged to
 * target.textChanged, and a DebouncingOnClickListener to ten views that forwards to
 * target.onClick. The views that carry listeners are also kept in private fields, so unbind can
 * detach exactly those listeners after it has cleared the activity's fields. Build the binding
 * once, on the UI thread, after the layout is in place; unbind may succeed only once.
 */
package com.rallevik.maritimelogistics.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;

/**
 * Holds the activity while bound and the listener-bearing views, so the activity's fields can be
 * released and every listener detached in one call.
 */
public class AuthenticationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null exactly between construction and unbind; unbind uses a null value here to detect a
   * second call.
   */
  private AuthenticationActivity target;

  /**
   * These private copies point at the same views as the activity's fields, but unbind nulls those
   * fields first and still needs the views to detach listeners. The watcher references are kept
   * because removeTextChangedListener removes by identity, so a new watcher instance would not
   * match.
   */
  private View et_auth_name_view;
  private TextWatcher et_auth_name_watcher;
  private View et_auth_id_view;
  private TextWatcher et_auth_id_watcher;
  private View et_auth_car_no_view;
  private TextWatcher et_auth_car_no_watcher;
  private View et_auth_car_age_view;
  private TextWatcher et_auth_car_age_watcher;
  /**
   * Click-only views need no listener field, since setOnClickListener(null) replaces the single
   * click listener a view holds.
   */
  private View rl_auth_tglx_view;
  private View et_auth_car_zs_view;
  private TextWatcher et_auth_car_zs_watcher;
  private View iv_auth_head_view;
  private View iv_auth_id_view;
  private View iv_auth_sc_id_view;
  private View iv_auth_yyzz_view;
  private View iv_auth_jz_view;
  private View iv_auth_mpz_view;
  private View iv_auth_xsz_view;
  private View rl_auth_gk_view;
  private View btn_auth_next_view;

  @UiThread
  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    // Searches from the window's decor view, so every id below must already exist in the window;
    // call this after the content view is set or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
    // Assigned before any lookup so that unbind's guard sees a bound target even if it is reached
    // after a partial failure elsewhere.
    this.target = target;

    // Reused scratch reference for views that need both a typed field and a listener.
    View view;
    // Throws IllegalStateException, with the quoted description in its message, if the id is
    // absent or the view is not a TextView.
    target.tv_auth_step1 = Utils.findRequiredViewAsType(source, R.id.tv_auth_step1, "field 'tv_auth_step1'", TextView.class);
    // Kept as a plain View, so no cast and no type check happen.
    target.v_auth_line = Utils.findRequiredView(source, R.id.v_auth_line, "field 'v_auth_line'");
    target.tv_auth_step2 = Utils.findRequiredViewAsType(source, R.id.tv_auth_step2, "field 'tv_auth_step2'", TextView.class);
    target.tv_auth_personal = Utils.findRequiredViewAsType(source, R.id.tv_auth_personal, "field 'tv_auth_personal'", TextView.class);
    target.tv_auth_company = Utils.findRequiredViewAsType(source, R.id.tv_auth_company, "field 'tv_auth_company'", TextView.class);
    target.ll_auth_step = Utils.findRequiredViewAsType(source, R.id.ll_auth_step, "field 'll_auth_step'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // Looks up the raw view and casts it in two steps, so the same object can receive the listener
    // and be stored in the private field. The description names both the field and the handler for
    // the error message.
    view = Utils.findRequiredView(source, R.id.et_auth_name, "field 'et_auth_name' and method 'textChanged'");
    target.et_auth_name = Utils.castView(view, R.id.et_auth_name, "field 'et_auth_name'", EditText.class);
    et_auth_name_view = view;
    // Only onTextChanged forwards; beforeTextChanged and afterTextChanged are left empty, so the
    // activity sees each edit exactly once. For example, typing one character after "ab" calls
    // textChanged("abc", 2, 0, 1): start 2, 0 characters replaced, 1 added.
    et_auth_name_watcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // All five watchers call the same textChanged with no view argument, so that method cannot
        // tell from its parameters alone which field changed.
        target.textChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(et_auth_name_watcher);
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.tv_company_unit = Utils.findRequiredViewAsType(source, R.id.tv_company_unit, "field 'tv_company_unit'", TextView.class);
    // Same pattern as the name field: the lookup, cast, saved view and saved watcher are all
    // needed for unbind to remove this watcher later.
    view = Utils.findRequiredView(source, R.id.et_auth_id, "field 'et_auth_id' and method 'textChanged'");
    target.et_auth_id = Utils.castView(view, R.id.et_auth_id, "field 'et_auth_id'", EditText.class);
    et_auth_id_view = view;
    et_auth_id_watcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(et_auth_id_watcher);
    target.tv_cph = Utils.findRequiredViewAsType(source, R.id.tv_cph, "field 'tv_cph'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_auth_car_no, "field 'et_auth_car_no' and method 'textChanged'");
    target.et_auth_car_no = Utils.castView(view, R.id.et_auth_car_no, "field 'et_auth_car_no'", EditText.class);
    et_auth_car_no_view = view;
    et_auth_car_no_watcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(et_auth_car_no_watcher);
    // Containers and labels bound here get no listeners and need no private copy; unbind only
    // nulls their activity fields.
    target.rl_auth_car = Utils.findRequiredViewAsType(source, R.id.rl_auth_car, "field 'rl_auth_car'", RelativeLayout.class);
    target.tv_car_age = Utils.findRequiredViewAsType(source, R.id.tv_car_age, "field 'tv_car_age'", TextView.class);
    target.tv_car_nian = Utils.findRequiredViewAsType(source, R.id.tv_car_nian, "field 'tv_car_nian'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_auth_car_age, "field 'et_auth_car_age' and method 'textChanged'");
    target.et_auth_car_age = Utils.castView(view, R.id.et_auth_car_age, "field 'et_auth_car_age'", EditText.class);
    et_auth_car_age_view = view;
    et_auth_car_age_watcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(et_auth_car_age_watcher);
    target.rl_auth_car_age = Utils.findRequiredViewAsType(source, R.id.rl_auth_car_age, "field 'rl_auth_car_age'", RelativeLayout.class);
    target.tv_car_tglx = Utils.findRequiredViewAsType(source, R.id.tv_car_tglx, "field 'tv_car_tglx'", TextView.class);
    target.tv_auth_car_tglx = Utils.findRequiredViewAsType(source, R.id.tv_auth_car_tglx, "field 'tv_auth_car_tglx'", TextView.class);
    // First of the click targets; the RelativeLayout row itself is clickable, not only its child
    // text.
    view = Utils.findRequiredView(source, R.id.rl_auth_tglx, "field 'rl_auth_tglx' and method 'onClick'");
    target.rl_auth_tglx = Utils.castView(view, R.id.rl_auth_tglx, "field 'rl_auth_tglx'", RelativeLayout.class);
    rl_auth_tglx_view = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's reset has
    // run on the main thread. Its flag is shared by every such listener, so two near-simultaneous
    // taps on different views here produce a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click target calls the same onClick with the clicked view, so that method must
        // branch on the view's id to tell these ten views apart.
        target.onClick(p0);
      }
    });
    target.tv_car_zs = Utils.findRequiredViewAsType(source, R.id.tv_car_zs, "field 'tv_car_zs'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_auth_car_zs, "field 'et_auth_car_zs' and method 'textChanged'");
    target.et_auth_car_zs = Utils.castView(view, R.id.et_auth_car_zs, "field 'et_auth_car_zs'", EditText.class);
    et_auth_car_zs_view = view;
    et_auth_car_zs_watcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(et_auth_car_zs_watcher);
    target.rl_auth_car_zs = Utils.findRequiredViewAsType(source, R.id.rl_auth_car_zs, "field 'rl_auth_car_zs'", RelativeLayout.class);
    // ImageViews act as buttons here; the stored field keeps the ImageView type so the activity
    // can set images on the same view it receives clicks from.
    view = Utils.findRequiredView(source, R.id.iv_auth_head, "field 'iv_auth_head' and method 'onClick'");
    target.iv_auth_head = Utils.castView(view, R.id.iv_auth_head, "field 'iv_auth_head'", ImageView.class);
    iv_auth_head_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_auth_id, "field 'iv_auth_id' and method 'onClick'");
    target.iv_auth_id = Utils.castView(view, R.id.iv_auth_id, "field 'iv_auth_id'", ImageView.class);
    iv_auth_id_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_auth_sc_id, "field 'iv_auth_sc_id' and method 'onClick'");
    target.iv_auth_sc_id = Utils.castView(view, R.id.iv_auth_sc_id, "field 'iv_auth_sc_id'", ImageView.class);
    iv_auth_sc_id_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The bindings alternate between plain lookups and listener-bearing views in layout order;
    // order does not matter for correctness, since each lookup is independent.
    target.ll_personal_auth = Utils.findRequiredViewAsType(source, R.id.ll_personal_auth, "field 'll_personal_auth'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_auth_yyzz, "field 'iv_auth_yyzz' and method 'onClick'");
    target.iv_auth_yyzz = Utils.castView(view, R.id.iv_auth_yyzz, "field 'iv_auth_yyzz'", ImageView.class);
    iv_auth_yyzz_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_auth_mpz, "field 'iv_auth_mpz' and method 'onClick'");
    target.iv_auth_mpz = Utils.castView(view, R.id.iv_auth_mpz, "field 'iv_auth_mpz'", ImageView.class);
    iv_auth_mpz_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_company_auth = Utils.findRequiredViewAsType(source, R.id.ll_company_auth, "field 'll_company_auth'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_auth_jz, "field 'iv_auth_jz' and method 'onClick'");
    target.iv_auth_jz = Utils.castView(view, R.id.iv_auth_jz, "field 'iv_auth_jz'", ImageView.class);
    iv_auth_jz_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_auth_xsz, "field 'iv_auth_xsz' and method 'onClick'");
    target.iv_auth_xsz = Utils.castView(view, R.id.iv_auth_xsz, "field 'iv_auth_xsz'", ImageView.class);
    iv_auth_xsz_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Three more display-only views follow; only the row at rl_auth_gk below is clickable.
    target.ll_company_driver = Utils.findRequiredViewAsType(source, R.id.ll_company_driver, "field 'll_company_driver'", LinearLayout.class);
    target.tv_gk = Utils.findRequiredViewAsType(source, R.id.tv_gk, "field 'tv_gk'", TextView.class);
    target.iv_gk_right = Utils.findRequiredViewAsType(source, R.id.iv_gk_right, "field 'iv_gk_right'", ImageView.class);
    target.tv_auth_gk_name = Utils.findRequiredViewAsType(source, R.id.tv_auth_gk_name, "field 'tv_auth_gk_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_auth_gk, "field 'rl_auth_gk' and method 'onClick'");
    target.rl_auth_gk = Utils.castView(view, R.id.rl_auth_gk, "field 'rl_auth_gk'", RelativeLayout.class);
    rl_auth_gk_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last click target; after this line the activity's fields and all fifteen listeners are
    // in place.
    view = Utils.findRequiredView(source, R.id.btn_auth_next, "field 'btn_auth_next' and method 'onClick'");
    target.btn_auth_next = Utils.castView(view, R.id.btn_auth_next, "field 'btn_auth_next'", Button.class);
    btn_auth_next_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this implementation, or listeners stay attached and
   * the activity's fields stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the rest of the work, making the guard
    // effective even if a later step throws.
    AuthenticationActivity target = this.target;
    // A second unbind, or one after a failed release, throws instead of detaching listeners from
    // already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases its references to the views; after this the activity
    // must not touch any bound view.
    target.tv_auth_step1 = null;
    target.v_auth_line = null;
    target.tv_auth_step2 = null;
    target.tv_auth_personal = null;
    target.tv_auth_company = null;
    target.ll_auth_step = null;
    target.tv_name = null;
    target.et_auth_name = null;
    target.tv_id = null;
    target.tv_company_unit = null;
    target.et_auth_id = null;
    target.tv_cph = null;
    target.et_auth_car_no = null;
    target.rl_auth_car = null;
    target.tv_car_age = null;
    target.tv_car_nian = null;
    target.et_auth_car_age = null;
    target.rl_auth_car_age = null;
    target.tv_car_tglx = null;
    target.tv_auth_car_tglx = null;
    target.rl_auth_tglx = null;
    target.tv_car_zs = null;
    target.et_auth_car_zs = null;
    target.rl_auth_car_zs = null;
    target.iv_auth_head = null;
    target.iv_auth_id = null;
    target.iv_auth_sc_id = null;
    target.ll_personal_auth = null;
    target.iv_auth_yyzz = null;
    target.iv_auth_mpz = null;
    target.ll_company_auth = null;
    target.iv_auth_jz = null;
    target.iv_auth_xsz = null;
    target.ll_company_driver = null;
    target.tv_gk = null;
    target.iv_gk_right = null;
    target.tv_auth_gk_name = null;
    target.rl_auth_gk = null;
    target.btn_auth_next = null;

    ((TextView) et_auth_name_view).removeTextChangedListener(et_auth_name_watcher);
    // Each watcher is removed before its references are dropped, because removal needs both the
    // view and the identical watcher instance saved at bind time.
    et_auth_name_watcher = null;
    et_auth_name_view = null;
    ((TextView) et_auth_id_view).removeTextChangedListener(et_auth_id_watcher);
    et_auth_id_watcher = null;
    et_auth_id_view = null;
    ((TextView) et_auth_car_no_view).removeTextChangedListener(et_auth_car_no_watcher);
    et_auth_car_no_watcher = null;
    et_auth_car_no_view = null;
    ((TextView) et_auth_car_age_view).removeTextChangedListener(et_auth_car_age_watcher);
    et_auth_car_age_watcher = null;
    et_auth_car_age_view = null;
    // Click listeners are detached in field-declaration order, interleaved with the watcher
    // removals; each view is nulled only after its listener is cleared.
    rl_auth_tglx_view.setOnClickListener(null);
    rl_auth_tglx_view = null;
    ((TextView) et_auth_car_zs_view).removeTextChangedListener(et_auth_car_zs_watcher);
    et_auth_car_zs_watcher = null;
    et_auth_car_zs_view = null;
    iv_auth_head_view.setOnClickListener(null);
    iv_auth_head_view = null;
    iv_auth_id_view.setOnClickListener(null);
    iv_auth_id_view = null;
    iv_auth_sc_id_view.setOnClickListener(null);
    iv_auth_sc_id_view = null;
    iv_auth_yyzz_view.setOnClickListener(null);
    iv_auth_yyzz_view = null;
    iv_auth_mpz_view.setOnClickListener(null);
    iv_auth_mpz_view = null;
    iv_auth_jz_view.setOnClickListener(null);
    iv_auth_jz_view = null;
    iv_auth_xsz_view.setOnClickListener(null);
    iv_auth_xsz_view = null;
    rl_auth_gk_view.setOnClickListener(null);
    rl_auth_gk_view = null;
    // The final detach; once it runs, no bound view can call back into the activity, and this
    // object holds no view references.
    btn_auth_next_view.setOnClickListener(null);
    btn_auth_next_view = null;
  }
}
