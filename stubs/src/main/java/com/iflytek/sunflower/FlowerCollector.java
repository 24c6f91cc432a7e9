// Stand-in for the iflytek speech library (not served), written for this project: a plain one, no speech engine.
package com.iflytek.sunflower;

import android.content.Context;

/** iflytek's usage statistics: records nothing. */
public class FlowerCollector {

    public static void onEvent(Context context, String eventId) {
    }
}
