package unnamed;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

/**
 * Checks on the activity that hosts a screen.
 */
public class ActivityChecks {

    private ActivityChecks() {
    }

    /**
     * True when the activity is alive and shows only its own screens, none that FragmentNavigator
     * pushed on its back stack: a tab of the main screen, whose data the main screen asks for once
     * the user is located. A screen pushed by the navigator loads by itself.
     */
    public static boolean check(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        if (!(activity instanceof FragmentActivity)) {
            return true;
        }
        return ((FragmentActivity) activity).getSupportFragmentManager().getBackStackEntryCount() == 0;
    }
}
