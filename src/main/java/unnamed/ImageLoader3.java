/*
 * Shows an image in an ImageView through Glide, from any source that Glide's load accepts. All
 * public overloads forward to display(Context, Object, ImageView, int) and pass MODE_CENTER_CROP
 * when no mode is given, so that method holds all the loading logic. getInstance lazily creates
 * one shared instance, which keeps no state of its own.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 图片加载：网络地址、本地路径、Uri或资源id显示到ImageView，经Glide加载
 * <p>
 * The mode is 0 for a centre-cropped image, 1 for one with rounded corners.
 */
public class ImageLoader3 {

    public static final int MODE_CENTER_CROP = 0;
    public static final int MODE_ROUNDED = 1;

    private static final int CORNER_RADIUS_DP = 6;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built object.
     */
    private static volatile ImageLoader3 instance;

    private ImageLoader3() {
    }

    public static ImageLoader3 getInstance() {
        if (instance == null) {
            synchronized (ImageLoader3.class) {
                if (instance == null) {
                    instance = new ImageLoader3();
                }
            }
        }
        return instance;
    }

    /** Loads the source (a url or path, a Uri or a resource id) into the view in the given mode. */
    public void display(Context context, Object source, ImageView view, int mode) {
        // With no context or no view, the call does nothing rather than failing.
        if (context == null || view == null) {
            return;
        }
        // Any mode other than MODE_ROUNDED, unknown values included, gets centre crop. The rounded
        // transform replaces centre crop rather than adding to it; its radius is 6 dp in pixels,
        // e.g. 12 px at density 2.0 (6 × 2 + 0.5, truncated), with no margin.
        RequestOptions options = mode == MODE_ROUNDED
                ? RequestOptions.bitmapTransform(new RoundedCornersTransformation(
                        DensityUtil.dp2px(context, CORNER_RADIUS_DP), 0))
                : RequestOptions.centerCropTransform();
        // Glide ties the load to the context's lifecycle and replaces any earlier load into the
        // same view.
        Glide.with(context).load(source).apply(options).into(view);
    }

    public void display(Context context, Object source, ImageView view) {
        display(context, source, view, MODE_CENTER_CROP);
    }

    public void displayImage(Context context, String url, ImageView view) {
        display(context, url, view, MODE_CENTER_CROP);
    }

    public void displayImageUrl(Context context, String url, ImageView view, int mode) {
        display(context, url, view, mode);
    }

    public void displayImageUri(Context context, Uri uri, ImageView view) {
        display(context, uri, view, MODE_CENTER_CROP);
    }

    public void displayImageWithMode(Context context, String url, ImageView view, int mode) {
        display(context, url, view, mode);
    }

    public void load(Context context, Object source, ImageView view) {
        display(context, source, view, MODE_CENTER_CROP);
    }

    public void load(Context context, Object source, ImageView view, int mode) {
        display(context, source, view, mode);
    }

    public void loadImage(Context context, String url, ImageView view) {
        display(context, url, view, MODE_CENTER_CROP);
    }

    public void loadImage(Context context, String url, ImageView view, int mode) {
        display(context, url, view, mode);
    }
}
