/*
 * Feeds a ListView with managers kept in the base class's list. refreshDatas swaps that list's
 * contents and notifies the view. getView inflates a row only when no recycled one is given, then
 * writes the name and job post into it.
 */
package com.raltaren.laohucaijing.ui.details.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.CommonAdapter;
import com.raltaren.laohucaijing.ui.search.bean.PeopleSearchBean;

import java.util.List;

/**
 * The managers on a fund's page, in a ListView: name and job post per row.
 */
public class FoundationDetailsManagerListViewAdapter extends CommonAdapter<PeopleSearchBean> {
    private final Context context;

    public FoundationDetailsManagerListViewAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the rows with the given list. */
    public void refreshDatas(List<PeopleSearchBean> list) {
        // The list is cleared in place, so CommonAdapter keeps owning it; a null argument leaves
        // zero rows instead of failing.
        getData().clear();
        if (list != null) getData().addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and both texts are rewritten each time, so no values from an
        // earlier item remain.
        if (convertView == null) {
            // attachToRoot is false because the ListView adds the returned row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_foundationdetailsmanager, parent, false);
        }
        PeopleSearchBean bean = getItem(position);
        ((TextView) convertView.findViewById(R.id.txt_people_name)).setText(bean.getName());
        ((TextView) convertView.findViewById(R.id.txt_position)).setText(bean.getJobPost());
        return convertView;
    }
}
