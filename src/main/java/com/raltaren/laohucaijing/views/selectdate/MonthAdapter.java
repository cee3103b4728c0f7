/*
 * Builds each month row in code: a heading TextView over a nested RecyclerView with a seven-column
 * grid. On each bind, the row gets a new DateAdapter for that month's days. The DateAdapter
 * reports taps as two positions, and this adapter passes them on to one listener, also packed into
 * a list. The list given to the constructor is the adapter's data and is not copied.
 */
package com.raltaren.laohucaijing.views.selectdate;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltaren.laohucaijing.views.selectdate.entity.MonthEntity;

import java.util.Arrays;
import java.util.List;

/**
 * The months of the date picker, one under another, each a heading over a seven-column grid of
 * its days; a tap on a day reports the month's and the day's positions.
 */
public class MonthAdapter extends RecyclerView.Adapter<MonthAdapter.MonthViewHolder> {
    private final Context context;
    private final List<MonthEntity> list;
    /**
     * Set before or after binding; taps read it when they happen, so a later set still applies.
     */
    private OnMonthChildClickListener childClickListener;

    public interface OnMonthChildClickListener {
        /**
         * parent holds the same two positions, month first.
         */
        void onMonthClick(int parentPos, int childPos, List<Integer> parent);
    }

    public MonthAdapter(Context context, List<MonthEntity> list) {
        this.context = context;
        this.list = list;
    }

    public void setChildClickListener(OnMonthChildClickListener listener) {
        childClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list shows no months.
        return list == null ? 0 : list.size();
    }

    @NonNull
    @Override
    public MonthViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(context);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        title.setPadding(pad, pad, pad, pad);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        item.addView(title);
        RecyclerView days = new RecyclerView(context);
        // Seven columns, one for each day of the week.
        days.setLayoutManager(new GridLayoutManager(context, 7));
        // Nested scrolling is off, so drags on the days scroll the outer month list.
        days.setNestedScrollingEnabled(false);
        item.addView(days, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MonthViewHolder(item, title, days);
    }

    @Override
    public void onBindViewHolder(@NonNull MonthViewHolder holder, int position) {
        MonthEntity month = list.get(position);
        holder.title.setText(month.getTitle());
        // A new DateAdapter is made on every bind, so a recycled row never keeps the previous
        // month's days.
        DateAdapter days = new DateAdapter(context, month.getList());
        days.setClickListener((parentPos, pos) -> {
            if (childClickListener != null) {
                // Arrays.asList gives a fixed-size list, so the listener cannot add to it or
                // remove from it.
                childClickListener.onMonthClick(parentPos, pos, Arrays.asList(parentPos, pos));
            }
        });
        holder.days.setAdapter(days);
    }

    /**
     * Holds the heading and the day grid so that binding does not have to look them up.
     */
    static class MonthViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final RecyclerView days;

        MonthViewHolder(LinearLayout item, TextView title, RecyclerView days) {
            super(item);
            this.title = title;
            this.days = days;
        }
    }
}
