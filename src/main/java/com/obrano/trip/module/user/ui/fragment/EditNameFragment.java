/*
 * Lets the user change their nickname. Once the view exists, postInitialization opens the private
 * "trip_properties" preferences, focuses the text field, shows the keyboard and sends taps on the
 * back and confirm rows to one shared click listener. Confirm checks the text with StringValidator
 * and a two-character minimum, and dispatchForeground then loads the current token and name into
 * the single UpdateUsernameTask and runs it. On success the callback stores the sent name in the
 * application's login user and in preferences, posts an UPDATE_NAME_SUCCESS UserEvent on the
 * default EventBus and goes back. onSuccess needs preferences, so postInitialization must have run
 * first.
 */
package com.obrano.trip.module.user.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.obrano.trip.R;
import com.obrano.trip.TripApplication;
import com.obrano.trip.base.vo.UserVO;
import com.obrano.trip.module.user.event.UserEvent;

import unnamed.BaseFragment;
import org.greenrobot.eventbus.EventBus;
import unnamed.StringValidator;
import unnamed.UpdateUsernameTask;
import android.support.annotation.Nullable;

/**
 * 编辑昵称
 */
public class EditNameFragment extends BaseFragment {

    /**
     * Assigned only in postInitialization; onSuccess writes the new name here under
     * "user_username".
     */
    private SharedPreferences preferences;

    // BindView
    @BindView(R.id.name_back_ll)
    LinearLayout backLl;
    @BindView(R.id.name_ensure_ll)
    LinearLayout ensureLl;
    @BindView(R.id.name_edit_et)
    EditText nameEt;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_edit_name, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        postInitialization();
    }

    private void postInitialization() {
        try {
            // All setup sits in one try, so if an early step throws, the later steps are skipped
            // and no click listeners get attached.
            preferences = getActivity().getSharedPreferences("trip_properties", Context.MODE_PRIVATE);

            // 获取焦点，显示键盘
            nameEt.setFocusableInTouchMode(true);
            nameEt.requestFocus();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput switches the keyboard's state, so with the keyboard hidden when the
            // screen opens, this shows it.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

            // 设置EditText不会换行
            nameEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Returning true consumes every editor action, so the keyboard's action key
                    // does nothing and the name is saved only through the confirm row.
                    return true;
                }
            });

            // 监听
            backLl.setOnClickListener(clickListener);
            ensureLl.setOnClickListener(clickListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 更新名字
    private void dispatchForeground() {
        // The single shared task gets a fresh token and name before each execute call.
        String token = TripApplication.getInstance().getToken();
        // The text is read when the user taps, and the same value goes to both the task and
        // pendingName.
        String name = nameEt.getText().toString();
        callback.setToken(token);
        callback.setUserName(name);
        pendingName = name;
        // The result comes back through onSuccess or onRequestError on the callback below.
        callback.execute();
    }



    private void dispatchBackground() {
        try {
            // Used both by the back row and after a successful save; with no navigator the call
            // does nothing.
            if (null != fragmentNavigator) {
                fragmentNavigator.goBack();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Name handed to the task on the latest confirm tap.
    private String pendingName;

    /**
     * One task instance serves every confirm tap, so each call to dispatchForeground overwrites
     * the token and name from the previous tap.
     */
    private UpdateUsernameTask callback = new UpdateUsernameTask() {

        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(Integer result) {
            // For the expired status the server message is shown and the method returns, so the
            // name is not saved and the screen stays open.
            if (getStatusCode() == expiredCode){
                Toast.makeText(getActivity(), getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
            // Any status other than success or expired shows no toast but still goes on to save
            // the name below.
            if(getStatusCode() == successCode){
                Toast.makeText(getActivity(), getMessage(), Toast.LENGTH_SHORT).show();
            }
            // 重新设置User信息并保存
            UserVO user = TripApplication.getInstance().getLoginUser();
            // The value that was sent is saved, not whatever the field holds when the response
            // arrives.
            user.setUsername(pendingName);
            TripApplication.getInstance().setUser(user);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putString("user_username", pendingName);
            // commit writes synchronously, so the name is stored before the event is posted.
            edit.commit();

            // EventBus
            UserEvent event = new UserEvent(UserEvent.Action.UPDATE_NAME_SUCCESS, null);
            // The event carries a null payload, so listeners must read the new name from
            // TripApplication.
            EventBus.getDefault().post(event);

            // 返回上一界面
            dispatchBackground();
        }

        @Override
        public void onRequestError(Throwable e, int statusCode, String message) {
            // On error only a toast is shown; nothing is saved and the screen stays open.
            Toast.makeText(getActivity(), R.string.user_request_error, Toast.LENGTH_SHORT).show();
        }
    };

    // 隐藏键盘
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method reports it is active for this window.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(nameEt.getWindowToken(), 0);
        }
    }

    // 点击(监听比较多，统一处理)
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Two separate ifs rather than else-if, but the ids differ, so only one branch runs
            // for a given view.
            if (id == R.id.name_back_ll) {
                // 返回
                dispatchBackground();
                // Navigation is requested before the keyboard is hidden; the field's window token
                // is still used to hide it.
                hideKeyboard();
            }
            if (id == R.id.name_ensure_ll) {
                // 确定
                if(!StringValidator.check(nameEt.getText().toString())){
                    Toast.makeText(getActivity(),R.string.edit_info_regist_input_tip_name,Toast.LENGTH_SHORT).show();
                    return;
                }
                // length() counts characters, so "A" (1) is rejected and "Ab" (2) passes; both
                // checks show the same hint text.
                if(nameEt.length() < 2){
                    Toast.makeText(getActivity(),R.string.edit_info_regist_input_tip_name,Toast.LENGTH_SHORT).show();
                    return;
                }
                // 重新设置User信息并保存
                dispatchForeground();
            }
        }
    };
}
