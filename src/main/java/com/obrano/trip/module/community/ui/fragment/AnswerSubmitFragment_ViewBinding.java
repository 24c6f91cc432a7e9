/*
 * Connects AnswerSubmitFragment to its inflated layout: the constructor looks up the cancel and
 * submit text views and the answer edit text by id and assigns them to the fragment, and unbind
 * nulls those three fields and the stored target.
 */
package com.obrano.trip.module.community.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import com.obrano.trip.R;

public class AnswerSubmitFragment_ViewBinding<T extends AnswerSubmitFragment> implements Unbinder {
   protected T target;

   @UiThread
   public AnswerSubmitFragment_ViewBinding(T target, View source) {
      this.target = target;
      target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
      target.submitTv = Utils.findRequiredViewAsType(source, R.id.submit_tv, "field 'submitTv'", TextView.class);
      target.answerBodyEt = Utils.findRequiredViewAsType(source, R.id.answer_body_et, "field 'answerBodyEt'", EditText.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      T target = this.target;
      // A null target shows the bindings were already cleared, so a repeated unbind throws.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         target.cancelTv = null;
         target.submitTv = null;
         target.answerBodyEt = null;
         this.target = null;
      }
   }
}
