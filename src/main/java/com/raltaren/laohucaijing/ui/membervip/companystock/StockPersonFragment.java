/*
 * Shows the companies one person holds roles in, split into tabs by role. initView reads the
 * company name, person name and stock code from StockPersonalActivity's companion. loadData sends
 * these values through PersonalStockPresenter. The presenter answers through
 * getPersonRoleCompanySuccess, which builds one StockPersonalFragment page and one custom tab for
 * each role count that is not zero. The tabs and the pager are then kept in sync by a tab
 * listener.
 */
package com.raltaren.laohucaijing.ui.membervip.companystock;

import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.commonlibrary.utils.DeviceUtils;
import com.google.android.material.tabs.TabLayout;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseFragmentNew;
import com.raltaren.laohucaijing.base.BaseModel;
import com.raltaren.laohucaijing.base.ViewPageAdapter;
import com.raltaren.laohucaijing.ui.details.contract.PersonDetailsContract;
import com.raltaren.laohucaijing.ui.headlines.bean.HeadTitleTypeBean;
import com.raltaren.laohucaijing.ui.membervip.bean.PartnerBean;
import com.raltaren.laohucaijing.ui.membervip.bean.PersonRoleCompanyBean;
import com.raltaren.laohucaijing.ui.membervip.bean.PersonalDetailsBean;
import com.raltaren.laohucaijing.ui.membervip.presenter.PersonalStockPresenter;
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//相关人员
public class StockPersonFragment extends BaseFragmentNew<PersonalStockPresenter>
        implements PersonDetailsContract.CompanyDetail {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager_big_event)
    ViewPager viewpagerBigEvent;

    /**
     * These start as empty strings and are replaced in initView; loadData builds its request from
     * them.
     */
    String companyName = "";
    String userName = "";
    String stockCode = "";

    List<HeadTitleTypeBean> headTitleTypes = new ArrayList<>();

    public static StockPersonFragment newInstance() {
        StockPersonFragment fragment = new StockPersonFragment();
        return fragment;
    }

    @Override
    public void initPresenter() {
        // Hands this fragment to the presenter, which reports results back through the
        // PersonDetailsContract.CompanyDetail methods below.
        mPresenter.init(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView() {
        // The values come from static state on StockPersonalActivity rather than from fragment
        // arguments, because newInstance takes no parameters.
        companyName = StockPersonalActivity.Companion.getCompanyName();
        userName = StockPersonalActivity.Companion.getUserName();
        stockCode = StockPersonalActivity.Companion.getStockCode();

        DeviceUtils.px2dip(mContext, DeviceUtils.getScreenWidth(mContext));
        viewpagerBigEvent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_stockpersonal;
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public boolean isNeedRegisterEventBus() {
        return true;
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        event.getEventCode();
    }

    @Override
    public void loadData() {

        // The company name takes precedence: when it is non-empty only companyName is sent,
        // otherwise stockCode is sent. For example, companyName "" and stockCode "600000" give
        // {stockCode=600000, humanName=<userName>, type=0}.
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(companyName)) {
            map.put("companyName", companyName);
        } else {
            map.put("stockCode", stockCode);
        }
        map.put("humanName", userName);
        map.put("type", "0");

        // The answer arrives in getPersonRoleCompanySuccess, or, when the body is null, in noData,
        // which is empty here.
        mPresenter.getPersonRoleCompany(map);
    }

    @Override
    public void showLoading() {
        // Shows the loading page inside the view with id loading_lin.
        showLoadingPage(R.id.loading_lin);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void netWorkFinish() {

    }

    @Override
    public void noData(String msg) {

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void getPartnerSuccess(PartnerBean partnerBean) {

    }

    @Override
    public void getPersonDetailSuccess(PersonalDetailsBean personalDetailsBean) {

    }

    /**
     * Builds the tab titles and the type codes as two parallel lists, so index i of itemTitles
     * always matches index i of typeList. The order is fixed as all "0", legal representative "1",
     * manager "2" and shareholder "3", and a count of zero drops that tab. For example, counts 5,
     * 0, 2 and 3 give the titles "全部 5", "担任高管  2" and "担任股东  3" with the types "0", "2" and "3".
     * A null bean or a null report gives no tabs.
     */
    @Override
    public void getPersonRoleCompanySuccess(PersonRoleCompanyBean personRoleCompanyBean) {

        try {
            List<Fragment> fragments = new ArrayList<>();
            fragments.clear();
            headTitleTypes.clear();
            List<String> itemTitles = new ArrayList<>();


            List<String> typeList = new ArrayList<>();

            if (personRoleCompanyBean != null) {
                if (personRoleCompanyBean.getReport() != null) {
                    if (personRoleCompanyBean.getReport().getTotalCount() != 0) {
                        itemTitles.add("全部 " + personRoleCompanyBean.getReport().getTotalCount());
                        typeList.add("0");

                    }
                    if (personRoleCompanyBean.getReport().getLegalCount() != 0) {
                        itemTitles.add("担任法定代表人 " + personRoleCompanyBean.getReport().getLegalCount());
                        typeList.add("1");
                    }

                    if (personRoleCompanyBean.getReport().getManagerCount() != 0) {
                        itemTitles.add("担任高管  " + personRoleCompanyBean.getReport().getManagerCount());
                        typeList.add("2");
                    }
                    if (personRoleCompanyBean.getReport().getShareholderCount() != 0) {
                        itemTitles.add("担任股东  " + personRoleCompanyBean.getReport().getShareholderCount());
                        typeList.add("3");
                    }
                }
            }



            // Creates one page per title with the matching type code. Only companyName and
            // userName are passed, not stockCode.
            for (int i = 0; i < itemTitles.size(); i++) {

                StockPersonalFragment kIndexFragment =
                        StockPersonalFragment.Companion.newInstance(companyName, userName, typeList.get(i));
                fragments.add(kIndexFragment);
            }

            // Setting the limit to the page count keeps every page alive once it is created, so
            // switching tabs does not rebuild them.
            viewpagerBigEvent.setOffscreenPageLimit(fragments.size());
            ViewPageAdapter eventPagerAdapterKIndex = new ViewPageAdapter(getChildFragmentManager(), fragments, itemTitles);
            viewpagerBigEvent.setAdapter(eventPagerAdapterKIndex);
            // This creates one tab per adapter page, so it must run before the loop below, which
            // looks the tabs up by index and replaces their views.
            tabLayout.setupWithViewPager(viewpagerBigEvent);

            viewpagerBigEvent.setCurrentItem(0);

            // The first tab is marked selected by hand because the listener is registered
            // afterwards and does not fire for the initial item.
            for (int i = 0; i < itemTitles.size(); i++) {
                TabLayout.Tab itemOne = tabLayout.getTabAt(i);
                itemOne.setCustomView(R.layout.fragment_tab_text);
                if (i == 0) {
                    itemOne.getCustomView().findViewById(R.id.tv_tab).setSelected(true);
                }
                ((TextView) itemOne.getCustomView().findViewById(R.id.tv_tab)).setText(itemTitles.get(i));

            }

            // Mirrors the selection onto the tv_tab view of each custom tab, so the selected text
            // state follows the tab, and moves the pager to the chosen position.
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    tab.getCustomView().findViewById(R.id.tv_tab).setSelected(true);
                    viewpagerBigEvent.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    tab.getCustomView().findViewById(R.id.tv_tab).setSelected(false);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });

        } catch (Exception ex) {
            // Any exception while building the pages or the tabs is only printed, which can leave
            // the tab strip partly set up.
            ex.printStackTrace();
        }
    }

    public View getTabView(int position) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_tab_text, null);
        TextView tv = v.findViewById(R.id.tv_label_name);
        tv.setText("title");
        return v;
    }

    @Override
    public void onErrorCode(BaseModel model) {

    }
}
