// Stand-in for the banner library (com.youth.banner), written for this project.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

/**
 * Makes the view of one banner page and shows an image in it.
 */
public interface ImageLoaderInterface<T extends View> extends Serializable {

    /** Shows the image named by path (a url, a file, a resource id...) in the view. */
    void displayImage(Context context, Object path, T view);

    /** A new, empty view for one page. */
    T createImageView(Context context);
}
