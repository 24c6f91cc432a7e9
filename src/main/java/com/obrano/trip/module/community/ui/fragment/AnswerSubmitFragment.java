/*
 * Lets the user type and submit an answer to a question passed in through the fragment arguments,
 * then opens a detail page for the submitted answer. Setup reads the QuestionVO and wires the
 * cancel and submit buttons. Submit checks the text, loads the question id and body into one
 * AssistantAnswerTask field and runs it. The task callbacks drive a loading dialog, store the
 * returned URL in resultUrl and open AnswerDetailFragment with it; cancel goes back and hides the
 * keyboard.
 */
package com.obrano.trip.module.community.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obrano.trip.R;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.base.vo.QuestionVO;

import unnamed.AnswerDetailFragment;
import unnamed.AssistantAnswerTask;
import unnamed.SimpleFragment;
import android.support.annotation.Nullable;

public class AnswerSubmitFragment extends SimpleFragment {

    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.submit_tv)
    TextView submitTv;
    @BindView(R.id.answer_body_et)
    EditText answerBodyEt;
    /**
     * Handles both buttons by view id; any exception thrown while finishing or submitting is
     * caught and printed.
     */
    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                int vId = view.getId();
                switch (vId) {
                    case R.id.cancel_tv:
                        finishPage();
                        break;
                    case R.id.submit_tv:
                        dispatchForeground();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Set in postInitialization from the arguments. dispatchForeground reads its id, and the
     * submit button only gets its listener after the null check there passes.
     */
    private QuestionVO question;
    /**
     * Written by the task's success callback just before openResultPage reads it, so it only holds
     * a value after a successful submit.
     */
    private String resultUrl;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.community_fragment_answer_submit, null);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        postInitialization();
    }

    /**
     * Both failure paths show the same toast, leave the page and return before the click listeners
     * are attached, so submit can never run with a null question.
     */
    private void postInitialization() {
        Bundle bundle = getArguments();
        if(bundle == null) {
            Toast.makeText(getActivity(), R.string.data_error_go_back, Toast.LENGTH_SHORT).show();
            finishPage();
            return;
        }
        question = (QuestionVO) bundle.getParcelable("community_question_data_key");
        if(question == null) {
            Toast.makeText(getActivity(), R.string.data_error_go_back, Toast.LENGTH_SHORT).show();
            finishPage();
            return;
        }

        cancelTv.setOnClickListener(buttonClickListener);
        submitTv.setOnClickListener(buttonClickListener);
    }

    private void dispatchForeground() {
        String body = answerBodyEt.getText().toString();
        // Only null or zero-length text is rejected; text made only of whitespace is submitted as
        // is.
        if(TextUtils.isEmpty(body)) {
            Toast.makeText(getActivity(), R.string.answer_empty_error, Toast.LENGTH_SHORT).show();
            return;
        }
        int questionId = question.getId();
        // The id and the body are set on the shared task before execute runs it.
        submitCallback.setId(questionId);
        submitCallback.setWords(body);
        submitCallback.execute();
    }

    private void dispatchBackground() {
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(answerBodyEt.getWindowToken(), 0);
        }
    }

    /**
     * One task instance lives in this field: onStart opens the loading dialog, and both the
     * success and error paths close it before showing their toast.
     */
    private AssistantAnswerTask submitCallback = new AssistantAnswerTask() {
        @Override
        public void onSuccess(Object result) {
            // The result is cast to String, so the task must deliver the answer URL as a String.
            handleSuccess((String)result);
        }

        @Override
        public void onStart() {
            showLoading(true);
        }

        public void handleSuccess(String url) {
            resultUrl = url;
            showLoading(false);
            Toast.makeText(getActivity(), R.string.answer_submit_success, Toast.LENGTH_SHORT).show();
            openResultPage();
        }

        @Override
        public void onRequestError(Throwable error, int code, String message) {
            showLoading(false);
            Toast.makeText(getActivity(), R.string.submit_network_error, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * The URL, a title string and two integer flags travel to AnswerDetailFragment in the bundle;
     * a failure while building or starting the page is only printed.
     */
    private void openResultPage() {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("data_key_title", getResources().getString(R.string.answer_detail_title));
            bundle.putString("data_key_url", resultUrl);
            bundle.putInt("data_key_top_bar_style", 1);
            bundle.putInt("community_question_home_entry", 0);
            fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(AnswerDetailFragment.class, bundle, true),
                    500L );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the most recently shown dialog; showLoading(false) does nothing while it is null.
     */
    private MaterialDialog loadingDialog = null;
    @Override
    public void showLoading(boolean mShow) {
        if (mShow) {
            loadingDialog = new MaterialDialog.Builder(getActivity())
                    .content(R.string.answer_submitting)
                    .contentGravity(GravityEnum.CENTER)
                    .autoDismiss(false)
                    .progress(true, 0)
                    .progressIndeterminateStyle(false)
                    .widgetColor(getResources().getColor(R.color.dialog_progress_color))
                    .show();
        } else if(loadingDialog != null) {
            // Copying to a final local lets the background thread dismiss exactly this dialog even
            // if loadingDialog is later reassigned.
            final MaterialDialog dialog = loadingDialog;
            // Keep the dialog visible for a moment before dismissing it
            new Thread() {
                @Override
                public void run() {
                    try {
                        SystemClock.sleep(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dialog.dismiss();
                }
            }.start();
        }
    }
    /**
     * Does nothing at all, keyboard included, when fragmentNavigator is null.
     */
    private void finishPage() {
        if(fragmentNavigator != null) {
            fragmentNavigator.goBack();
            dispatchBackground();
        }
    }
}
