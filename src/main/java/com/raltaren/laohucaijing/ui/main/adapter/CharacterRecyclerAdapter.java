/*
 * Renders each PeopleSearchBean as a list row. The row shows the full name, its first character in
 * a colored badge, and a line joining company name and job post. The badge background cycles
 * through four drawables by row position.
 */
package com.raltaren.laohucaijing.ui.main.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.ui.search.bean.PeopleSearchBean;

public class CharacterRecyclerAdapter extends BaseQuickAdapter<PeopleSearchBean, BaseViewHolder> {

    private Context context;

    public CharacterRecyclerAdapter(Context context,int layoutResId ) {
        super(layoutResId);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, PeopleSearchBean item) {
        // With a null or empty name both text views are left untouched, so substring below never
        // runs on an empty string.
        if (!TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.txt_people_name, item.getName());
            helper.setText(R.id.txt_people_lastName, item.getName().substring(0, 1));
        }
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(item.getCompanyName())) {
            builder.append(item.getCompanyName());
        }
        // The job post is appended after three spaces when infoId is non-empty; company text A and
        // job post B give "A   B".
        if (!TextUtils.isEmpty(item.getInfoId())) {
            builder.append("   " + item.getJobPost());
        }
        helper.setText(R.id.txt_position, builder.toString());
        // Position modulo 4 picks the drawable: row 6 gives 6 % 4 = 2 and the third shape. A
        // position of -1 gives -1 in Java, matches no branch and leaves the background as it was.
        if (helper.getLayoutPosition() % 4 == 0) {
            helper.setBackgroundRes(R.id.txt_people_lastName, R.drawable.shape_bg_b3b4dd_5dp);
        } else if (helper.getLayoutPosition() % 4 == 1) {
            helper.setBackgroundRes(R.id.txt_people_lastName, R.drawable.shape_bg_9ec2e3_5dp);
        } else if (helper.getLayoutPosition() % 4 == 2) {
            helper.setBackgroundRes(R.id.txt_people_lastName, R.drawable.shape_bg_d5a49d_5dp);
        } else if (helper.getLayoutPosition() % 4 == 3) {
            helper.setBackgroundRes(R.id.txt_people_lastName, R.drawable.shape_bg_9ac7b3_5dp);
        }

    }
}
