/*
 * Hosts the app's main tabs. Five fragments are added to one container at start-up and switched by
 * hiding all and showing one, either from a tab button through onTabSelect or from a
 * HomeTabArgumentsHolder event on EventBus through switchTab. At creation it binds the media
 * player service, restores a saved user, checks for upgrades and starts a location fix, or first
 * shows DialogActivity when location is off. A ContentObserver on the allowed-providers setting
 * schedules a fix four seconds after each change. The first update with an address is stored on
 * TripApplication, and then location stops until the next trigger.
 */
package com.obrano.trip.module.main.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.obrano.trip.R;
import com.obrano.trip.TripApplication;
import com.obrano.trip.base.ui.BaseJQBFragmentActivity;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.base.vo.UserVO;
import com.obrano.trip.module.category.ui.CategoryFragment;
import com.obrano.trip.module.community.ui.fragment.QuestionHomeFragment;
import com.obrano.trip.module.complaint.ui.ComplaintFragment;
import com.obrano.trip.module.home.ui.fragment.NewHomeFragment;
import com.obrano.trip.module.home.ui.fragment.SpecialSelectFragment;
import com.obrano.trip.module.user.ui.activity.LoginActivity;
import com.obrano.trip.module.user.ui.fragment.UserInfoFragment;
import com.obrano.trip.module.voice.ui.fragment.VoiceFragment;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnswerDetailFragment;
import unnamed.HomeTabArgumentsHolder;
import unnamed.BaseFragment;
import unnamed.BaseLocationListener;
import unnamed.FloatingPlayerManager;
import unnamed.LocationUtils;
import unnamed.MapLocationHelper;
import unnamed.MediaPlayerManager;
import unnamed.SimpleFragment;
import unnamed.UpgradeManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import android.support.v4.app.FragmentTransaction;

/**
 * 程序首页，切换到5个主要的fragment
 */
public class MainActivity extends BaseJQBFragmentActivity {

    public static final int REQUEST_DIALOG = 10010;

    /**
     * Tab buttons whose selected state marks the shown tab. Exactly one is selected after each
     * switch, except when the voice button or an unlogged complaint tap returns early.
     */
    @BindView(R.id.recommended_btn) Button recommendedBtn;
    @BindView(R.id.scenic_btn) Button scenicBtn;
    @BindView(R.id.voice_btn) Button voiceBtn;
    @BindView(R.id.feedback_btn) Button feedbackBtn;
    @BindView(R.id.my_btn) Button myBtn;
    @BindView(R.id.btn_select) Button selectBtn;

    /**
     * Wait after the last location-setting change before requesting a fix. Each new change
     * restarts the wait.
     */
    private static final int LOCATION_DELAY_MS = 4 * 1000;

    /**
     * Created once in initFragments and reused for every switch. onResume and onPause check
     * homeFragment for null because initFragments may have thrown first.
     */
    private NewHomeFragment homeFragment;
    private SpecialSelectFragment specialSelectFragment;
    private CategoryFragment categoryFragment;
    private ComplaintFragment complaintFragment;
    private UserInfoFragment userInfoFragment;
    /**
     * Top icons for the voice button in its released and pressed states, used by
     * voiceTouchListener.
     */
    private Drawable voiceNormalIcon;
    private Drawable voicePressedIcon;
    private SharedPreferences prefs;

