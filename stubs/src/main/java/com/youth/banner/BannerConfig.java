// Stand-in for the banner library (com.youth.banner, not served), written for this project.
package com.youth.banner;

/**
 * The banner's style and indicator position values, as the app passes them to setBannerStyle and
 * setIndicatorGravity (the same numbers the app also writes out: 0 and 7).
 */
public class BannerConfig {

    /** A banner without an indicator. */
    public static final int NOT_INDICATOR = 0;

    /** The indicator on the right. */
    public static final int RIGHT = 7;
}
