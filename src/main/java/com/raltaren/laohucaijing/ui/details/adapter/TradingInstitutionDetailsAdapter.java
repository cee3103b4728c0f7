/*
 * Feeds a ListView with three kinds of rows (section titles, column headers and data rows),
 * picking the kind for each item from its viewType field. getView inflates a layout for each kind
 * once, stores the holder as a keyed tag, and reuses it when the list hands back a recycled row.
 * Horizontal scrolling is kept in step by making every header and data row's scroll view follow
 * the sticky header, while touches on the list are forwarded to that header.
 */
package com.raltaren.laohucaijing.ui.details.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.commonlibrary.utils.Utils;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.CommonAdapter;
import com.raltaren.laohucaijing.ui.details.bean.TradingInstitutionDetailBean;
import com.raltaren.laohucaijing.widget.listview.GestureListView;
import com.raltaren.laohucaijing.widget.listview.SyncHScrollView;

public class TradingInstitutionDetailsAdapter extends CommonAdapter<TradingInstitutionDetailBean.ListBean> {

    public Context context;
    private final int TITLEVIEW = 0;  //营业部自定义title
    private final int HEADVIEW = 1;     //标题Viewtitle
    private final int CONTENTVIEW = 2;  //内容Viewcontent
    private GestureListView listView;
    private SyncHScrollView mHeadStickyHSView;

    /**
     * Both touch listeners are installed here, so passing null for either view fails at once with
     * NullPointerException.
     */
    public TradingInstitutionDetailsAdapter(Context context, GestureListView listView, SyncHScrollView mHeadStickyHSView) {
        this.context = context;
        this.listView = listView;
        this.mHeadStickyHSView = mHeadStickyHSView;

        listView.setOnTouchListener(syncTouchListener);
        mHeadStickyHSView.setOnTouchListener(syncTouchListener);
    }

