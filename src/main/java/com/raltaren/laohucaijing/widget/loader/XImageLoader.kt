/*
 * Binds news banner entries to their banner views. displayImage takes the child view, loads the
 * entry's image URL into its image view, sets its title text, and remembers that view.
 * createImageView then hands back whichever view displayImage last received, so it depends on
 * displayImage having run first. The Parcelable side carries no banner data.
 */
package com.raltaren.laohucaijing.widget.loader

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.base.commonlibrary.utils.ImageUtils
import com.base.commonlibrary.widget.xbanner.loader.XImageLoaderInterface
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.ui.news.bean.XNewsBanner


@SuppressLint("ParcelCreator")
class XImageLoader : XImageLoaderInterface<View>, Parcelable {

    private lateinit var bannerView: View

    /**
     * Valid only after displayImage has run at least once; before that, reading the lateinit field
     * throws.
     */
    override fun createImageView(context: Context): View? {
        return bannerView
    }

    override fun displayImage(context: Context, bean: Any, childView: View) {
        bannerView = childView
        // Any bean that is not an XNewsBanner fails here with a ClassCastException.
        val xBanner = bean as XNewsBanner
        ImageUtils
            .setContent(context)
            .loadRoundRoundImage(
                xBanner.xBannerUrl,
                childView.findViewById<ImageView>(R.id.imageView_banner),
                R.mipmap.ic_news_thumbnail_default,
                R.mipmap.ic_news_thumbnail_default,
                5
            )
        childView.findViewById<TextView>(R.id.banner_title).text = xBanner.xBannerTitle
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes a single constant int, so no banner state travels through a Parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
}
