/*
 * Binds the activity's tv_problem_content field to the view with that id under a source view, and
 * clears the field again on unbind.
 */
package com.rallevik.maritimelogistics.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevik.maritimelogistics.R;

public class AllProblemActivity_ViewBinding implements Unbinder {
    private AllProblemActivity target;

    @UiThread
    public AllProblemActivity_ViewBinding(AllProblemActivity target) {
        // The single-argument form binds against the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllProblemActivity_ViewBinding(AllProblemActivity target, View source) {
        this.target = target;

        // This lookup fails with an exception if the layout lacks the id or the view is not a
        // TextView.
        target.tv_problem_content = Utils.findRequiredViewAsType(source, R.id.tv_problem_content, "field 'tv_problem_content'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AllProblemActivity target = this.target;
        // The target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_problem_content = null;
    }
}
