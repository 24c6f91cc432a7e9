package com.obrano.trip.module.feedback.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obrano.trip.R;
import com.obrano.trip.TripApplication;
import com.obrano.trip.base.vo.AttachmentInfo;
import com.obrano.trip.base.vo.UserVO;
import com.obrano.trip.module.attachment.ui.AudioRecordUploadView;
import com.obrano.trip.module.attachment.ui.ImageSelectUploadView;
import com.obrano.trip.module.user.ui.activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ArgumentsHolder;
import org.greenrobot.eventbus.EventBus;
import unnamed.FeedBackSubmitTask;
import unnamed.Logger;
import unnamed.MapLocationHelper;
import unnamed.MoneyUtils;
import unnamed.SimpleFragment;
import org.greenrobot.eventbus.Subscribe;

/**
 * Form screen for sending feedback with a description, a name, a contact, up to four images, an
 * optional audio recording and, when known, the current address. After the view is created it
 * makes a random businessId and hands it to both upload views, so the attachments and the final
 * submit carry the same id. onResume prefills name and mobile from the logged-in user. submit
 * checks login and the three required fields, then fills the shared FeedBackSubmitTask and runs
 * it. On a success status code the form is reset with a fresh id and the feedback list opens.
 * EventBus events, received between onAttach and onDetach, can preset a product and the
 * description.
 */
