/*
 * Builds a home screen that pairs a calendar view with a month-by-month date picker and a tabbed
 * pager of dated lists. initData fills monthList with six months of day cells, and initRv hands
 * that list to MonthAdapter. onMonthClick records the highlighted cell in lastMonthSelect and
 * lastDateSelect. Pressing tv_finish turns that cell into a year, month and day, scrolls
 * mCalendarView to it, and broadcasts the date as "year-month-day" text on the event bus. Picking
 * a date in mCalendarView itself sends the same event. The tabs are built from the type list the
 * presenter returns: one HomeDateListFragment per type, plus a leading type 0 tab.
 */
package com.raltaren.laohucaijing.ui.home;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.commonlibrary.utils.DeviceUtils;
import com.base.commonlibrary.utils.Utils;
import com.base.commonlibrary.widget.tablayout.SlidingTabLayout;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseFragment;
import com.raltaren.laohucaijing.base.BaseModel;
import com.raltaren.laohucaijing.base.ViewPageAdapter;
import com.raltaren.laohucaijing.ui.home.bean.HomeDateBean;
import com.raltaren.laohucaijing.ui.home.bean.HomeDateTypeBean;
import com.raltaren.laohucaijing.ui.home.contract.HomeDateContract;
import com.raltaren.laohucaijing.ui.home.presenter.HomeDatePresenter;
import com.raltaren.laohucaijing.utils.eventbus.EventBusUtils;
import com.raltaren.laohucaijing.utils.eventbus.EventConstants;
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent;
import com.raltaren.laohucaijing.views.selectdate.MonthAdapter;
import com.raltaren.laohucaijing.views.selectdate.entity.DateEntity;
import com.raltaren.laohucaijing.views.selectdate.entity.Lunar;
import com.raltaren.laohucaijing.views.selectdate.entity.MonthEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HomeDateFragment extends BaseFragment<HomeDatePresenter> implements HomeDateContract.View, CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener, MonthAdapter.OnMonthChildClickListener {

    private MonthAdapter adapter;
    private List<MonthEntity> monthList = new ArrayList();
    /**
     * Index of the highlighted cell inside the chosen month's cell list, counting the leading
     * placeholder cells, or -1 before any cell is chosen.
     */
    private int lastDateSelect = -1;
    /**
     * Index into monthList of the month holding the highlighted cell, or -1 before any choice;
     * tv_finish ignores the press while either index is -1.
     */
    private int lastMonthSelect = -1;
    private List<Integer> selectMonth = new ArrayList<Integer>();
    private List<Integer> selectDate = new ArrayList<Integer>();
    private boolean selectComplete;

    @BindView(R.id.rv_calendar)
    RecyclerView mRvCalendar;

    @BindView(R.id.ll_seletdate)
    LinearLayout ll_seletdate;

    @BindView(R.id.tab_layout_big_event)
    SlidingTabLayout tabLayoutBigEvent;
    @BindView(R.id.viewpagerBigEvent)
    ViewPager viewpagerBigEvent;

    @BindView(R.id.calendarLayout)
    CalendarLayout mCalendarLayout;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;

    @BindView(R.id.tv_finish)
    TextView tv_finish;

    /**
     * Hold today's date until initData runs. After that, year and month hold the last month built,
     * and month becomes 1-based.
     */
    private int year;
    private int month;
    private int day;
    String selectedDateText = "";
    private int nowDay;
    /**
     * Last date confirmed with tv_finish, with a 1-based month.
     */
    private int years;
    private int months;
    private int days;
    /**
     * Tracks whether ll_seletdate is showing, so the image_select_date click can toggle it.
     */
    private boolean isShowSelect = false;
    private String dateString = "";

    /**
     * Builds six MonthEntity entries starting three months before the current month, each with a
     * Sunday-first grid of placeholder cells followed by one cell per day.
     */
    private void initData() {

        Calendar currentDate = Calendar.getInstance();
        year = currentDate.get(Calendar.YEAR);
        month = currentDate.get(Calendar.MONTH);
        day = currentDate.get(Calendar.DAY_OF_MONTH);
        nowDay = day;
        int bankNumber = -1;


        // Moves back three months to the 1st, e.g. zero-based May (4) starts at February (1),
        // giving February to July. Before April the move crosses into the previous year, e.g.
        // February (1) gives year - 1 and month 1 + 12 - 3 = 10, so the six months run November to
        // April.
        if (month >= 3) {
            bankNumber = 3;
            currentDate.set(year, month - bankNumber, 1);
        } else {
            bankNumber = 3;
            currentDate.set(year - 1, month + 12 - bankNumber, 1);
        }

        for (int i = 0; i < 6; i++) {
            List<DateEntity> date = new ArrayList<>();
            MonthEntity monthEntity = new MonthEntity();
            // Number of days in the month being built, e.g. 29 for a leap February.
            int leftDay = currentDate.getActualMaximum(Calendar.DAY_OF_MONTH);

            // Calendar numbers Sunday as 1 through Saturday as 7, so subtracting one gives the
            // count of blank cells before the 1st in a Sunday-first row, e.g. a month starting on
            // Wednesday (4) gets 3 blanks.
            int dayOfWeek = currentDate.get(Calendar.DAY_OF_WEEK);
            if (dayOfWeek == 0) {
                dayOfWeek = 6;
            } else {
                dayOfWeek = dayOfWeek - 1;
            }
            // 每月1号之前的空白占位
            for (int j = 0; j < dayOfWeek; j++) {
                DateEntity parent = new DateEntity();
                parent.setType(1);
                date.add(parent);
            }

            // Every day cell gets type 0; blanks use type 1, and onMonthClick later marks the
            // chosen cell with 8.
            for (int k = 1; k <= leftDay; k++) {
                DateEntity parent = new DateEntity();
                if (i == 0) {
                    if (nowDay == k) {
                        parent.setType(0);
                    } else {
                        parent.setType(0);
                    }
                } else {
                    parent.setType(0);
                }
                // In the first month built only, the cell whose number equals today's day-of-month
                // stores 77 as its date and keeps the real number in nowDate; tv_finish reverses
                // this when it reads the date back.
                if (i == 0 && nowDay == k) {
                    parent.setNowDate(k);
                    parent.setDate(77);
                } else {
                    parent.setDate(k);
                }

                // parentPos ties the cell to its index in monthList.
                parent.setParentPos(i);
                // The lunar text is computed from currentDate, the month these cells belong to.
                parent.setDesc(Lunar.getLunarDate(currentDate.get(Calendar.YEAR), (currentDate.get(Calendar.MONTH) + 1), k));
                date.add(parent);
            }
            // currentDate's month is zero-based, so one is added for the stored month and the
            // title, e.g. zero-based 10 in 2023 gives "2023年11月".
            year = currentDate.get(Calendar.YEAR);
            month = currentDate.get(Calendar.MONTH);
            month = month + 1;
            monthEntity.setMonth(month);
            monthEntity.setYear(year);
            monthEntity.setTitle(year + "年" + month + "月");
            monthEntity.setList(date);
            monthList.add(monthEntity);
            // Advances to the 1st of the next month; Calendar rolls December into January of the
            // next year.
            currentDate.add(Calendar.MONTH, 1);
        }
    }

    /**
     * Must run after initData, since the adapter is built over monthList.
     */
    private void initRv() {
        LinearLayoutManager manager1 = new LinearLayoutManager(getActivity());
        mRvCalendar.setLayoutManager(manager1);
        adapter = new MonthAdapter(getActivity(), monthList);
        // Routes cell taps to onMonthClick.
        adapter.setChildClickListener(this);
        mRvCalendar.setAdapter(adapter);
    }

    private void isShowAc() {
        List<Fragment> fragments = new ArrayList<>();
        String[] titles = Utils.getStringArray(R.array.home_date_arrays);
        fragments.add(NewsletterFragment.newInstance());
        fragments.add(NewsletterFragment.newInstance());
        fragments.add(NewsletterFragment.newInstance());
        fragments.add(NewsletterFragment.newInstance());
        viewpagerBigEvent.setOffscreenPageLimit(4);
        ViewPageAdapter pagerAdapter = new ViewPageAdapter(getChildFragmentManager(), fragments, titles);
        viewpagerBigEvent.setAdapter(pagerAdapter);
        tabLayoutBigEvent.setViewPager(viewpagerBigEvent);
        viewpagerBigEvent.setCurrentItem(0);
    }

    public static HomeDateFragment newInstance() {

        return new HomeDateFragment();
    }

    @Override
    public void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_date;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView() {
        // The screen width is converted to dp and split five ways so five tabs span the screen,
        // e.g. 360 dp gives 72 dp tabs with a 24 dp indicator.
        float screenWidth = DeviceUtils.px2dip(mActivity, DeviceUtils.getScreenWidth(mContext));
        float tabWidth = screenWidth / 5;
        tabLayoutBigEvent.setTabWidth(tabWidth);
        tabLayoutBigEvent.setIndicatorWidth(tabWidth / 3);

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
        // initData has to finish before initRv creates the adapter over monthList.
        initData();
        initRv();
        tv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isShowSelect = false;
                ll_seletdate.setVisibility(View.GONE);
                // When nothing has been chosen yet, the panel just closes without moving the
                // calendar or sending an event.
                if (lastMonthSelect == -1 || lastDateSelect == -1) {
                    return;
                }
                int list = monthList.get(lastMonthSelect).getYear();
                years = list;
                months = monthList.get(lastMonthSelect).getMonth();
                // getDate() returns 77 for the cell marked as today; its day number is in nowDate.
                days = monthList.get(lastMonthSelect).getList().get(lastDateSelect).getDate();
                if (days == 77) {
                    days = monthList.get(lastMonthSelect).getList().get(lastDateSelect).getNowDate();
                }
                // months is 1-based here, taken from the MonthEntity.
                mCalendarView.getWeekViewPager().scrollToCalendar(years, months, days, true, true);
                // The text has no zero padding, e.g. 2024, 3, 7 gives "2024-3-7";
                // HomeDateListFragment stores it as the dateStr of its requests.
                selectedDateText = years + "-" + months + "-" + days;
                EventBusUtils.INSTANCE.sendEvent(new MessageEvent(EventConstants.JUMP_HOME_DATA_SUBJECT_REFRESH, selectedDateText));
            }
        });
        mCalendarView.setOnCalendarSelectListener(this);
    }

    @Override
    public void loadData() {
        // Requests the type list; the answer arrives in successHomeDateTypeList, which builds the
        // tabs.
        mPresenter.HomeDateTypeList();
    }

    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        // Sends the same refresh event as tv_finish, so list pages reload for the date picked in
        // the calendar view.
        if (calendar != null) {
            selectedDateText = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
            Log.e("shijian", "shijian==" + selectedDateText);
            EventBusUtils.INSTANCE.sendEvent(new MessageEvent(EventConstants.JUMP_HOME_DATA_SUBJECT_REFRESH, selectedDateText));
        }

    }

    @Override
    public void onYearChange(int year) {

    }

    @OnClick({R.id.image_select_date})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.image_select_date:
                // A tap that DeviceUtils.isFastDoubleClick flags as a repeat is ignored, so one
                // double tap cannot open and close the panel.
                if (DeviceUtils.isFastDoubleClick()) {
                    return;
                }
                if (isShowSelect) {
                    isShowSelect = false;
                    ll_seletdate.setVisibility(View.GONE);
                } else {
                    isShowSelect = true;
                    ll_seletdate.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onErrorCode(BaseModel model) {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void netWorkFinish() {

    }


    @Override
    public boolean isNeedRegisterEventBus() {
        return true;
    }

    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        super.onMessageEvent(messageEvent);
        // Both branches select the first tab, so any tab count leads back to tab 0.
        if (messageEvent.getEventCode() == EventConstants.JUMP_HEADLINE_SUBJECT) {
            if (tabLayoutBigEvent.getTabCount() == 2) {
                tabLayoutBigEvent.setCurrentTab(0);
            } else {
                tabLayoutBigEvent.setCurrentTab(0);
            }

        }
    }

    @Override
    public void onMonthClick(int parentPos, int childPos, List<Integer> parent) {
        // Tapping the already highlighted cell changes nothing.
        if (parentPos == lastMonthSelect && childPos == lastDateSelect) {
            return;
        }
        // The new cell is marked first and its month row redrawn; the adapter is notified per
        // month row, not per cell.
        monthList.get(parentPos).getList().get(childPos).setType(8);
        adapter.notifyItemChanged(parentPos);

        // Resetting the previous cell to type 0 keeps a single cell highlighted. Its row is
        // redrawn separately, and it may be the same row as the new cell.
        if (lastDateSelect != -1) {
            monthList.get(lastMonthSelect).getList().get(lastDateSelect).setType(0);
            Log.e("data=====", "data=====" + monthList.get(parentPos).getList() + "   " + monthList.get(parentPos).getList().get(lastMonthSelect).getDate());
            dateString = "" + (monthList.get(parentPos).getYear() + monthList.get(parentPos).getList().get(lastMonthSelect).getDate());
            Log.e("data=====", "data=====" + dateString);
            adapter.notifyItemChanged(lastMonthSelect);
        }
        // tv_finish reads these indices to build the confirmed date.
        lastMonthSelect = parentPos;
        lastDateSelect = childPos;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The picker panel is closed on every resume and the toggle reset, so the next image tap
        // opens it.
        isShowSelect = false;
        ll_seletdate.setVisibility(View.GONE);
    }

    @Override
    public void successHomeDateTypeList(List<HomeDateTypeBean> beans) {
        Log.e("homedateType", "homedateType" + beans);
        List<HomeDateBean> fileList = new ArrayList<HomeDateBean>();
        // On a null or empty list the pager is left as it was.
        if (beans != null && beans.size() > 0) {
            List<Fragment> fragments = new ArrayList<>();
            HomeDateTypeBean homeDateTypeBean = new HomeDateTypeBean();
            homeDateTypeBean.setType(0);
            homeDateTypeBean.setDesc("全部");
            // A type 0 tab titled "全部" is inserted at the front of the caller's list, so the first
            // tab requests type 0.
            beans.add(0,homeDateTypeBean);
            List<String> titles = new ArrayList<>();
            int size = beans.size();
            for (int i = 0; i < size; i++) {
                fragments.add(HomeDateListFragment.newInstance(beans.get(i).getType()));
                titles.add(beans.get(i).getDesc());
            }
            // The offscreen limit equals the tab count, so every tab page stays alive once
            // created, e.g. three server types plus the leading one keeps four pages.
            viewpagerBigEvent.setOffscreenPageLimit(size);
            ViewPageAdapter pagerAdapter = new ViewPageAdapter(getChildFragmentManager(), fragments, titles);
            viewpagerBigEvent.setAdapter(pagerAdapter);
            tabLayoutBigEvent.setViewPager(viewpagerBigEvent);
            viewpagerBigEvent.setCurrentItem(0);
        }

    }

    @Override
    public void successHomeDateList(List<HomeDateBean> data, int totalPage) {

    }
}
