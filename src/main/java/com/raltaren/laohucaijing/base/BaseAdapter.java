/*
 * A CommonAdapter base for lists whose columns scroll sideways under a header. The constructor
 * routes touches from both the list and the header into the header's scroll view, so one drag
 * moves it. Down, move and cancel phases and item clicks go to the listener. Each row holder
 * listens to the header's scroll changes and smooth-scrolls its own view to the same offset.
 */
package com.raltaren.laohucaijing.base;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.listener.SyncHScrollViewGestureListener;
import com.raltaren.laohucaijing.widget.listview.GestureListView;
import com.raltaren.laohucaijing.widget.listview.SyncHScrollView;

/**
 * The scrolling part of a list with a sticky header: a horizontal drag on the list scrolls the
 * header, and every row's scroll view follows the header. Touch phases and row clicks go to the
 * gesture listener.
 */
public abstract class BaseAdapter<T> extends CommonAdapter<T> {
    public Context context;
    private final SyncHScrollView headScrollView;

    public BaseAdapter(Context context, GestureListView listView, SyncHScrollView headScrollView,
                       SyncHScrollViewGestureListener gestureListener) {
        this.context = context;
        this.headScrollView = headScrollView;
        View.OnTouchListener syncTouch = (v, event) -> {
            // Feeding the event to the header makes it scroll even when the drag began on the
            // list.
            headScrollView.onTouchEvent(event);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    gestureListener.actionDown();
                    break;
                case MotionEvent.ACTION_MOVE:
                    gestureListener.actionMove();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    gestureListener.actionCANCEL();
                    break;
            }
            // Returning false leaves the event unconsumed, so the list still scrolls vertically
            // and detects item clicks. Up and other actions reach no listener method.
            return false;
        };
        listView.setOnTouchListener(syncTouch);
        headScrollView.setOnTouchListener(syncTouch);
        listView.setOnItemClickListener((parent, view, position, id) -> gestureListener.action(position));
    }

    /**
     * A row holder whose horizontal scroll view (R.id.horizontalScrollView) follows the header.
     */
    public class BaseViewHolderList {
        @BindView(R.id.horizontalScrollView)
        public SyncHScrollView scrollView;

        public BaseViewHolderList(View view) {
            ButterKnife.bind(this, view);
            // From here on, each header scroll moves this row to the same left and top offset.
            headScrollView.AddOnScrollChangedListener((l, t, oldl, oldt) -> scrollView.smoothScrollTo(l, t));
        }
    }
}
