/*
 * Hands Banner's image requests to Glide, which loads whatever path object it is given into the
 * view, with the request tied to the given context.
 */
package com.raltaren.laohucaijing.widget.loader;

import android.content.Context;
import android.widget.ImageView;

import com.base.commonlibrary.widget.banner.loader.ImageLoader;
import com.bumptech.glide.Glide;

/**
 * Loads Banner pictures by url through Glide.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
