/*
 * Runs an endless picture carousel on a ViewPager, with a title and dots overlaid along the
 * bottom. The setters only store the pictures, titles, style, loader and listener. start() then
 * builds the dots, installs a fresh adapter, jumps to a page near the middle of a huge page count
 * and schedules the autoPlay runnable. Page numbers from the pager are reduced modulo the picture
 * count, both when a page is created and when a page becomes selected (showPage). The timer stops
 * on detach, and only start() schedules it again.
 */
package com.base.commonlibrary.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.base.commonlibrary.widget.banner.listener.OnBannerListener;
import com.base.commonlibrary.widget.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Pictures that page by themselves every few seconds, endlessly, with their titles and dots
 * along the bottom; a tap reports the picture's position.
 */
public class Banner extends FrameLayout {
    /**
     * Styles (setBannerStyle): 1 dots, 3 title, 4 dots and title.
     */
    private static final int STYLE_DOTS = 1;
    private static final int STYLE_TITLE = 3;
    private static final int STYLE_DOTS_TITLE = 4;
    /**
     * Milliseconds between automatic page turns, and also the delay before the first turn after
     * start().
     */
    private static final int INTERVAL = 3000;
    private final ViewPager viewPager;
    private final TextView titleView;
    private final LinearLayout dots;
    /**
     * The banner keeps its own copy of the pictures, filled by setImages. titles instead holds the
     * caller's list itself.
     */
    private final List<Object> images = new ArrayList<>();
    /**
     * When this list is shorter than images, the pictures past its end get an empty title.
     */
    private List<String> titles = new ArrayList<>();
    private int style = STYLE_DOTS;
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    /**
     * Turns one page forward, then schedules itself again.
     */
    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            // Rescheduling only happens inside this check, so with zero or one picture the loop
            // ends after a single run.
            if (images.size() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                postDelayed(this, INTERVAL);
            }
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        // 8dp in pixels. The bottom strip gets this much padding on the sides and half of it on
        // top and bottom.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        bottom.setPadding(pad, pad / 2, pad, pad / 2);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine();
        bottom.addView(titleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        dots = new LinearLayout(context);
        bottom.addView(dots);
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Keeps the title and dots in step with swipes and with automatic turns alike.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
    }

    public Banner setImages(List<?> images) {
        this.images.clear();
        this.images.addAll(images);
        return this;
    }

    public Banner setBannerTitles(List<String> titles) {
        this.titles = titles;
        return this;
    }

    public Banner setBannerStyle(int style) {
        this.style = style;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The transformer class must allow a no-argument newInstance(). Any reflective failure is
     * rethrown as IllegalArgumentException. The true argument asks the pager to draw its pages in
     * reverse order.
     */
    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            viewPager.setPageTransformer(true, transformer.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(transformer + " cannot be made", e);
        }
        return this;
    }

    /**
     * Shows the pictures from the first and starts paging.
     */
    public Banner start() {
        // Removing the pending runnable first keeps a second start() call from running two timers
        // at once.
        removeCallbacks(autoPlay);
        dots.removeAllViews();
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        // One dot is made per picture, and only for the two dot styles. STYLE_TITLE leaves the dot
        // row empty, so showPage colours nothing.
        for (int i = 0; i < images.size() && (style == STYLE_DOTS || style == STYLE_DOTS_TITLE); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = size / 2;
            dots.addView(dot, lp);
        }
        titleView.setVisibility(style == STYLE_TITLE || style == STYLE_DOTS_TITLE ? VISIBLE : GONE);
        // A new adapter is made on every start(), so the pages are rebuilt from the current
        // pictures, loader and listener.
        viewPager.setAdapter(new Pages());
        // This is the largest multiple of the picture count at or below half of Integer.MAX_VALUE,
        // so the first page maps to picture 0 with room to swipe both ways. Example: with 5
        // pictures, 1073741823 % 5 = 3, so middle = 1073741820, and 1073741820 % 5 = 0.
        int middle = images.size() > 1 ? Integer.MAX_VALUE / 2 - (Integer.MAX_VALUE / 2) % images.size() : 0;
        viewPager.setCurrentItem(middle, false);
        // Called directly so the first title and dot appear even if the pager reports no page
        // selection for this jump.
        showPage(middle);
        postDelayed(autoPlay, INTERVAL);
        return this;
    }

    /**
     * Page numbers run up to Integer.MAX_VALUE, so they are reduced modulo the picture count
     * before titles or dots are looked at.
     */
    private void showPage(int page) {
        if (images.isEmpty()) {
            return;
        }
        int position = page % images.size();
        titleView.setText(position < titles.size() ? titles.get(position) : "");
        for (int i = 0; i < dots.getChildCount(); i++) {
            // Each dot gets its own fresh drawable, white for the shown picture and the other
            // colour for the rest.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            dots.getChildAt(i).setBackground(dot);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops automatic paging while the view is off the window. Paging resumes only when
        // start() is called again.
        removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            // With two or more pictures the count is effectively endless. One picture gives a
            // single page, and none gives an empty pager.
            return images.size() > 1 ? Integer.MAX_VALUE : images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int page) {
            // The picture index is worked out once here and captured by the click lambda, so a tap
            // reports the index into images and not the raw page number.
            int position = page % images.size();
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Without an ImageLoader the page stays a blank ImageView that can still be tapped.
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), images.get(position), image);
            }
            image.setOnClickListener(v -> {
                if (listener != null) {
                    listener.OnBannerClick(position);
                }
            });
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The page view returned by instantiateItem is the pager's key object, so it is
            // removed directly.
            container.removeView((View) object);
        }
    }
}
