package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import java.io.File;

/**
 * A static facade for building image requests.
 *
 * @see #with(Context)
 * @see #with(FragmentActivity)
 * @see #with(Fragment)
 * @see #with(android.app.Fragment)
 * @see #with(Activity)
 */
public final class ImageLoader2 {

    /**
     * Only static methods, so the class is never instantiated.
     */
    private ImageLoader2() {
    }

    /**
     * Returns the image cache directory, or null if it is not available.
     */
    @bm
    public static File getCacheDir(@bl Context context) {
        return aib.a(context);
    }

    /**
     * Returns the named image cache directory, or null if it is not available.
     */
    @bm
    public static File getCacheDir(@bl Context context, @bl String dirName) {
        return aib.a(context, dirName);
    }

    /**
     * Get the singleton.
     *
     * @return the singleton
     */
    @bl
    public static aib getGlide(@bl Context context) {
        return aib.b(context);
    }

    /**
     * Replaces the singleton instance.
     */
    @Deprecated
    @SuppressLint("VisibleForTests")
    @bz
    public static void setGlideInstance(aib glide) {
        // Replaces the shared instance for every caller in the process.
        aib.a(glide);
    }

    /**
     * For testing our API facade.
     */
    @SuppressLint("VisibleForTests")
    @bz
    public static void initialize(@bl Context context, @bl aic builder) {
        aib.a(context, builder);
    }

    /**
     * For testing our API facade.
     */
    @SuppressLint("VisibleForTests")
    @bz
    public static void tearDown() {
        aib.a();
    }

    /**
     * @see #with(Activity)
     */
    @bl
    public static GlideRequests with(@bl Context context) {
        // Casts the returned manager to GlideRequests, so any other type fails here with
        // ClassCastException. The other with overloads cast the same way.
        return (GlideRequests) aib.c(context);
    }

    /**
     * @param activity The activity to use.
     * @return A request manager for the given Activity.
     */
    @bl
    public static GlideRequests with(@bl Activity activity) {
        return (GlideRequests) aib.a(activity);
    }

    /**
     * @param activity The activity to use.
     * @return A request manager for the given FragmentActivity.
     */
    @bl
    public static GlideRequests with(@bl FragmentActivity activity) {
        return (GlideRequests) aib.a(activity);
    }

    /**
     * @param fragment The fragment to use.
     * @return A request manager for the given Fragment.
     */
    @bl
    public static GlideRequests with(@bl Fragment fragment) {
        return (GlideRequests) aib.a(fragment);
    }

    /**
     * @param fragment The fragment to use.
     * @return A request manager for the given {@link android.app.Fragment}.
     * @deprecated Prefer {@link #with(Fragment)} with the support Fragment class.
     */
    @Deprecated
    @bl
    public static GlideRequests with(@bl android.app.Fragment fragment) {
        return (GlideRequests) aib.a(fragment);
    }

    /**
     * @param view A View in the hierarchy of the Activity to use.
     * @return A request manager for the given View.
     */
    @bl
    public static GlideRequests with(@bl View view) {
        // The request manager is chosen from the view's hierarchy, not passed in by the caller.
        return (GlideRequests) aib.a(view);
    }
}
