/*
 * Banner that pages once through a list of models, with no auto-play and no wrap-around. setData
 * copies the models and tips, installs a new adapter and shows the first tip. Each page is
 * inflated from the item layout, or is a plain ImageView when the layout id is 0. It is handed to
 * the Adapter to fill and to the Delegate when tapped. The page-change listener swaps the bottom
 * tip as the pager moves.
 */
package com.base.commonlibrary.widget.bgabanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner that pages through its models: each page is inflated from the item layout (an ImageView
 * when none is given), filled by the Adapter and reported to the Delegate when tapped. The tip of
 * the page shown is drawn at the bottom.
 */
public class BGABanner extends FrameLayout {
    private final ViewPager viewPager;
    private final TextView tipView;
    /**
     * These are the banner's own copies, refilled on every setData call, so later changes to the
     * caller's lists have no effect.
     */
    private final List<Object> models = new ArrayList<>();
    private final List<String> tips = new ArrayList<>();
    /**
     * A layout id of 0 means each page is a bare ImageView.
     */
    private int itemLayoutId;
    private Adapter adapter;
    private Delegate delegate;

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // The pager gets a generated id, because Android saves and restores view state by id.
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tipView = new TextView(context);
        addView(tipView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTip(position);
            }
        });
    }

    /**
     * Both the adapter and the delegate are read when a page is created or tapped, so setting them
     * after setData only affects pages made or tapped from then on.
     */
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setData(List<?> models, List<String> tips) {
        setData(0, models, tips);
    }

    /**
     * A null models or tips list is treated as empty. Each call resets the pager to a new adapter
     * and shows the tip for position 0.
     */
    public void setData(int layoutResId, List<?> models, List<String> tips) {
        itemLayoutId = layoutResId;
        this.models.clear();
        if (models != null) this.models.addAll(models);
        this.tips.clear();
        if (tips != null) this.tips.addAll(tips);
        // Installing a fresh adapter makes the pager drop its old pages and build new ones from
        // the copied models.
        viewPager.setAdapter(new Pages());
        showTip(0);
    }

    private void showTip(int position) {
        // A missing tip, including any past the end of the list, becomes an empty string and hides
        // the tip view. A null entry is hidden too.
        String tip = position < tips.size() ? tips.get(position) : "";
        tipView.setText(tip);
        tipView.setVisibility(tip == null || tip.isEmpty() ? GONE : VISIBLE);
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return models.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        /**
         * The Adapter and Delegate fields are raw types, so the view and model are passed without
         * checking their types. A mismatch with the implementer's type arguments only fails inside
         * its own method.
         */
        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflating with the container as parent but attachToRoot false keeps the layout's own
            // layout params. The view is added to the container a few lines below.
            View item = itemLayoutId != 0
                    ? LayoutInflater.from(getContext()).inflate(itemLayoutId, container, false)
                    : new ImageView(getContext());
            Object model = models.get(position);
            if (adapter != null) adapter.fillBannerItem(BGABanner.this, item, model, position);
            // The model and position are captured at creation, so a tap reports the data this page
            // was built from.
            item.setOnClickListener(v -> {
                if (delegate != null) delegate.onBannerItemClick(BGABanner.this, v, model, position);
            });
            container.addView(item);
            return item;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Fills one page view with its model. V is the root view of the item layout, or an ImageView
     * when no layout is given.
     */
    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }

    /**
     * Told which page was tapped, with its view, model and position in the models list.
     */
    public interface Delegate<V extends View, M> {
        void onBannerItemClick(BGABanner banner, V itemView, M model, int position);
    }
}
