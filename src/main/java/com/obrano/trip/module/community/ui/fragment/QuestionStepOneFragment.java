/*
 * First step of posting a question: it collects a title and an optional description and passes
 * them to QuestionStepTwoFragment as a new QuestionVO. postInitialization reads the arguments and,
 * when the way flag is 1, requires a title there to prefill, leaving the page if it is absent. The
 * next button needs a logged-in user and a non-empty title, while the back button leaves and hides
 * the keyboard.
 */
package com.obrano.trip.module.community.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.obrano.trip.R;
import com.obrano.trip.TripApplication;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.base.vo.QuestionVO;
import com.obrano.trip.module.user.ui.activity.LoginActivity;

import unnamed.SimpleFragment;

/**
 * 发布问题第一步页面
 */
public class QuestionStepOneFragment extends SimpleFragment {

    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.next_ll)
    LinearLayout nextLl;
    @BindView(R.id.question_title_et)
    EditText questionTitleEt;
    @BindView(R.id.question_desc_et)
    EditText questionDescEt;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_question_step_one_layout, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        postInitialization();
    }

    private void postInitialization() {
        Bundle arguments = getArguments();
        // Without arguments the page shows a toast and leaves, and no click listeners are set.
        if (null == arguments) {
            Toast.makeText(getActivity(), R.string.community_go_back_again, Toast.LENGTH_SHORT).show();
            if (fragmentNavigator != null) {
                fragmentNavigator.goBack();
            }
            return;
        }
        // getInt returns 0 when the key is absent, so only an explicit 1 requires a prefilled
        // title.
        int answerItemType = arguments.getInt("community_question_way");
        if (1 == answerItemType) {
            String questionTitle = arguments.getString("community_question_title_data_key");
            // An empty title, or the literal text "null", sends the user back the same way as
            // missing arguments.
            if (TextUtils.isEmpty(questionTitle) || "null".equals(questionTitle)) {
                Toast.makeText(getActivity(), R.string.community_go_back_again, Toast.LENGTH_SHORT).show();
                if (fragmentNavigator != null) {
                    fragmentNavigator.goBack();
                }
                return;
            }
            questionTitleEt.setText(questionTitle.toString().trim());
        }
        // 注册第一步见事件
        backLl.setOnClickListener(clickListener);
        nextLl.setOnClickListener(clickListener);
    }

    // 下一步听
    private void goToNextStep() {
        try {
            // The keyboard is hidden first, whichever branch follows.
            hideKeyboard();
            if (!TripApplication.getInstance().isLoggedIn()) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
                Toast.makeText(getActivity(), R.string.community_login_error, Toast.LENGTH_SHORT).show();
                return;
            }
            String title = questionTitleEt.getText().toString();
            // Only emptiness is checked, so a title made only of spaces passes; the description is
            // not checked and may be empty.
            if (TextUtils.isEmpty(title)) {
                Toast.makeText(getActivity(), R.string.community_question_title_error, Toast.LENGTH_SHORT).show();
                return;
            }
            String ques_desc = questionDescEt.getText().toString();
            Bundle bundle = new Bundle();

            // The new QuestionVO carries only the title and description, under the same parcel key
            // QuestionHomeFragment reads its question from.
            QuestionVO questionVO = new QuestionVO();
            questionVO.setTitle(title);
            questionVO.setDesc(ques_desc);
            bundle.putParcelable("community_question_data_key", questionVO);
            fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(QuestionStepTwoFragment.class, bundle, true), 500);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), R.string.community_go_back_again, Toast.LENGTH_SHORT).show();
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_ll:
                    // Nothing happens when no navigator is attached; the keyboard is hidden only
                    // when one is.
                    if (fragmentNavigator != null) {
                        fragmentNavigator.goBack();
                        hideKeyboard();
                    }
                    break;
                case R.id.next_ll:
                    goToNextStep();
                    break;
                default:
                    break;
            }
        }
    };

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive() with no argument checks whether any view is active for input; the description
        // field's window token is used to hide the keyboard.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(questionDescEt.getWindowToken(), 0);
        }
    }
}