public class FeedbackSubmitFragment
	extends
		SimpleFragment {
	@BindView(R.id.iv_back)
	ImageView backIv;
	@BindView(R.id.iv_phone)
	ImageView phoneIv;
	@BindView(R.id.ll_my_trouble)
	LinearLayout myLl;
	@BindView(R.id.detailEdit)
	EditText descEt;

	@BindView(R.id.ll_location)
	LinearLayout locationLl;
	@BindView(R.id.tv_location)
	TextView addressTv;

	@BindView(R.id.iv)
	ImageSelectUploadView imageSelectUploadView;
	@BindView(R.id.fra_audio_record)
	AudioRecordUploadView audioRecordUploadView;

	@BindView(R.id.et_name)
	EditText nameEt;
	@BindView(R.id.et_contact)
	EditText contactEt;
	@BindView(R.id.tv_submit_trouble)
	TextView submitTv;

	/**
	 * productType and productId stay 0 unless onEvent sets them, and submit treats 0 as no product
	 * chosen.
	 */
	private int productType;
	private int productId;
	private String productTitle;

	private String businessId;

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View provider = inflater.inflate(
				R.layout.fragment_feedback_submit_opinion, container, false);
		return provider;
	}

	@Override
	public void
			onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// postInitialization uses the view fields, so it runs only after the content view has been
		// created.
		postInitialization();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Registration lasts from attach to detach, longer than the view exists, so onEvent may
		// run while the view fields are not set; its try block absorbs that.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDetach() {
		EventBus.getDefault().unregister(this);
		super.onDetach();
	}

	private void postInitialization() {
		// 生成唯一的businessId
		businessId = UUID.randomUUID().toString()
						  .replaceAll("-", "");
		Logger.error("===businessIdentify:" + businessId);
		imageSelectUploadView.setBusinessIdentify(businessId);
		audioRecordUploadView.setBusinessIdentify(businessId);

		Bundle args = getArguments();
		if (args != null) {
			// getInt returns 0 when "mark" is absent, so only an explicit 1 shows the back button;
			// any other value leaves the layout's visibility.
			int mark = args.getInt("mark");
			if (mark == 1) {
				backIv.setVisibility(View.VISIBLE);
			}
		}

		dispatchForeground();
		// The image picker is limited to 4 images.
		imageSelectUploadView.setMaxCount(4);
		backIv.setOnClickListener(clickListener);
		myLl.setOnClickListener(clickListener);
		submitTv.setOnClickListener(clickListener);
		phoneIv.setOnClickListener(clickListener);
	}

	private void dispatchForeground() {
		MapLocationHelper helper = MapLocationHelper.getInstance();
		// Without a valid location the whole location row is hidden rather than shown empty.
		boolean isLocationValid = helper.isLocationValid();
		if (isLocationValid) {
			locationLl.setVisibility(View.VISIBLE);
			String address = helper.getLastLocation().getAddress();
			addressTv.setText(address);
		} else {
			locationLl.setVisibility(View.GONE);
		}
	}

	/**
	 * This runs on every resume, so returning from LoginActivity after submit sent the user there
	 * fills in the new user's name.
	 */
	@Override
	public void onResume() {
		super.onResume();
		UserVO user = TripApplication.getInstance().getLoginUser();
		if (user != null) {
			nameEt.setText(user.getUsername());
			// The mobile number is filled in only when MoneyUtils.isZeroValue does not report it
			// as zero.
			if (!MoneyUtils.isZeroValue(user.getMobile())) {
				contactEt.setText(user.getMobile());
			}
		}
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.iv_back :
					dispatchBackground();
					break;
				case R.id.ll_my_trouble :
					Intent intent = new Intent(getActivity(),
							FeedbackListActivity.class);
					startActivity(intent);
					break;
				case R.id.tv_submit_trouble :
					submit();
					break;
				case R.id.iv_phone :// 打电话进行投诉咨询
					// Without CALL_PHONE this tap only requests the permission (request code 0)
					// and returns; a later tap with the permission granted places the call.
					if (ActivityCompat.checkSelfPermission(getActivity(),
							Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
						ActivityCompat.requestPermissions(getActivity(),
								new String[]{Manifest.permission.CALL_PHONE},
								0);
						return;
					}

					// 1.号码是什么
					String phone = "0898-12301";
					// 2.意图

					Uri uri = Uri.parse("tel:" + phone);
					// 调起系统拨打电话的意图
					Intent intents = new Intent(Intent.ACTION_CALL, uri);
					// ACTION_CALL dials at once instead of opening the dialer, which is why
					// CALL_PHONE is checked first.
					startActivity(intents);
					break;
				default :
					break;
			}
		}
	};

	private void dispatchBackground() {
		try {
			// goBack runs only when a navigator is present, and any failure is printed, so the
			// back button never crashes the screen.
			if (fragmentNavigator != null) {
				fragmentNavigator.goBack();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows type dialog.
	 */
	private void showTypeDialog() {
		// The first item is preselected, and the callback returns true to accept the choice
		// without storing which item was picked.
		new MaterialDialog.Builder(getActivity()).title(R.string.gd_title_type)
												 .items(R.array.business_feedback_titles)
												 .autoDismiss(true)
												 .itemsCallbackSingleChoice(0,
														 new MaterialDialog.ListCallbackSingleChoice() {
															 @Override
															 public boolean onSelection(
																	 MaterialDialog dialog,
																	 View itemView,
																	 int which,
																	 CharSequence text) {
																 return true;
															 }
														 })
												 .positiveText(
														 R.string.gd_positive_ok)
												 .show();
	}

	private void submit() {
		try {
			// Nothing is sent when no user is logged in; the login screen opens and a toast asks
			// the user to log in.
			if (!TripApplication.getInstance()
								.isLoggedIn()) {
				Intent intent = new Intent(getActivity(), LoginActivity.class);
				startActivity(intent);
				Toast.makeText(getActivity(), "请先登录...", Toast.LENGTH_SHORT)
					 .show();
				return;
			}
			String accessToken = TripApplication.getInstance()
												.getToken();
			String content = descEt.getText()
								   .toString();
			// The fields are checked in the order description, name, contact, and the first empty
			// one shows its toast and stops the submit.
			if (TextUtils.isEmpty(content)) {
				Toast.makeText(getActivity(), "请输入您的描述", Toast.LENGTH_SHORT)
					 .show();
				return;
			}
			String name = nameEt.getText()
								.toString();
			if (TextUtils.isEmpty(name)) {
				Toast.makeText(getActivity(), "请输入您的姓名", Toast.LENGTH_SHORT)
					 .show();
				return;
			}
			String contact = contactEt.getText()
									  .toString();
			if (TextUtils.isEmpty(contact)) {
				Toast.makeText(getActivity(), "请输入您的联系方式",
						Toast.LENGTH_SHORT)
					 .show();
				return;
			}
			// The title is cut to 10 characters plus "..."; for example a 13-character description
			// "abcdefghijklm" becomes "abcdefghij...", while 10 or fewer characters are used
			// whole. This overwrites any title set by onEvent.
			if (content.length() > 10) {
				productTitle = content.substring(0, 10) + "...";
			} else {
				productTitle = descEt.getText()
									 .toString();
			}

			// Selected images come first, followed by the audio if one was recorded.
			List<AttachmentInfo> attachmentInfos = new ArrayList<>();
			if (imageSelectUploadView.getSelectedImage() != null) {
				attachmentInfos.addAll(imageSelectUploadView.getSelectedImage());
			}
			if (audioRecordUploadView.getAudio() != null) {
				attachmentInfos.add(audioRecordUploadView.getAudio());
			}
			// submitCallback is a single task reused for every submit. Each field is set again
			// here before execute.
			submitCallback.setToken(accessToken);
			submitCallback.setTitle(productTitle);
			// The category is always sent as 0.
			submitCallback.setCategory(0);
			submitCallback.setDesc(content);
			submitCallback.setContact(contact);
			submitCallback.setUserName(name);
			submitCallback.setAttachmentList(attachmentInfos);
			submitCallback.setBusinessIdentify(businessId);
			// 如果选择的有相关的业务，同时也传递上
			if (productType != 0) {
				submitCallback.setProductType(productType);
			}
			if (productId != 0) {
				submitCallback.setProductId(productId);
			}
			// execute leads to onStart, which opens the progress dialog that each outcome callback
			// below dismisses.
			submitCallback.execute();
		} catch (Exception e) {
			Toast.makeText(getActivity(), "请求数据失败", Toast.LENGTH_SHORT)
				 .show();
			e.printStackTrace();
		}

	}

	private FeedBackSubmitTask submitCallback = new FeedBackSubmitTask() {
		// Created in onStart and dismissed in each of the three outcome callbacks, so those
		// callbacks rely on onStart having run first.
		private MaterialDialog progressDialog = null;

		@Override
		public void onStart() {
			// The dialog cannot be cancelled or auto-dismissed and shows an indeterminate spinner,
			// so the form stays blocked until a callback dismisses it.
			progressDialog = new MaterialDialog.Builder(getContext())
					.content(R.string.gd_post_prompt)
					.contentGravity(GravityEnum.CENTER)
					.cancelable(false)
					.autoDismiss(false)
					.progress(true, 0)
					.progressIndeterminateStyle(false)
					.widgetColor(
							getResources().getColor(R.color.colorPrimary))
					.show();
		}

		@Override
		public void onErrorMessage(String message) {
			progressDialog.dismiss();
			Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT)
				 .show();
		}

		@Override
		public void onSuccess(com.obrano.trip.base.vo.FeedBackVO responseData) {
			progressDialog.dismiss();
			Toast.makeText(getActivity(), getMessage(), Toast.LENGTH_SHORT)
				 .show();
			// The server message is always shown, but only successCode goes on to reset the form
			// and open the list.
			if (getStatusCode() != successCode) {
				return;
			}
			resetForm();
			// 直接跳转到问题列表页面
			Intent intent = new Intent(getActivity(),
					FeedbackListActivity.class);
			startActivity(intent);
		}

		@Override
		public void onRequestError(Throwable throwable, int statusCode,
				String errorResponse) {
			progressDialog.dismiss();
			Toast.makeText(getActivity(), "提交数据失败，请重试...",
					Toast.LENGTH_SHORT)
				 .show();
		}
	};

	/**
	 * Clears the description and attachments and makes a new businessId for both upload views, so
	 * the next submit does not reuse the previous id; the name and contact are kept.
	 */
	private void resetForm() {
		descEt.setText("");
		imageSelectUploadView.clearImages();
		audioRecordUploadView.reset();
		businessId = UUID.randomUUID().toString()
						  .replaceAll("-", "");
		imageSelectUploadView.setBusinessIdentify(businessId);
		audioRecordUploadView.setBusinessIdentify(businessId);
	}

	/**
	 * Runs on the main thread because it writes to the description field.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(ArgumentsHolder argHolder) {
		try {
			Bundle bundle = argHolder.getBundle();
			// Missing keys read as 0 or null, and a null bundle throws, which is caught, so
			// productType and productId then keep their earlier values.
			productType = bundle.getInt("product_type_key_data");
			productId = bundle.getInt("product_id_key_data");
			productTitle = bundle.getString("product_title_key_data");
			descEt.setText(productTitle);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
