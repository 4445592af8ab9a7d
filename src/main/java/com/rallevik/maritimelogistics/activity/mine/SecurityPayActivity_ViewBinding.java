/*
 * Connects SecurityPayActivity's three views to its fields and handlers. The amount EditText gets
 * a TextWatcher that forwards onTextChanged to target.textChanged. The order row and the confirm
 * button get debounced click listeners that call target.onClick. The views and the watcher are
 * kept in this object so unbind can remove exactly the listeners that were added. unbind may run
 * once; a second call throws.
 */
package com.rallevik.maritimelogistics.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;

public class SecurityPayActivity_ViewBinding implements Unbinder {
    private SecurityPayActivity target;

    private View view2131296440;
    /**
     * The watcher instance is stored because removeTextChangedListener needs the same object that
     * was added.
     */
    private TextWatcher view2131296440TextWatcher;
    private View view2131297092;
    private View view2131296327;

    @UiThread
    public SecurityPayActivity_ViewBinding(SecurityPayActivity target) {
        // Looks the ids up from the window's decor view, so the activity's layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SecurityPayActivity_ViewBinding(final SecurityPayActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and textChanged, so a missing id reports which
        // handler needed it.
        view = Utils.findRequiredView(source, R.id.et_security_money, "field 'et_security_money' and method 'textChanged'");
        target.et_security_money = Utils.castView(view, R.id.et_security_money, "field 'et_security_money'", EditText.class);
        view2131296440 = view;
        // Only onTextChanged forwards; the before and after hooks do nothing, so textChanged runs
        // once per edit.
        view2131296440TextWatcher = new TextWatcher() {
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
        ((TextView) view).addTextChangedListener(view2131296440TextWatcher);
        // The row and the button share target.onClick, which tells them apart by id.
        view = Utils.findRequiredView(source, R.id.rl_security_select_order, "field 'rl_security_select_order' and method 'onClick'");
        target.rl_security_select_order = Utils.castView(view, R.id.rl_security_select_order, "field 'rl_security_select_order'", RelativeLayout.class);
        view2131297092 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_security_confirm, "field 'btn_security_confirm' and method 'onClick'");
        target.btn_security_confirm = Utils.castView(view, R.id.btn_security_confirm, "field 'btn_security_confirm'", Button.class);
        view2131296327 = view;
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
        SecurityPayActivity target = this.target;
        // A second unbind fails here, because the first one cleared this.target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's fields are nulled first; the listeners are then removed through this
        // object's own saved references.
        target.et_security_money = null;
        target.rl_security_select_order = null;
        target.btn_security_confirm = null;

        ((TextView) view2131296440).removeTextChangedListener(view2131296440TextWatcher);
        // The watcher was removed above using this stored instance, so it can now be dropped.
        view2131296440TextWatcher = null;
        view2131296440 = null;
        // Click listeners are detached before the references go, so the views no longer hold the
        // anonymous listeners that capture target.
        view2131297092.setOnClickListener(null);
        view2131297092 = null;
        view2131296327.setOnClickListener(null);
        view2131296327 = null;
    }
}
