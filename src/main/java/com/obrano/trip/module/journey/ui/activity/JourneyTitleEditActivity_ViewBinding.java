/*
 * Binds JourneyTitleEditActivity's top bar, text field and divider line from the inflated layout,
 * and clears them again on unbind.
 */
package com.obrano.trip.module.journey.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.BaseTopBarView;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class JourneyTitleEditActivity_ViewBinding<T extends JourneyTitleEditActivity> implements Unbinder {
	protected T target;

	@UiThread
	public JourneyTitleEditActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.mBaseTopBarView = Utils.findRequiredViewAsType(source, R.id.baseTopBarView, "field 'mBaseTopBarView'", BaseTopBarView.class);
		target.mEditTextEt = Utils.findRequiredViewAsType(source, R.id.editText_et, "field 'mEditTextEt'", EditText.class);
		// The line is looked up as a plain View, so no cast is needed.
		target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// unbind may run only once; a second call throws because target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mBaseTopBarView = null;
		target.mEditTextEt = null;
		target.mLine = null;

		this.target = null;
	}
}
