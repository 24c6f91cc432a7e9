package com.obrano.trip;

import android.app.Activity;
import android.app.Application;

import com.obrano.trip.base.vo.UserVO;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import unnamed.CrashHandler;
import unnamed.HttpClientHolder;
import unnamed.StringArrayMapper;
import unnamed.TelephonyInfo;

/**
 * 应用入口：保存登录用户、最近一次定位和打开的页面
 */
public class TripApplication extends Application {

    private static TripApplication instance;

    /**
     * WeChat app id for sign-in: a placeholder that names no registered WeChat app, so a sign-in
     * request can reach no real account.
     */
    public static final String WECHAT_APP_ID = "wx0000000000000000";

    /** WeChat API used for WeChat sign-in (LoginActivity, UserInfoFragment). */
    public IWXAPI wxApi;

    /** The signed-in user, or null when nobody is signed in. */
    private UserVO user;

    /** The last location that the main screen received. */
    private double latitude;
    private double longitude;
    private String address;

    /** Open activities, oldest first. */
    private final List<Activity> activities = new ArrayList<>();

    public static TripApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        CrashHandler.getInstance().init(this);
        HttpClientHolder.getInstance().initClient();
        TelephonyInfo.getInstance().init(this);
        StringArrayMapper.getInstance().init(this);
        wxApi = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID, true);
    }

    /**
     * The signed-in user. Not named getUser(): the host's ContextWrapper has a getUser() of its own
     * (a hidden API that android-all makes visible), which this one could not override.
     */
    public UserVO getLoginUser() {
        return user;
    }

    public void setUser(UserVO user) {
        this.user = user;
    }

    public boolean isLoggedIn() {
        return user != null;
    }

    /** The signed-in user's token, or "" when nobody is signed in. */
    public String getToken() {
        return user == null || user.getToken() == null ? "" : user.getToken();
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** The activity opened last, or null when none is open. */
    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public void finishAllActivities() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
