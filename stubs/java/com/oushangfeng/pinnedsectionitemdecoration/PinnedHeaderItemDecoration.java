// Stand-in for PinnedSectionItemDecoration (com.oushangfeng.pinnedsectionitemdecoration), which no registry serves: only the members this app calls.
package com.oushangfeng.pinnedsectionitemdecoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oushangfeng.pinnedsectionitemdecoration.callback.OnHeaderClickListener;

/**
 * Pins the section header (items of the header view type) above the first visible item at the top of the list;
 * the next header pushes it up. Taps and long presses on the pinned header go to the listener, with the id of
 * the click id view under the finger (else the header's own id).
 */
public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {

    private final int headerType;
    private final int[] clickIds;
    private final boolean clickDisabled;
    private final OnHeaderClickListener listener;

    private RecyclerView recyclerView;
    private RecyclerView.Adapter<?> adapter;
    private RecyclerView.ViewHolder pinned;
    private int pinnedPosition = RecyclerView.NO_POSITION;
    private int pinnedTop;

    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            pinned = null;
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            pinned = null;
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            pinned = null;
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            pinned = null;
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            pinned = null;
        }
    };

    private PinnedHeaderItemDecoration(Builder builder) {
        headerType = builder.headerType;
        clickIds = builder.clickIds;
        clickDisabled = builder.clickDisabled;
        listener = builder.listener;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        attach(parent);
        int position = headerPosition(parent);
        if (position == RecyclerView.NO_POSITION) {
            pinnedPosition = RecyclerView.NO_POSITION;
            return;
        }
        if (pinned == null || position != pinnedPosition) {
            pinned = adapter.createViewHolder(parent, headerType);
            bind(adapter, pinned, position);
            pinnedPosition = position;
            measure(parent, pinned.itemView);
        }
        View header = pinned.itemView;
        pinnedTop = parent.getPaddingTop();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int childPosition = parent.getChildAdapterPosition(child);
            if (childPosition > position && adapter.getItemViewType(childPosition) == headerType) {
                pinnedTop = Math.min(pinnedTop, child.getTop() - header.getHeight());
                break;
            }
        }
        c.save();
        c.clipRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getWidth() - parent.getPaddingRight(), parent.getHeight());
        c.translate(parent.getPaddingLeft(), pinnedTop);
        header.draw(c);
        c.restore();
    }

    @SuppressWarnings("unchecked")
    private static <VH extends RecyclerView.ViewHolder> void bind(RecyclerView.Adapter<VH> adapter, RecyclerView.ViewHolder holder, int position) {
        adapter.bindViewHolder((VH) holder, position);
    }

    private void attach(RecyclerView parent) {
        if (recyclerView != parent) {
            recyclerView = parent;
            if (!clickDisabled) {
                parent.addOnItemTouchListener(new HeaderTouchListener(parent));
            }
        }
        if (adapter != parent.getAdapter()) {
            if (adapter != null) {
                adapter.unregisterAdapterDataObserver(observer);
            }
            adapter = parent.getAdapter();
            if (adapter != null) {
                adapter.registerAdapterDataObserver(observer);
            }
            pinned = null;
        }
    }

    /** The header at or above the first visible item. */
    private int headerPosition(RecyclerView parent) {
        if (adapter == null || parent.getChildCount() == 0) {
            return RecyclerView.NO_POSITION;
        }
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        for (int p = Math.min(first, adapter.getItemCount() - 1); p >= 0; p--) {
            if (adapter.getItemViewType(p) == headerType) {
                return p;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    private static void measure(RecyclerView parent, View header) {
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        int heightSpec = lp != null && lp.height > 0
                ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
    }

    private boolean onPinned(MotionEvent e) {
        return pinned != null && pinnedPosition != RecyclerView.NO_POSITION
                && e.getY() >= pinnedTop && e.getY() < pinnedTop + pinned.itemView.getHeight();
    }

    /** Calls the listener with the click id view under the event, else with the header itself. */
    private void dispatch(MotionEvent e, boolean longPress) {
        if (listener == null || !onPinned(e)) {
            return;
        }
        View header = pinned.itemView;
        int x = (int) e.getX() - recyclerView.getPaddingLeft();
        int y = (int) e.getY() - pinnedTop;
        View target = header;
        Rect rect = new Rect();
        for (int id : clickIds) {
            View v = header.findViewById(id);
            if (v != null && v != header && v.getVisibility() == View.VISIBLE && header instanceof ViewGroup) {
                v.getDrawingRect(rect);
                ((ViewGroup) header).offsetDescendantRectToMyCoords(v, rect);
                if (rect.contains(x, y)) {
                    target = v;
                    break;
                }
            }
        }
        if (longPress) {
            listener.onHeaderLongClick(target, target.getId(), pinnedPosition);
        } else {
            listener.onHeaderClick(target, target.getId(), pinnedPosition);
        }
    }

    private class HeaderTouchListener extends RecyclerView.SimpleOnItemTouchListener {

        private final GestureDetector detector;
        private boolean intercepting;

        HeaderTouchListener(RecyclerView parent) {
            detector = new GestureDetector(parent.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    dispatch(e, false);
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    dispatch(e, true);
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                intercepting = onPinned(e);
            }
            if (intercepting) {
                detector.onTouchEvent(e);
            }
            return intercepting;
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            detector.onTouchEvent(e);
        }
    }

    public static class Builder {

        private final int headerType;
        private int[] clickIds = new int[0];
        private boolean clickDisabled;
        private OnHeaderClickListener listener;

        public Builder(int headerType) {
            this.headerType = headerType;
        }

        public Builder setClickIds(int... clickIds) {
            this.clickIds = clickIds;
            return this;
        }

        public Builder disableHeaderClick(boolean disable) {
            this.clickDisabled = disable;
            return this;
        }

        public Builder setHeaderClickListener(OnHeaderClickListener listener) {
            this.listener = listener;
            return this;
        }

        public PinnedHeaderItemDecoration create() {
            return new PinnedHeaderItemDecoration(this);
        }
    }
}
