// Stand-in for the umeng share library, written for this project: a plain one that signs no one in.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * The entry to umeng's third-party sign-in. No platform is reached: asking for an account's
 * details reports the start and then a cancel, as when the user backs out of the platform's page.
 */
public class UMShareAPI {

    /** The action that getPlatformInfo reports. */
    public static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Asks the platform for the signed-in account's details: here no account, a cancel. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        listener.onCancel(platform, ACTION_GET_PROFILE);
    }

    /** Hands on an activity result to the platform's callbacks: none wait here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Lets go of the platform's resources: none are held here. */
    public void release() {
    }
}
