/*
 * Renders a list of DateEntity cells into a RecyclerView of date items and reports taps back as
 * (parentPos, pos) pairs. onBindViewHolder picks text, colors and background from each entity's
 * type. It also stores the entity's parent position and its own adapter position as view tags.
 * DateViewHolder registers itself as the click handler when it is created, reads those tags back
 * on a tap and forwards them to the listener. The listener lives in a static field, so it is
 * shared by every adapter instance and must be set before taps are expected.
 */
package com.raltaren.laohucaijing.views.selectdate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.views.selectdate.entity.DateEntity;

import java.util.List;

public class DateAdapter extends RecyclerView.Adapter<DateAdapter.DateViewHolder> {

    /**
     * Static so the nested static DateViewHolder can reach it; the last listener set through any
     * DateAdapter replaces it for all of them.
     */
    private static OnDateClickListener clickListener;
    private Context context;
    private List<DateEntity> list;

    public DateAdapter(Context context, List<DateEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound in that case.
        return list == null ? 0 : list.size();
    }

    public void setClickListener(OnDateClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void onBindViewHolder(DateViewHolder holder, int position) {
        DateEntity dateEntity = list.get(position);

        // Tags are rewritten on every bind because holders are recycled; onClick reads these exact
        // keys and drops the tap if either is missing.
        holder.itemView.setTag(R.id.tag_parent_pos, dateEntity.getParentPos());
        holder.itemView.setTag(R.id.tag_pos, position);
        // Reset to clickable first, since a recycled view may still carry false from a type 1 or
        // type 4 cell; those branches turn it off again.
        holder.itemView.setClickable(true);

        // 77 表示今天
        int day = dateEntity.getDate();
        int type = dateEntity.getType();
        if (type == 1) {
            holder.dateText.setText("");
            holder.descText.setText("");
            holder.itemView.setClickable(false);
        } else if (type == 0) {
            // When date is 77 the cell shows getNowDate in blue instead, e.g. date 77 with nowdate
            // 15 shows "15"; any other date shows its own number in black.
            holder.dateText.setText(String.valueOf(day == 77 ? dateEntity.getNowDate() : dateEntity.getDate()));
            holder.dateText.setTextColor(day == 77 ? ContextCompat.getColor(context, R.color.blue_85) : ContextCompat.getColor(context, R.color.black_2c));
            holder.descText.setText(dateEntity.getDesc());
            holder.descText.setTextColor(ContextCompat.getColor(context, R.color.black_2c));
            // Clears any range or selected background left by an earlier bind of this recycled
            // holder.
            holder.dateLayout.setBackgroundResource(0);
            // position % 7 of 5 or 6 selects the last two columns of a seven-column row, e.g.
            // position 12 gives 5; this also replaces the blue used for day 77 with black.
            if (position % 7 == 5 || position % 7 == 6) {
                holder.dateText.setTextColor(ContextCompat.getColor(context, R.color.black_2c));
                holder.descText.setTextColor(ContextCompat.getColor(context, R.color.black_2c));
            }
        } else if (type == 3) {
            // Types 3 and 8 are drawn the same way: white text on the state_selected background,
            // with 今天 in place of the number when date is 77.
            holder.dateText.setText(day == 77 ? "今天" : String.valueOf(dateEntity.getDate()));
            holder.descText.setText(dateEntity.getDesc());
            holder.dateText.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.descText.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.dateLayout.setBackgroundResource(R.drawable.state_selected);
        } else if (type == 4) {
            // Type 4 shows the date and description in black but blocks taps.
            holder.itemView.setClickable(false);
            holder.dateText.setText(String.valueOf(dateEntity.getDate()));
            holder.descText.setText(dateEntity.getDesc());
            holder.dateText.setTextColor(ContextCompat.getColor(context, R.color.black_2c));
            holder.descText.setTextColor(ContextCompat.getColor(context, R.color.black_2c));
        } else if (type == 5) {
            holder.dateText.setText(String.valueOf(dateEntity.getDate()));
            holder.descText.setText(dateEntity.getDesc());
            holder.dateText.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.descText.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.dateLayout.setBackgroundResource(R.drawable.state_middle_range);
        } else if (type == 6) {
            holder.dateText.setText(String.valueOf(dateEntity.getDate()));
            // Type 6 uses the end-range background and a fixed label, ignoring getDesc; type 7
            // does the same with the first-range background.
            holder.descText.setText("离店");
            holder.dateText.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.descText.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.dateLayout.setBackgroundResource(R.drawable.state_end_range);
        } else if (type == 7) {
            holder.dateText.setText(day == 77 ? "今天" : String.valueOf(dateEntity.getDate()));
            holder.descText.setText("入住");
            holder.dateText.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.descText.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.dateLayout.setBackgroundResource(R.drawable.state_first_range);
        } else if (type == 8) {
            holder.dateText.setText(day == 77 ? "今天" : String.valueOf(dateEntity.getDate()));
            holder.descText.setText(dateEntity.getDesc());
            holder.dateText.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.descText.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.dateLayout.setBackgroundResource(R.drawable.state_selected);
        }

    }

    @Override
    public DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //加载Item的布局
        View view = LayoutInflater.from(context).inflate(R.layout.item_date, parent, false);
        // The click handler is wired once here; binding only refreshes content and tags.
        DateViewHolder holder = new DateViewHolder(view);
        return holder;
    }

    static class DateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView dateText;
        TextView descText;
        LinearLayout dateLayout;

        DateViewHolder(View v) {
            super(v);
            v.setOnClickListener(this);
            this.dateText = v.findViewById(R.id.tv_date);
            this.descText = v.findViewById(R.id.tv_desc);
            this.dateLayout = v.findViewById(R.id.ll_date);
        }

        @Override
        public void onClick(View v) {
            // Both tags are set as Integer in onBindViewHolder, so the casts hold; with no
            // listener or no tags the tap is dropped.
            if (clickListener != null && v != null && v.getTag(R.id.tag_parent_pos) != null && v.getTag(R.id.tag_pos) != null) {
                clickListener.onDateClick((Integer) v.getTag(R.id.tag_parent_pos), (Integer) v.getTag(R.id.tag_pos));
            }
        }
    }

    /**
     * parentPos comes from DateEntity.getParentPos and pos is the adapter position of the tapped
     * cell.
     */
    public interface OnDateClickListener {
        void onDateClick(int parentPos, int pos);
    }
}
