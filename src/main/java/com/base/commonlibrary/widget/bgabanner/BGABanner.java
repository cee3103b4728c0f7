package com.base.commonlibrary.widget.bgabanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Items (a layout each, or a picture) that page by themselves endlessly, with tips and dots along
 * the bottom; the adapter fills each item from its model, the delegate hears taps.
 */
public class BGABanner extends FrameLayout {
    private static final int INTERVAL = 3000;
    private final ViewPager viewPager;
    private final TextView tipView;
    private final LinearLayout dots;
    private final List<Object> models = new ArrayList<>();
    private final List<String> tips = new ArrayList<>();
    private int itemLayout;
    private Adapter<View, Object> adapter;
    private Delegate<View, Object> delegate;
    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            if (models.size() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                postDelayed(this, INTERVAL);
            }
        }
    };

    /**
     * Fills the view of one item from its model.
     */
    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }

    /**
     * Hears a tap on an item.
     */
    public interface Delegate<V extends View, M> {
        void onBannerItemClick(BGABanner banner, V itemView, M model, int position);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        bottom.setPadding(pad, pad / 2, pad, pad / 2);
        tipView = new TextView(context);
        tipView.setTextColor(Color.WHITE);
        tipView.setSingleLine();
        bottom.addView(tipView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        dots = new LinearLayout(context);
        bottom.addView(dots);
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter<? extends View, ?> adapter) {
        this.adapter = (Adapter<View, Object>) adapter;
    }

    @SuppressWarnings("unchecked")
    public void setDelegate(Delegate<? extends View, ?> delegate) {
        this.delegate = (Delegate<View, Object>) delegate;
    }

    /**
     * Each model shown in the given layout.
     */
    public void setData(int layoutResId, List<?> models, List<String> tips) {
        itemLayout = layoutResId;
        this.models.clear();
        this.models.addAll(models);
        this.tips.clear();
        if (tips != null) {
            this.tips.addAll(tips);
        }
        start();
    }

    /**
     * Each model shown as a picture (an ImageView the adapter fills).
     */
    public void setData(List<?> models, List<String> tips) {
        setData(0, models, tips);
    }

    private void start() {
        removeCallbacks(autoPlay);
        dots.removeAllViews();
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < models.size() && models.size() > 1; i++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = size / 2;
            dots.addView(new View(getContext()), lp);
        }
        viewPager.setAdapter(new Pages());
        int middle = models.size() > 1 ? Integer.MAX_VALUE / 2 - (Integer.MAX_VALUE / 2) % models.size() : 0;
        viewPager.setCurrentItem(middle, false);
        showPage(middle);
        postDelayed(autoPlay, INTERVAL);
    }

    private void showPage(int page) {
        if (models.isEmpty()) {
            return;
        }
        int position = page % models.size();
        String tip = position < tips.size() ? tips.get(position) : null;
        tipView.setText(tip);
        tipView.setVisibility(TextUtils.isEmpty(tip) ? INVISIBLE : VISIBLE);
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            dots.getChildAt(i).setBackground(dot);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return models.size() > 1 ? Integer.MAX_VALUE : models.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int page) {
            int position = page % models.size();
            View item;
            if (itemLayout != 0) {
                item = LayoutInflater.from(getContext()).inflate(itemLayout, container, false);
            } else {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                item = image;
            }
            Object model = models.get(position);
            if (adapter != null) {
                adapter.fillBannerItem(BGABanner.this, item, model, position);
            }
            item.setOnClickListener(v -> {
                if (delegate != null) {
                    delegate.onBannerItemClick(BGABanner.this, v, model, position);
                }
            });
            container.addView(item);
            return item;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
