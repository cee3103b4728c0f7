/*
 * Shows the outcome of a payment: on opening, it reads the stored order number and, if there is
 * one, asks the presenter whether that order is complete. The presenter's answer arrives through
 * successPay or errorPay. successPay broadcasts the result and fills the success panel in one of
 * two layouts, for an unlocked article or an unlocked column, with a button that opens the
 * matching detail screen. The stored order number is removed in onDestroy, so it is checked only
 * during the screen instance that read it.
 */
package com.raltaren.laohucaijing.wxapi;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.commonlibrary.utils.DeviceUtils;
import com.base.commonlibrary.utils.MMKVUtils;
import com.base.commonlibrary.utils.ToastUtils;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseModel;
import com.raltaren.laohucaijing.ui.membervip.MemBerColumnDetailsActivity;
import com.raltaren.laohucaijing.ui.membervip.MemberArticleDetailsActivity;
import com.raltaren.laohucaijing.ui.membervip.bean.PayOrderCompleted;
import com.raltaren.laohucaijing.utils.eventbus.EventBusUtils;
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent;
import com.raltaren.laohucaijing.wxapi.contract.QueryPayContract;
import com.raltaren.laohucaijing.wxapi.presenter.QueryPayPresenter;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public class ZFBPayEntryActivity extends BaseQueryPayActivity<QueryPayPresenter> implements QueryPayContract.View {

    @BindView(R.id.text_title_name)
    TextView textTitleName;
    @BindView(R.id.text_column_describe)
    TextView textColumnDescribe;
    @BindView(R.id.text_column_title)
    TextView textColumnTitle;
    @BindView(R.id.lin_column)
    LinearLayout linColumn;
    @BindView(R.id.text_UnlockArticler)
    TextView textUnlockArticler;
    @BindView(R.id.lin_pay_success)
    LinearLayout linPaySuccess;
    @BindView(R.id.text_lookup)
    TextView textLookup;

    @Override
    public void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_querypay;
    }

    /**
     * Fills the success panel from the completed order. A buyType of 0 selects the article layout;
     * any other value selects the column layout. Each layout hides the other's view, so only one
     * is shown.
     */
    @Override
   public void successPay(@NotNull PayOrderCompleted data) {
        EventBusUtils.INSTANCE.sendEvent(new MessageEvent(40, data));  //支付成功通知
        linPaySuccess.setVisibility(View.VISIBLE);
        // Fades the panel in from transparent to opaque over 200 ms.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(200);
        linPaySuccess.setAnimation(alphaAnimation);
        if (data.getBuyType() == 0) {
            textTitleName.setText("恭喜您解锁文章成功!");
            linColumn.setVisibility(View.GONE);
            textUnlockArticler.setVisibility(View.VISIBLE);
            // Builds text of the form 【theme】news. The span from 0 to themeTitle.length() + 2
            // colours the theme part together with both brackets. For example, theme "ABC" gives a
            // range of 0 to 5, which covers "【ABC】".
            SpannableString spannableString = new SpannableString("【" + data.getThemeTitle() + "】" + data.getNewsTitle());
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_262626)), 0, data.getThemeTitle().length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textUnlockArticler.setText(spannableString);
            textLookup.setOnClickListener(v -> {
                // Ignores a second rapid tap so the detail screen is not opened twice. finish()
                // afterwards removes this screen from the back stack.
                if (!DeviceUtils.isFastDoubleClick()) {
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("newsId", data.getNewsId());
                    startActivityMap(MemberArticleDetailsActivity.class, map);
                    finish();
                }
            });
        } else {
            textTitleName.setText("恭喜您解锁专栏成功!");
            textUnlockArticler.setVisibility(View.GONE);
            linColumn.setVisibility(View.VISIBLE);
            textColumnTitle.setText(data.getThemeTitle());
            textColumnDescribe.setText(data.getThemeDescribe());
            textLookup.setOnClickListener(v -> {
                if (!DeviceUtils.isFastDoubleClick()) {
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("themeid", data.getThemeId());
                    startActivityMap(MemBerColumnDetailsActivity.class, map);
                    finish();
                }
            });
        }
    }

    @Override
    public void initView() {
        // An empty default means "no pending order". isEmpty treats null the same way, so in
        // either case no query is sent.
        String orderNumber = MMKVUtils.INSTANCE.decodeString("payin_ordernumber", "");
        if (!TextUtils.isEmpty(orderNumber)) {
            // Shows the panel before the query returns; errorPay hides it again if the check
            // fails.
            linPaySuccess.setVisibility(View.VISIBLE);
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("orderId", orderNumber);
            mPresenter.postPayOrderIsCompleted(hashMap);
        } else {
            linPaySuccess.setVisibility(View.GONE);
            // With no order number, only a short notice is shown and the screen stays open.
            ToastUtils.showShort("支付完成");
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void netWorkFinish() {

    }

    @Override
    public void onErrorCode(BaseModel model) {

    }

    /**
     * Called when the completion check fails: hides the panel, shows a toast and closes the
     * screen.
     */
    @Override
    public void errorPay() {
        linPaySuccess.setVisibility(View.GONE);
        ToastUtils.showShort("支付发生异常");
        finish();
    }

    @OnClick(R.id.image_close)
    public void onViewClicked(View view) {
        // Only the close icon is routed here by the binding, so the switch has a single case.
        switch (view.getId()) {
            case R.id.image_close:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the key so a later opening of this screen does not query an order that was
        // already handled.
        MMKVUtils.INSTANCE.removeKey("payin_ordernumber");
    }
}
