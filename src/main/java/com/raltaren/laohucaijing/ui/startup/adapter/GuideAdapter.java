/*
 * PagerAdapter over a caller-supplied list of ImageViews, where each page is the ImageView itself:
 * instantiateItem adds it to the pager and uses it as the page key, and destroyItem removes it.
 * Taps on any page are forwarded to one optional listener.
 */
package com.raltaren.laohucaijing.ui.startup.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.base.commonlibrary.utils.DeviceUtils;

import java.util.List;

public class GuideAdapter extends PagerAdapter {
    private List<ImageView> mImageViews;
    private OnPageClickListener mOnPageClickListener;

    public GuideAdapter(List<ImageView> imageViews) {
        this.mImageViews = imageViews;
    }

    @Override
    public int getCount() {
        return mImageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Identity comparison works because instantiateItem returns the view itself as the page
        // key.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView itemView = mImageViews.get(position);
        // The listener is reattached on each instantiation; taps that DeviceUtils reports as a
        // fast double click are ignored.
        itemView.setOnClickListener(v -> {
            if (DeviceUtils.isFastDoubleClick()) {
                return;
            }
            if (mOnPageClickListener!=null){
                mOnPageClickListener.onPageClick();
            }
        });
        // A view can have only one parent, so destroyItem must remove a page before it is
        // instantiated again.
        container.addView(itemView);
        return itemView;
    }

    public void setOnPageClickListener(OnPageClickListener onPageClickListener) {
        this.mOnPageClickListener = onPageClickListener;
    }

    public interface OnPageClickListener {
        void onPageClick();
    }
}