    // Forwards touches to the sticky header so it scrolls along with the list
    View.OnTouchListener syncTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false leaves the event unconsumed, so the touched view still handles it
            // normally after the header has seen it.
            mHeadStickyHSView.onTouchEvent(event);
            return false;
        }
    };

    /**
     * viewType 0 maps to a title and 1 to a header, and any other value, say 2 or 5, falls through
     * to a content row. Results stay within 0 to 2, the range getViewTypeCount promises the list.
     */
    @Override
    public int getItemViewType(int position) {
        if (getData().get(position).getViewType() == 0) {
            return TITLEVIEW;
        } else if (getData().get(position).getViewType() == 1) {
            return HEADVIEW;
        } else {
            return CONTENTVIEW;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TitleViewHolder titleholder = null;
        ContentViewHolder cHolder = null;
        HeadViewHolder headViewHolder = null;
        // A fresh row gets the layout for its kind, and its holder is saved with that layout's id
        // as the tag key, so a holder can be found again only under the same kind.
        if (convertView == null) {
            int itemViewType = getItemViewType(position);
            switch (itemViewType) {
                case TITLEVIEW:
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tradinginstitutiondetail_title, parent, false);
                    titleholder = new TitleViewHolder(convertView);
                    convertView.setTag(R.layout.item_tradinginstitutiondetail_title, titleholder);
                    break;
                case HEADVIEW:
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tradinginstitutiondetail_head, parent, false);
                    headViewHolder = new HeadViewHolder(convertView);
                    convertView.setTag(R.layout.item_tradinginstitutiondetail_head, headViewHolder);
                    break;
                case CONTENTVIEW:
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tradinginstitutiondetail_content, parent, false);
                    cHolder = new ContentViewHolder(convertView);
                    convertView.setTag(R.layout.item_tradinginstitutiondetail_content, cHolder);
                    break;
            }
        } else {
            // The list recycles views per view type, so a recycled row here was built for the same
            // kind and the tag lookup returns its original holder.
            int itemViewType = getItemViewType(position);
            switch (itemViewType) {
                case TITLEVIEW:
                    titleholder = (TitleViewHolder) convertView.getTag(R.layout.item_tradinginstitutiondetail_title);
                    break;
                case HEADVIEW:
                    headViewHolder = (HeadViewHolder) convertView.getTag(R.layout.item_tradinginstitutiondetail_head);
                    break;
                case CONTENTVIEW:
                    cHolder = (ContentViewHolder) convertView.getTag(R.layout.item_tradinginstitutiondetail_content);
                    break;
            }
        }
        // Only the holder matching this position's kind is non-null here, and each case uses just
        // that one.
        switch (getItemViewType(position)) {
            case TITLEVIEW:
                titleholder.bindView(getItem(position), position);
                break;
            case HEADVIEW:
                headViewHolder.bindView(position);
                break;
            case CONTENTVIEW:
                cHolder.bindView(getItem(position), position);
                break;
        }

        return convertView;
    }

    /**
     * Must equal the number of distinct values getItemViewType returns, or the list could hand a
     * row of one kind back for another.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    class ContentViewHolder {
        @BindView(R.id.horizontalScrollView)
        SyncHScrollView scrollView;
        @BindView(R.id.textView_productName)
        TextView textViewProductName;
        @BindView(R.id.txt_purchase_amount)
        TextView txtPurchaseAmount;
        @BindView(R.id.txt_Proportion_total_turnover_1)
        TextView txtProportionTotalTurnover1;
        @BindView(R.id.txt_Selling_amount)
        TextView txtSellingAmount;
        @BindView(R.id.txt_Proportion_total_turnover_2)
        TextView txtProportionTotalTurnover2;
        @BindView(R.id.txt_net)
        TextView txtNet;

        public ContentViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Registered once per inflated row, so a recycled row keeps following the header
            // without registering again.
            mHeadStickyHSView.AddOnScrollChangedListener(new OnScrollChangedListenerImp(scrollView));
        }

        public void bindView(TradingInstitutionDetailBean.ListBean item, int pos) {
            textViewProductName.setText(item.getYybName());
            txtPurchaseAmount.setText(item.getBuyMoney());
            txtSellingAmount.setText(item.getSaleMoney());
            Utils.setPercentage(txtProportionTotalTurnover1, item.getBuyRate());
            Utils.setPercentage(txtProportionTotalTurnover2, item.getSaleRate());
            // The sign picks the colour. Above zero, e.g. "12.5", uses color_E93F3B; zero or
            // below, e.g. "0" or "-3.1", uses color_5AD13D. A null or non-numeric value makes
            // parseFloat throw.
            if (Float.parseFloat(item.getNetValue()) > 0) {
                txtNet.setTextColor(context.getResources().getColor(R.color.color_E93F3B));
            } else {
                txtNet.setTextColor(context.getResources().getColor(R.color.color_5AD13D));
            }
            txtNet.setText(item.getNetValue());
        }
    }

    class TitleViewHolder {
        @BindView(R.id.txt_title)
        TextView txtTitle;

        public TitleViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bindView(TradingInstitutionDetailBean.ListBean item, int pos) {
            txtTitle.setText(item.getViewTitle());
        }
    }

    class HeadViewHolder {
        @BindView(R.id.horizontalScrollView)
        SyncHScrollView scrollView;

        public HeadViewHolder(View view) {
            ButterKnife.bind(this, view);
            mHeadStickyHSView.AddOnScrollChangedListener(new OnScrollChangedListenerImp(scrollView));
        }

        /**
         * Header rows carry no data; their scroll view is hooked to the sticky header once, when
         * the holder is made.
         */
        public void bindView(int pos) {
        }
    }

    /**
     * Attached to the sticky header; moves one row's scroll view to wherever the header scrolled.
     */
    public class OnScrollChangedListenerImp implements SyncHScrollView.OnScrollChangedListener {
        private SyncHScrollView mScrollViewArg;

        public OnScrollChangedListenerImp(SyncHScrollView scrollViewar) {
            mScrollViewArg = scrollViewar;
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            // After the header moves to x = 120, each registered row scrolls smoothly to 120 as
            // well.
            mScrollViewArg.smoothScrollTo(l, t);
        }

    }
}