    protected static final int MSG_REQUEST_LOCATION = 1;
    private LocationManager locationManager;
    /**
     * Constructed with a null handler, so onChange does not arrive on the main looper. The work is
     * passed to handler, which is created with the activity and posts to the thread that
     * constructed it.
     */
    private ContentObserver locationObserver = new ContentObserver(null) {

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Removing the pending message first debounces the changes. For example, three changes
            // one second apart give a single request four seconds after the last one.
            handler.removeMessages(MSG_REQUEST_LOCATION);
            handler.sendEmptyMessageDelayed(MSG_REQUEST_LOCATION, LOCATION_DELAY_MS);
        }
    };
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == MSG_REQUEST_LOCATION) {
                // locationManager is assigned in onCreate before the observer is registered, so it
                // is set by the time this runs. No fix is requested unless GPS is enabled.
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    MapLocationHelper.getInstance().startLocation(2 * 60 * 1000, locationListener);
                }
            }
        }
    };

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        initFragments();

        // The floating player is attached only after the media service connection reports that it
        // is connected.
        MediaPlayerManager.getInstance().bindService(this, new MediaPlayerManager.ConnectionListener() {
            @Override
            public void onConnected() {
                FloatingPlayerManager.getInstance().attachToWindow(MainActivity.this);
            }
        });

        // Paired with EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this);

        // 定位服务未开启时弹出提示框，否则直接开始定位
        if (!LocationUtils.isLocationEnabled(this)) {
            // When location is off, no fix is started here. One follows only if the observer later
            // sees a change while GPS is enabled.
            Intent intent = new Intent(MainActivity.this, DialogActivity.class);
            startActivityForResult(intent, REQUEST_DIALOG);
        } else {
            MapLocationHelper.getInstance().startLocation(2 * 60 * 1000, locationListener);
        }

        // 获取LocationManager对象
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // 监听LocationManager相关Settings
        getContentResolver().registerContentObserver(Settings.Secure.getUriFor(
                Settings.Secure.LOCATION_PROVIDERS_ALLOWED), false, locationObserver);
    }

    private void initFragments() {
        try {
            // prefs must be set here, before restoreUserSession reads it further down.
            prefs = getSharedPreferences("trip_properties", Context.MODE_PRIVATE);
            FragmentTransaction fragmentTransaction;

            homeFragment = new NewHomeFragment();
            specialSelectFragment = new SpecialSelectFragment();
            categoryFragment = new CategoryFragment();
            complaintFragment = new ComplaintFragment();
            userInfoFragment = new UserInfoFragment();

            recommendedBtn.setSelected(true);

            // 设置voiceButton在点击时的图片变换
            voiceBtn.setOnTouchListener(voiceTouchListener);

            // All five fragments are added once and kept. Switching tabs only hides and shows
            // them, so each keeps its state between switches.
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.fragment_container, homeFragment);
            fragmentTransaction.add(R.id.fragment_container, specialSelectFragment);
            fragmentTransaction.add(R.id.fragment_container, categoryFragment);
            fragmentTransaction.add(R.id.fragment_container, complaintFragment);
            fragmentTransaction.add(R.id.fragment_container, userInfoFragment);
            fragmentTransaction.hide(categoryFragment);
            fragmentTransaction.hide(specialSelectFragment);
            fragmentTransaction.hide(complaintFragment);
            fragmentTransaction.hide(userInfoFragment);
            fragmentTransaction.show(homeFragment);
            // commitAllowingStateLoss lets the transaction run even after state has been saved, at
            // the cost of the change being lost if the activity is later restored.
            fragmentTransaction.commitAllowingStateLoss();

            voiceNormalIcon = getResources().getDrawable(R.mipmap.voice_sel_default);
            voicePressedIcon = getResources().getDrawable(R.mipmap.voice_sel_select);

            // 判断是否存有用户缓存
            restoreUserSession();

            // 版本更新检测
            UpgradeManager.getInstance().check(this, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the clicked tab button. The voice button and a complaint tap without a login return
     * early, leaving the shown fragment and the button highlight unchanged.
     */
    public void onTabSelect(View view) {
        try {
            SimpleFragment fragment = null;
            voicePressed = false;

            Button tempButton = null;

            switch (view.getId()) {
                case R.id.btn_select:
                    fragment = specialSelectFragment;
                    tempButton = selectBtn;
                    break;

                case R.id.recommended_btn:
                    fragment = homeFragment;
                    tempButton = recommendedBtn;
                    break;

                case R.id.scenic_btn:
                    fragment = categoryFragment;
                    tempButton = scenicBtn;
                    break;

                case R.id.feedback_btn:

                    // The complaint tab needs a login. Without one, the login screen opens and the
                    // current tab stays.
                    if (!TripApplication.getInstance().isLoggedIn()) {
                        startActivity(new Intent(this, LoginActivity.class));
                        Toast.makeText(this, R.string.plz_login, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    fragment = complaintFragment;
                    tempButton = feedbackBtn;
                    break;

                case R.id.voice_btn:
                    // 语音助手 opens over the tabs, as the home page opens it; the tabs stay as they are.
                    loaderHelper.startFragment(IntentHelper.getInstance().buildIntent(VoiceFragment.class, null, true), 500);
                    return;

                case R.id.my_btn:
                    fragment = userInfoFragment;
                    // 个人中心更新
                    userInfoFragment.postInitialization();
                    tempButton = myBtn;
                    break;
            }

            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.hide(homeFragment);
            fragmentTransaction.hide(specialSelectFragment);
            fragmentTransaction.hide(categoryFragment);
            fragmentTransaction.hide(complaintFragment);
            fragmentTransaction.hide(userInfoFragment);
            fragmentTransaction.show(fragment);
            fragmentTransaction.commitAllowingStateLoss();

            // Clearing every button before selecting one leaves a single button highlighted.
            recommendedBtn.setSelected(false);
            selectBtn.setSelected(false);
            scenicBtn.setSelected(false);
            voiceBtn.setSelected(false);
            feedbackBtn.setSelected(false);
            myBtn.setSelected(false);

            if (tempButton != null) {
                tempButton.setSelected(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override public void onDestroy() {

        try {
            // Stops playback before unbinding the media service, and undoes the EventBus and
            // content observer registrations made in onCreate.
            MediaPlayerManager.getInstance().getMediaService().stop();
            MediaPlayerManager.getInstance().unbindService(this);
            EventBus.getDefault().unregister(this);

            MapLocationHelper mapLocationHelper = MapLocationHelper.getInstance();
            mapLocationHelper.destroy();

            getContentResolver().unregisterContentObserver(locationObserver);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Outside the try, so super.onDestroy is reached even when cleanup throws.
        super.onDestroy();
    }

    private BaseLocationListener locationListener = new BaseLocationListener() {
        @Override
        public void onLocationUpdated(AMapLocation aMapLocation) {

            try {
                // An update without an address is ignored and location keeps running, so a later
                // update can still supply one.
                if (TextUtils.isEmpty(aMapLocation.getAddress())) {
                    return;
                }

                // 存储地址
                TripApplication.getInstance().setAddress(aMapLocation.getAddress());
                TripApplication.getInstance().setLongitude(aMapLocation.getLatitude());
                TripApplication.getInstance().setLatitude(aMapLocation.getLongitude());

                homeFragment.postInitialization();
                categoryFragment.postInitialization();

                // 注销当前监听并停止定位，有需要再进行注册监听
                MapLocationHelper mapLocationHelper = MapLocationHelper.getInstance();
                // The listener removes itself and stops location, so each start yields one stored
                // address. onCreate or the observer must start location again.
                mapLocationHelper.removeLocationListener(this);
                mapLocationHelper.stopLocation();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result, including DialogActivity's, is passed to UMShareAPI as well as to
        // the superclass.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private long lastBackPressTime;
    /**
     * Window in milliseconds within which a second Back press exits.
     */
    private final int debounceMs = 2000;

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // The cast requires the current fragment to be a BaseFragment or null.
            BaseFragment currentFragment = (BaseFragment) loaderHelper.getCurrentFragment();

            // When the shown fragment blocks Back, false is returned and the key is not passed to
            // super.
            if (currentFragment != null && currentFragment.isBackBlocked()) {
                return false;
            }

            // From an answer detail, Back pops fragments until QuestionHomeFragment is on top
            // instead of going back one step.
            if (currentFragment instanceof AnswerDetailFragment) {
                loaderHelper.popUntil(QuestionHomeFragment.class);
                return true;
            }

            // With nothing left to go back to, a second press within debounceMs exits the process.
            // For example, presses at 0 and 1500 ms exit, while presses at 0 and 2500 ms only show
            // the toast again.
            if (!loaderHelper.goBack()) {
                long now = System.currentTimeMillis();

                if (now - lastBackPressTime > debounceMs) {
                    lastBackPressTime = now;
                    Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_LONG).show();
                } else {
                    System.exit(0);
                }
            }

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Swaps the voice button's top icon on press and release while voicePressed is true. Returning
     * false lets the button's normal click handling run.
     */
    private View.OnTouchListener voiceTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (v.getId()) {
                case R.id.voice_btn:
                    if (voicePressed) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            voiceBtn.setCompoundDrawablesWithIntrinsicBounds(null, voiceNormalIcon, null, null);
                        }

                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            voiceBtn.setCompoundDrawablesWithIntrinsicBounds(null, voicePressedIcon, null, null);
                        }
                        return false;
                    }
            }
            return false;
        }
    };
    private boolean voicePressed = false;

    // restore the cached user if credentials were stored
    private void restoreUserSession() {
        // A user is restored only when both username and token are non-empty. The mobile may be
        // empty.
        String username = prefs.getString("user_username", "");
        String token = prefs.getString("user_token", "");
        String tokenMobile = prefs.getString("user_mobile", "");
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(token)) {
            UserVO user = new UserVO();
            user.setUsername(username);
            user.setToken(token);
            user.setMobile(tokenMobile);
            TripApplication.getInstance().setUser(user);
        }
    }

    /**
     * Delivered on the main thread, so the fragment transaction and button states change there
     * whichever thread posted the event. getInt returns 0 for a missing key, and 0 matches no tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(HomeTabArgumentsHolder argumentsHolder) {
        try {
            switchTab(argumentsHolder.getArguments().getInt("data_key_home_tab"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tab numbers: 1 home, 2 category, 4 complaint, 5 user, 6 special select, which highlights the
     * recommended button. Unlike onTabSelect there is no login check.
     */
    private void switchTab(int tabIndex) {
        try {
            SimpleFragment fragment = null;
            Button tempButton = null;

            switch (tabIndex) {
                case 1:
                    fragment = homeFragment;
                    tempButton = recommendedBtn;
                    break;

                case 2:
                    fragment = categoryFragment;
                    tempButton = scenicBtn;
                    break;

                case 4:
                    fragment = complaintFragment;
                    tempButton = feedbackBtn;
                    break;

                case 5:
                    fragment = userInfoFragment;
                    tempButton = myBtn;
                    break;
                case 6:
                    fragment = specialSelectFragment;
                    tempButton = recommendedBtn;
                    break;
            }

            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.hide(homeFragment);
            fragmentTransaction.hide(categoryFragment);
            fragmentTransaction.hide(specialSelectFragment);
            fragmentTransaction.hide(complaintFragment);
            fragmentTransaction.hide(userInfoFragment);
            fragmentTransaction.show(fragment);
            fragmentTransaction.commitAllowingStateLoss();

            recommendedBtn.setSelected(false);
            selectBtn.setSelected(false);
            scenicBtn.setSelected(false);
            voiceBtn.setSelected(false);
            feedbackBtn.setSelected(false);
            myBtn.setSelected(false);

            if (tempButton != null) {
                tempButton.setSelected(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override public void onResume() {
        super.onResume();
        // The home fragment's user-visible flag follows this activity's resume and pause,
        // whichever tab is showing.
        if (homeFragment != null) {
            homeFragment.setUserVisible(true);
        }
    }

    @Override public void onPause() {
        super.onPause();
        if (homeFragment != null) {
            homeFragment.setUserVisible(false);
        }
    }
}
