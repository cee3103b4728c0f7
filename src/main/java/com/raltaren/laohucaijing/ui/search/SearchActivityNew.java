/*
 * Search screen with two modes, capital figures and listed companies, chosen by a radio group.
 * Each text change with non-blank trimmed text sends a map with key "name" to the presenter method
 * for the checked mode. The presenter answers through successSearchCapitalFigure or
 * successSearchListedCompany, which hide the fragment area, show the result list and attach the
 * matching adapter to the one shared RecyclerView. Clearing the text brings the fragments back.
 * Item taps go to the fragment of the same mode by its array slot, so initView must fill
 * mFragments before any tap.
 */
package com.raltaren.laohucaijing.ui.search;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.commonlibrary.utils.DeviceUtils;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseActivity;
import com.raltaren.laohucaijing.base.BaseModel;
import com.raltaren.laohucaijing.ui.search.adapter.CompanySearchRecyclerAdapter;
import com.raltaren.laohucaijing.ui.search.adapter.PeopleSearchRecyclerAdapter;
import com.raltaren.laohucaijing.ui.search.bean.CompanySearchBean;
import com.raltaren.laohucaijing.ui.search.bean.PeopleSearchBean;
import com.raltaren.laohucaijing.ui.search.contract.SearchContractNew;
import com.raltaren.laohucaijing.ui.search.presenter.SearchPresenterNew;
import com.raltaren.laohucaijing.widget.CustomizeDecoration;

import java.util.ArrayList;
import java.util.HashMap;

import me.yokeyword.fragmentation.SupportFragment;

import org.jetbrains.annotations.NotNull;

public class SearchActivityNew extends BaseActivity<SearchPresenterNew> implements SearchContractNew.View {

    @BindView(R.id.edit_search_content)
    EditText editSearchContent;
    @BindView(R.id.recyclerview_search)
    RecyclerView recyclerviewSearch;
    @BindView(R.id.lin_fragment)
    LinearLayout linFragment;
    @BindView(R.id.lin_list)
    LinearLayout linList;
    @BindView(R.id.image_clear)
    ImageView imageClear;
    @BindView(R.id.radioGroup_search)
    RadioGroup radioGroupSearch;

    /**
     * Slots in mFragments: FIRST holds the capital-figure fragment and SECOND the listed-company
     * fragment; the item-click lambdas use the literals 0 and 1 for the same slots.
     */
    public final int FIRST = 0;
    public final int SECOND = 1;
    private SupportFragment[] mFragments = new SupportFragment[2];
    private PeopleSearchRecyclerAdapter peopleRecyclerAdapter;
    private CompanySearchRecyclerAdapter companySearchRecyclerAdapter;

