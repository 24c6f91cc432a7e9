// Stand-in for the JPush SDK, written for this project: a plain one that connects to no push
// service; only the names of the broadcasts and extras that the app's receiver reads.
package cn.jpush.android.api;

/**
 * The broadcast actions and extra keys of push messages.
 */
public class JPushInterface {

    /** Broadcast once the device is registered; its id is under EXTRA_REGISTRATION_ID. */
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    /** Broadcast for a custom message; its text is under EXTRA_MESSAGE, its extras under EXTRA_EXTRA. */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";

    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private JPushInterface() {
    }
}
