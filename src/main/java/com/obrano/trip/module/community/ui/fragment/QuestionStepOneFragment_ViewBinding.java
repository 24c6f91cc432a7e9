/*
 * Butter Knife binding for QuestionStepOneFragment. The constructor finds the back and next
 * layouts and the title and description fields by id and assigns them to the fragment's fields,
 * throwing if a view is missing or has another type. unbind clears the four fields and the target,
 * and throws if it is called a second time.
 */
package com.obrano.trip.module.community.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

public class QuestionStepOneFragment_ViewBinding<T extends QuestionStepOneFragment> implements Unbinder {
    protected T target;

    @UiThread
    public QuestionStepOneFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.backLl = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'backLl'", LinearLayout.class);
        target.nextLl = Utils.findRequiredViewAsType(source, R.id.next_ll, "field 'nextLl'", LinearLayout.class);
        target.questionTitleEt = Utils.findRequiredViewAsType(source, R.id.question_title_et, "field 'questionTitleEt'", EditText.class);
        target.questionDescEt = Utils.findRequiredViewAsType(source, R.id.question_desc_et, "field 'questionDescEt'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.backLl = null;
        target.nextLl = null;
        target.questionTitleEt = null;
        target.questionDescEt = null;

        this.target = null;
    }
}
