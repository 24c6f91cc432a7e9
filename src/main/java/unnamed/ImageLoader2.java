package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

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
    @Nullable
    public static File getCacheDir(@NonNull Context context) {
        return Glide.getPhotoCacheDir(context);
    }

    /**
     * Returns the named image cache directory, or null if it is not available.
     */
    @Nullable
    public static File getCacheDir(@NonNull Context context, @NonNull String dirName) {
        return Glide.getPhotoCacheDir(context, dirName);
    }

    /**
     * Get the singleton.
     *
     * @return the singleton
     */
    @NonNull
    public static Glide getGlide(@NonNull Context context) {
        return Glide.get(context);
    }

    /**
     * Replaces the singleton instance.
     */
    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void setGlideInstance(Glide glide) {
        // Replaces the shared instance for every caller in the process.
        Glide.init(glide);
    }

    /**
     * For testing our API facade.
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initialize(@NonNull Context context, @NonNull GlideBuilder builder) {
        Glide.init(context, builder);
    }

    /**
     * For testing our API facade.
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDown() {
        Glide.tearDown();
    }

    /**
     * @see #with(Activity)
     */
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        // Casts the returned manager to GlideRequests, so any other type fails here with
        // ClassCastException. The other with overloads cast the same way.
        return (GlideRequests) Glide.with(context);
    }

    /**
     * @param activity The activity to use.
     * @return A request manager for the given Activity.
     */
    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    /**
     * @param activity The activity to use.
     * @return A request manager for the given FragmentActivity.
     */
    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    /**
     * @param fragment The fragment to use.
     * @return A request manager for the given Fragment.
     */
    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    /**
     * @param fragment The fragment to use.
     * @return A request manager for the given {@link android.app.Fragment}.
     * @deprecated Prefer {@link #with(Fragment)} with the support Fragment class.
     */
    @Deprecated
    @NonNull
    public static GlideRequests with(@NonNull android.app.Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    /**
     * @param view A View in the hierarchy of the Activity to use.
     * @return A request manager for the given View.
     */
    @NonNull
    public static GlideRequests with(@NonNull View view) {
        // The request manager is chosen from the view's hierarchy, not passed in by the caller.
        return (GlideRequests) Glide.with(view);
    }
}
