/*
 * Banner calls this for each page it creates, passing that page's picture item and its ImageView.
 */
package com.base.commonlibrary.widget.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Puts one Banner picture (whatever the banner was given for it) into its view.
 */
public interface ImageLoader {
    void displayImage(Context context, Object path, ImageView imageView);
}
