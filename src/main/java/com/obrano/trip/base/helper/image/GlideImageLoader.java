package com.obrano.trip.base.helper.image;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import unnamed.GlideApp;

/**
 * Loads the banners' images with Glide: a url, a file or a drawable id.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        GlideApp.with(context).load(path).into(imageView);
    }
}