    /**
     * Both adapters are built here, but neither is attached until a success callback sets the one
     * for its mode; the divider decoration is added once and applies to whichever adapter is set.
     */
    private void initRecycler() {
        recyclerviewSearch.setLayoutManager(new LinearLayoutManager(this));
        peopleRecyclerAdapter = new PeopleSearchRecyclerAdapter(R.layout.item_peoplesearch);
        CustomizeDecoration decoration = new CustomizeDecoration(this);
        decoration.setColor(R.color.color_f5f4f5).setMargin(0).setDividerHeight(5);
        recyclerviewSearch.addItemDecoration(decoration);
        companySearchRecyclerAdapter = new CompanySearchRecyclerAdapter(R.layout.item_companysearch);
        peopleRecyclerAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            // isFastDoubleClick drops rapid repeat taps; the cast holds only because initView puts
            // a SearchCapitalFigureFragment in slot 0.
            if (!DeviceUtils.isFastDoubleClick()) {
                ((SearchCapitalFigureFragment)mFragments[0]).onClickLogic(peopleRecyclerAdapter.getItem(i));
            }
        });
        companySearchRecyclerAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            if (!DeviceUtils.isFastDoubleClick()) {
                ((SearchListedCompanyFragment)mFragments[1]).onClickLogic(companySearchRecyclerAdapter.getItem(i));
            }
        });
    }


    @Override
    public void initView() {
        // After recreation the fragments already exist, so they are looked up rather than loaded
        // again as a second pair.
        SupportFragment firstFragment = findFragment(SearchCapitalFigureFragment.class);
        if (firstFragment == null) {
            mFragments[FIRST] = SearchCapitalFigureFragment.Companion.newInstance();
            mFragments[SECOND] = SearchListedCompanyFragment.Companion.newInstance();
            // Show position 0 makes the capital-figure fragment visible first, with the company
            // fragment loaded but hidden.
            loadMultipleRootFragment(R.id.fl_container, 0, mFragments[FIRST], mFragments[SECOND]);
        } else {
            mFragments[FIRST] = firstFragment;
            mFragments[SECOND] = findFragment(SearchListedCompanyFragment.class);
        }
        // Changing mode swaps only the hint and the visible fragment; it sends no new search, so a
        // shown list keeps the other mode's results until the text changes.
        radioGroupSearch.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.radiobutton_capital_figure:
                    editSearchContent.setHint("请输入资本人物");
                    showHideFragment(mFragments[FIRST], mFragments[SECOND]);
                    break;
                case R.id.radiobutton_listed_company:
                    editSearchContent.setHint("请输入上市公司");
                    showHideFragment(mFragments[SECOND], mFragments[FIRST]);
                    break;
                default:
                    break;
            }
        });
        editSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming makes blank input count as empty: typing only spaces takes the else
                // branch and restores the fragment view.
                String trim = s.toString().trim();
                if (!TextUtils.isEmpty(trim)) {
                    imageClear.setVisibility(View.VISIBLE);
                    HashMap<String, String> params = new HashMap<>();
                    params.put("name", trim);
                    // The request follows the button checked at typing time; if none matches,
                    // nothing is sent, yet the clear icon is still shown.
                    switch (radioGroupSearch.getCheckedRadioButtonId()) {
                        case R.id.radiobutton_capital_figure:
                            mPresenter.searchCapitalFigure(params);
                            break;
                        case R.id.radiobutton_listed_company:
                            mPresenter.SearchListedCompany(params);
                            break;
                        default:
                            break;
                    }
                } else {
                    imageClear.setVisibility(View.GONE);
                    linList.setVisibility(View.GONE);
                    linFragment.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        imageClear.setOnClickListener(v -> {
            if (!DeviceUtils.isFastDoubleClick()) {
                // Setting empty text fires onTextChanged, whose empty branch hides the icon and
                // the list.
                editSearchContent.setText("");
            }
        });
        // The adapters only need to exist before the first result arrives, and no search can start
        // before text is typed.
        initRecycler();
    }

    @Override
    public void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_new;
    }

    /**
     * The generated binding calls this through a debouncing listener, so rapid back taps cause one
     * finish.
     */
    @OnClick(R.id.image_back)
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
        }
    }

    @Override
    public void onResumeMobclickAgent() {

    }

    @Override
    public void loadData() {

    }


    @Override
    public void onPauseMobclickAgent() {

    }

    /**
     * Loading, error and failure callbacks are left empty, so the screen keeps whatever list or
     * fragment view it last showed.
     */
    @Override
    public void showLoading() {


    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void successSearchCapitalFigure(@NotNull ArrayList<PeopleSearchBean> capitalNews, String searchContent) {//搜索资本人物成功
        linFragment.setVisibility(View.GONE);
        linList.setVisibility(View.VISIBLE);
        peopleRecyclerAdapter.setSeachContent(searchContent);
        recyclerviewSearch.setAdapter(peopleRecyclerAdapter);
        peopleRecyclerAdapter.setNewData(capitalNews);
    }

    @Override
    public void successSearchListedCompany(@NotNull ArrayList<CompanySearchBean> listCompanyNews, String searchContent) {//搜索上市公司成功
        linFragment.setVisibility(View.GONE);
        linList.setVisibility(View.VISIBLE);
        companySearchRecyclerAdapter.setSeachContent(searchContent);
        recyclerviewSearch.setAdapter(companySearchRecyclerAdapter);
        companySearchRecyclerAdapter.setNewData(listCompanyNews);
    }

    @Override
    public void onErrorCode(BaseModel model) {

    }

    @Override
    public void netWorkFinish() {

    }
}
