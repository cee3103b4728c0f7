/*
 * Loads a url into an ImageView through Glide, with optional placeholder and error drawables and a
 * chosen crop: centre crop, fit centre, circle, rounded corners, or a circle with a drawn border.
 * Radii and border widths are given in dp and converted with dp2px. The request manager comes from
 * the context last passed to setContent, held weakly, or else from the ImageView itself. Each call
 * builds a new RequestOptions, so the options from one request never leak into the next.
 */
package com.base.commonlibrary.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.bumptech.glide.request.RequestOptions
import java.lang.ref.WeakReference
import java.security.MessageDigest

/**
 * Loads pictures by url through Glide; setContent names the page they load for (Java: INSTANCE).
 * A missing view is skipped.
 */
object ImageUtils {

    /**
     * A weak reference, so remembering the last page does not keep it in memory; once it is
     * collected, loads fall back to the view.
     */
    private var contextRef: WeakReference<Context>? = null

    fun setContent(context: Context?): ImageUtils {
        contextRef = context?.let { WeakReference(it) }
        return this
    }

    private fun glide(imageView: ImageView): RequestManager {
        val context = contextRef?.get()
        // Glide.with ties the request to the lifecycle of the context or view it is given, so the
        // load stops with that page.
        return if (context != null) Glide.with(context) else Glide.with(imageView)
    }

    private fun options(placeholder: Int, error: Int): RequestOptions =
        RequestOptions().placeholder(placeholder).error(error)

    /**
     * Converts dp to px with the view's own display metrics.
     */
    private fun px(imageView: ImageView, dp: Int): Int = dp2px(imageView.context, dp.toFloat())

    fun loadImage(url: String?, imageView: ImageView?, placeholder: Int, error: Int) {
        imageView ?: return
        glide(imageView).load(url).apply(options(placeholder, error).centerCrop()).into(imageView)
    }

    fun loadImageArticleTag(url: String?, imageView: ImageView?) {
        imageView ?: return
        // No placeholder, error drawable or crop; fitCenter shows the whole image scaled inside
        // the view.
        glide(imageView).load(url).apply(RequestOptions().fitCenter()).into(imageView)
    }

    fun loadImageSplasAd(url: String?, imageView: ImageView?) {
        imageView ?: return
        glide(imageView).load(url).apply(RequestOptions().centerCrop()).into(imageView)
    }

    /**
     * A round picture with a 1 dp ring of borderColor.
     */
    fun loadRoundCropCircleWithBorderImage(url: String?, imageView: ImageView?, placeholder: Int, error: Int, borderColor: Int) {
        imageView ?: return
        // The border width is 1 dp in pixels, passed as a float for the stroke.
        glide(imageView).load(url)
            .apply(options(placeholder, error).transform(CircleBorder(px(imageView, 1).toFloat(), borderColor)))
            .into(imageView)
    }

    /**
     * Corners rounded by radius dp.
     */
    fun loadRoundRoundImage(url: String?, imageView: ImageView?, radius: Int) {
        imageView ?: return
        glide(imageView).load(url)
            .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(px(imageView, radius).coerceAtLeast(1))))
            .into(imageView)
    }

    fun loadRoundRoundImage(url: String?, imageView: ImageView?, placeholder: Int, error: Int, radius: Int) {
        imageView ?: return
        glide(imageView).load(url)
            .apply(options(placeholder, error).transform(CenterCrop(), RoundedCorners(px(imageView, radius).coerceAtLeast(1))))
            .into(imageView)
    }

    /**
     * Like loadRoundRoundImage, whole picture shown (no crop) for theme covers.
     */
    fun loadRoundRoundImageTheme(url: String?, imageView: ImageView?, placeholder: Int, error: Int, radius: Int) {
        imageView ?: return
        // With no crop step, the corners are rounded on the whole image scaled by Glide, not on a
        // cropped one.
        glide(imageView).load(url)
            .apply(options(placeholder, error).transform(RoundedCorners(px(imageView, radius).coerceAtLeast(1))))
            .into(imageView)
    }

    fun loadContextCircleImage(url: String?, imageView: ImageView?, placeholder: Int, error: Int) {
        imageView ?: return
        glide(imageView).load(url).apply(options(placeholder, error).circleCrop()).into(imageView)
    }

    /**
     * A circle crop with a stroked ring drawn on top, for loadRoundCropCircleWithBorderImage.
     */
    private class CircleBorder(private val width: Float, private val color: Int) : BitmapTransformation() {
        override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
            val circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                strokeWidth = width
                this.color = this@CircleBorder.color
            }
            val radius = minOf(circle.width, circle.height) / 2f
            // The stroke is centred on its path, so the radius is reduced by half the width to
            // keep the whole ring inside the bitmap; for example, a 100 px image with a 3 px
            // stroke gives a path radius of 48.5, painting from 47 to 50.
            Canvas(circle).drawCircle(circle.width / 2f, circle.height / 2f, radius - width / 2, paint)
            return circle
        }

        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            // Width and colour are part of the disk cache key, so borders that differ in either
            // are cached apart.
            messageDigest.update("CircleBorder$width$color".toByteArray())
        }

        /**
         * Glide compares transformations in its memory cache keys, so equal width and colour must
         * compare equal, with a hashCode consistent with that.
         */
        override fun equals(other: Any?) = other is CircleBorder && other.width == width && other.color == color

        override fun hashCode() = width.hashCode() * 31 + color
    }
}
