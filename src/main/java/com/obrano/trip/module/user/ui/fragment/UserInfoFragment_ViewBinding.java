/*
 * Looks up the views UserInfoFragment uses, by id under the given source view, stores them in its
 * fields, and nulls those same fields on unbind. The constructor and unbind touch the same
 * twenty-eight fields, so a field added to one list must be added to the other, or it will outlive
 * unbind. Each lookup names its field in the description string. Butter Knife puts that string
 * into the exception it raises when a required view is missing or has another type.
 */
package com.obrano.trip.module.user.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.BaseWebView;

public class UserInfoFragment_ViewBinding<T extends UserInfoFragment> implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; null afterwards marks the binding as
   * cleared.
   */
  protected T target;

  @UiThread
  public UserInfoFragment_ViewBinding(T target, View source) {
    // The target is stored before any lookup, so if a lookup throws, the fields already assigned
    // stay set on the fragment.
    this.target = target;

    // Lookups run in this order and stop at the first missing id, so an error names only the first
    // absent view, not all of them.
    target.nameLl = Utils.findRequiredViewAsType(source, R.id.name_ll, "field 'nameLl'", LinearLayout.class);
    target.collectionLl = Utils.findRequiredViewAsType(source, R.id.collection_ll, "field 'collectionLl'", LinearLayout.class);
    target.indentLl = Utils.findRequiredViewAsType(source, R.id.indent_ll, "field 'indentLl'", LinearLayout.class);
    target.commentLl = Utils.findRequiredViewAsType(source, R.id.comment_ll, "field 'commentLl'", LinearLayout.class);
    target.sayLl = Utils.findRequiredViewAsType(source, R.id.say_ll, "field 'sayLl'", LinearLayout.class);
    target.answerLl = Utils.findRequiredViewAsType(source, R.id.answer_ll, "field 'answerLl'", LinearLayout.class);
    target.integralLl = Utils.findRequiredViewAsType(source, R.id.integral_ll, "field 'integralLl'", LinearLayout.class);
    target.concessionsLl = Utils.findRequiredViewAsType(source, R.id.concessions_ll, "field 'concessionsLl'", LinearLayout.class);
    target.complaintLl = Utils.findRequiredViewAsType(source, R.id.complaint_ll, "field 'complaintLl'", LinearLayout.class);
    target.qrcodeLl = Utils.findRequiredViewAsType(source, R.id.qrcode_ll, "field 'qrcodeLl'", LinearLayout.class);
    target.purchasesLl = Utils.findRequiredViewAsType(source, R.id.purchases_ll, "field 'purchasesLl'", LinearLayout.class);
    target.feedbackLl = Utils.findRequiredViewAsType(source, R.id.feedback_ll, "field 'feedbackLl'", LinearLayout.class);
    target.updateRl = Utils.findRequiredViewAsType(source, R.id.update_rl, "field 'updateRl'", RelativeLayout.class);
    target.loginRl = Utils.findRequiredViewAsType(source, R.id.login_rl, "field 'loginRl'", RelativeLayout.class);
    target.shareLl = Utils.findRequiredViewAsType(source, R.id.share_ll, "field 'shareLl'", LinearLayout.class);
    target.clearLl = Utils.findRequiredViewAsType(source, R.id.clear_ll, "field 'clearLl'", LinearLayout.class);
    // The class argument is checked against the view that is found, so a layout that turns
    // cache_tv into another widget type fails here rather than at a later use.
    target.cacheTv = Utils.findRequiredViewAsType(source, R.id.cache_tv, "field 'cacheTv'", TextView.class);
    target.headIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.loginTv = Utils.findRequiredViewAsType(source, R.id.login_tv, "field 'loginTv'", TextView.class);
    target.notLoginTv = Utils.findRequiredViewAsType(source, R.id.not_login_tv, "field 'notLoginTv'", TextView.class);
    target.showIc = Utils.findRequiredViewAsType(source, R.id.show_ic, "field 'showIc'", ImageView.class);
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
    // ll_edit and iv_phone keep their underscore names, and their description strings use those
    // exact field names.
    target.ll_edit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'll_edit'", LinearLayout.class);
    target.serveLl = Utils.findRequiredViewAsType(source, R.id.serve_ll, "field 'serveLl'", LinearLayout.class);
    target.iv_phone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'iv_phone'", ImageView.class);
    // baseWebView is typed as BaseWebView, so the view at base_web_view must be that class or a
    // subclass of it.
    target.baseWebView = Utils.findRequiredViewAsType(source, R.id.base_web_view, "field 'baseWebView'", BaseWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, so the same binding must not be unbound twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields drops the fragment's references to the views, so any use of them in the
    // fragment after unbind meets null.
    target.nameLl = null;
    target.collectionLl = null;
    target.indentLl = null;
    target.commentLl = null;
    target.sayLl = null;
    target.answerLl = null;
    target.integralLl = null;
    target.concessionsLl = null;
    target.complaintLl = null;
    target.qrcodeLl = null;
    target.purchasesLl = null;
    target.feedbackLl = null;
    target.updateRl = null;
    target.loginRl = null;
    target.shareLl = null;
    target.clearLl = null;
    target.cacheTv = null;
    target.headIv = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.loginTv = null;
    target.notLoginTv = null;
    target.showIc = null;
    target.versionTv = null;
    target.ll_edit = null;
    target.serveLl = null;
    target.iv_phone = null;
    target.baseWebView = null;

    // Clearing target last both releases the fragment and arms the check above against a repeated
    // call.
    this.target = null;
  }
}
