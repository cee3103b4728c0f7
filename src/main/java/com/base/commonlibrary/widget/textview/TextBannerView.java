/*
 * A ViewFlipper that rolls its children upwards. setDatas replaces every child and then calls
 * restart, which reports index 0 and starts flipping. Each later flip fires the in-animation
 * listener, which reports the incoming index through scrolPosition. A click on the whole view
 * reports the displayed child through currentPosition and onItemClick. Beyond the children and
 * datas, the only state is the started flag, which lets a started banner keep flipping after new
 * data.
 */
package com.base.commonlibrary.widget.textview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * Lines (texts or given views) that roll upwards one by one every few seconds while started;
 * tapping the line shown reports it.
 */
public class TextBannerView extends ViewFlipper {
    /**
     * Flip interval in milliseconds; DURATION below is the length of each slide.
     */
    private static final int INTERVAL = 3000;
    private static final int DURATION = 500;
    /**
     * Filled only by the text overload of setDatas; after the view overload it is empty, so clicks
     * report null text.
     */
    private final List<String> datas = new ArrayList<>();
    private ChangeScrolistener changeScrolistener;
    private ITextBannerItemClickListener itemClickListener;
    /**
     * Set by startViewAnimator even when there are too few children to flip, so a later setDatas
     * resumes flipping.
     */
    private boolean started;

    public TextBannerView(Context context) {
        this(context, null);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        // The incoming child slides from one own height below to its place, and the outgoing one
        // from its place to one height above, so the lines move up together.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
        getInAnimation().setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // By the time the in-animation starts, the flipper has already switched the
                // displayed child, so this reports the incoming index.
                if (changeScrolistener != null && getChildCount() > 0) {
                    changeScrolistener.scrolPosition(getDisplayedChild());
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        setOnClickListener(v -> {
            // Read before the empty check; with no children the tap is ignored entirely.
            int position = getCurrentPosition();
            if (getChildCount() == 0) {
                return;
            }
            if (changeScrolistener != null) {
                changeScrolistener.currentPosition(position);
            }
            if (itemClickListener != null) {
                // position can exceed datas when the children came from the view overload, so the
                // text falls back to null.
                itemClickListener.onItemClick(position < datas.size() ? datas.get(position) : null, position);
            }
        });
    }

    private static Animation slide(float fromY, float toY) {
        // RELATIVE_TO_SELF values are fractions of the view's own size, so 1f is one full height.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        return animation;
    }

    /**
     * One line of text an item.
     */
    public void setDatas(List<String> texts) {
        // Clears children and texts first, so a null list leaves the banner empty and stopped.
        reMoveAll();
        if (texts == null) {
            return;
        }
        // Texts and children are added in the same order, so datas index i is the text of child i.
        datas.addAll(texts);
        for (String text : texts) {
            TextView line = new TextView(getContext());
            line.setText(text);
            line.setSingleLine();
            line.setEllipsize(TextUtils.TruncateAt.END);
            line.setGravity(Gravity.CENTER_VERTICAL);
            line.setTextColor(Color.parseColor("#999999"));
            // Each line fills the banner, so only one line shows at a time.
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        restart();
    }

    /**
     * The first count of the given views as items.
     */
    public void setDatas(int count, List<View> views) {
        reMoveAll();
        // Stops at whichever is smaller, count or list size; a count of zero or less adds nothing.
        for (int i = 0; i < count && i < views.size(); i++) {
            addView(views.get(i), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        restart();
    }

    public List<String> getDatas() {
        return datas;
    }

    public int getCurrentPosition() {
        return getDisplayedChild();
    }

    public void setChangeScrolistener(ChangeScrolistener listener) {
        changeScrolistener = listener;
    }

    public void setItemOnClickListener(ITextBannerItemClickListener listener) {
        itemClickListener = listener;
    }

    public void startViewAnimator() {
        started = true;
        // Fewer than two children are not flipped, but started is still recorded.
        if (getChildCount() > 1) {
            startFlipping();
        }
    }

    public void stopViewAnimator() {
        started = false;
        stopFlipping();
    }

    public void reMoveAll() {
        // Flipping stops here, so restart is what starts it again after new data.
        stopFlipping();
        removeAllViews();
        datas.clear();
    }

    private void restart() {
        // Once the children are replaced the flipper shows the first one, so listeners are told 0
        // without waiting for an animation.
        if (changeScrolistener != null && getChildCount() > 0) {
            changeScrolistener.scrolPosition(0);
        }
        // Two or more children start flipping even if startViewAnimator was never called; a
        // started banner with one child only records started again.
        if (started || getChildCount() > 1) {
            startViewAnimator();
        }
    }
}
