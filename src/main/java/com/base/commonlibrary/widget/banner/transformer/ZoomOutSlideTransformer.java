/*
 * Page transformer that shrinks pages to at least 0.85 scale and fades them to at least half
 * opacity as they move away from the centre. It also shifts each page sideways to close the gap
 * its shrinking leaves.
 */
package com.base.commonlibrary.widget.banner.transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Pages shrink and fade a little as they slide out.
 */
public class ZoomOutSlideTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        // Pages more than one page width from the centre are only made invisible, and their scale
        // and translation are left as they were.
        if (position < -1 || position > 1) {
            page.setAlpha(0f);
            return;
        }
        // Shrinking starts only within 0.15 of the centre and is capped there. Example: at
        // position 0.1 the scale is 0.9, so alpha is 0.5 + (0.05 / 0.15) × 0.5 ≈ 0.67. At position
        // 0.5 the scale is 0.85 and alpha is 0.5.
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
        float vertical = page.getHeight() * (1 - scale) / 2;
        float horizontal = page.getWidth() * (1 - scale) / 2;
        // Pulls the shrunk page back toward the centre by the horizontal margin the scaling
        // opened, less half of the vertical one.
        page.setTranslationX(position < 0 ? horizontal - vertical / 2 : -horizontal + vertical / 2);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
    }
}
