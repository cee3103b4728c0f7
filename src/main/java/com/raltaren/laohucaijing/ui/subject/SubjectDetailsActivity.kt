/*
 * Shows one subject. loadData sends the details and article-class requests; dataSubjectDetails
 * loads the subject page into an AgentWeb view with the token cookie, and dataArticleClassLists
 * builds one fragment tab per class. The follow state lives in detailsBean and changes from two
 * sides, the native button through the presenter and the web page through attentionThemeResult.
 * Both sides update SubjectAttentionDataConstans and the button text. The public non-override
 * methods are reachable from SubjectDetailInterface, which receives this activity. Sharing uses
 * ShareBottomDialog, whose completion triggers an ad request and share statistics.
 */
package com.raltaren.laohucaijing.ui.subject

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import com.base.commonlibrary.utils.DeviceUtils
import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebConfig
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinActivity
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.base.ViewPagerFragmentAdapter
import com.raltaren.laohucaijing.bean.AdBean
import com.raltaren.laohucaijing.constans.AppConstans
import com.raltaren.laohucaijing.constans.UserConstans
import com.raltaren.laohucaijing.data.SubjectAttentionDataConstans
import com.raltaren.laohucaijing.listener.ShareCompleteListener
import com.raltaren.laohucaijing.ui.details.NewsDetailsActivity
import com.raltaren.laohucaijing.ui.details.ThemeDetailsActivity
import com.raltaren.laohucaijing.ui.login.LoginActivity
import com.raltaren.laohucaijing.ui.search.NewsSearchActivity
import com.raltaren.laohucaijing.ui.subject.bean.SubjectDetailsArticleClassBean
import com.raltaren.laohucaijing.ui.subject.bean.SubjectDetailsBean
import com.raltaren.laohucaijing.ui.subject.contract.SubjectDetailsContract
import com.raltaren.laohucaijing.ui.subject.presenter.SubjectDetailsPresenter
import com.raltaren.laohucaijing.utils.needLoginJump
import com.raltaren.laohucaijing.utils.shareSuccessStatistics
import com.raltaren.laohucaijing.utils.showAttentionAlertPopWindows
import com.raltaren.laohucaijing.utils.showRelatedAd
import com.raltaren.laohucaijing.views.dialog.ShareBottomDialog
import com.raltaren.laohucaijing.webutils.SubjectDetailInterface
import com.umeng.socialize.UMShareAPI

import kotlinx.android.synthetic.main.activity_subject_details.*

import org.jetbrains.anko.startActivity

/**
 * 专题详情: the subject's web page, its follow button and one article list per second-level class.
 */
class SubjectDetailsActivity : BaseKotlinActivity<SubjectDetailsPresenter>(), SubjectDetailsContract.View, ShareCompleteListener {

    /**
     * Read lazily from the intent extra "subjectid", 0 when absent, and sent as both subjectId and
     * themeId.
     */
    private val subjectId: Int by lazy { intent.getIntExtra("subjectid", 0) }
    /**
     * Null until dataSubjectDetails runs, so until then the follow button and sharing do nothing.
     */
    private var detailsBean: SubjectDetailsBean? = null
    /**
     * Kept in tab order so that MoreArticleDetail can turn a class id into a page index.
     */
    private var classes: List<SubjectDetailsArticleClassBean> = emptyList()
    /**
     * Assigned in initView, and onDestroy uses it, so initView must have run before the activity
     * is destroyed.
     */
    private lateinit var mAgentWeb: AgentWeb

    override fun getLayoutId(): Int = R.layout.activity_subject_details

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView() {
        super.initView()
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(subject_detail_web, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            .closeIndicator()
            .createAgentWeb()
            .ready()
            .get()
        // Registers SubjectDetailInterface as the script object App, passing it this activity and
        // the AgentWeb instance.
        mAgentWeb.jsInterfaceHolder.addJavaObject("App", SubjectDetailInterface(this, mAgentWeb))
        text_subject_attention.setOnClickListener {
            // Fast repeat taps are ignored and login is required. Before details arrive there is
            // no state to flip; afterwards the request asks for the opposite of the current
            // concern.
            if (!DeviceUtils.isFastDoubleClick()) {
                needLoginJump(this) {
                    detailsBean?.let {
                        mPresenter?.postSubjectAttention(hashMapOf("subjectId" to subjectId, "isConcern" to !it.concern))
                    }
                }
            }
        }
    }

    override fun loadData() {
        showLoading()
        // The loading view is hidden only by the details reply or by showError, never by the
        // class-list reply.
        mPresenter?.postSubjectDetails(hashMapOf("subjectId" to subjectId))
        mPresenter?.postArticleClassLists(hashMapOf("themeId" to subjectId))
    }

    override fun dataSubjectDetails(detailsBean: SubjectDetailsBean) {
        this.detailsBean = detailsBean
        hideLoading()
        setAttentionText()
        val url = detailsBean.subjectDetailUrl
        // The token cookie is synced for this url before loading, so the first page request
        // carries it; an empty url leaves the web view blank.
        if (!url.isNullOrEmpty()) {
            AgentWebConfig.syncCookie(url, "token=${UserConstans.token}")
            mAgentWeb.urlLoader.loadUrl(url)
        }
    }

    override fun dataArticleClassLists(dataBeans: MutableList<SubjectDetailsArticleClassBean>) {
        classes = dataBeans
        val fragments = ArrayList<Fragment>()
        val titles = ArrayList<String>()
        for (bean in dataBeans) {
            // Fragment i and title i both come from class i, so tab positions line up with indexes
            // in classes.
            fragments.add(SubjectDetailsArticleFragment.newInstance(bean.id, subjectId))
            titles.add(bean.productName)
        }
        // Each reply builds a new adapter, replacing every tab.
        viewPager.adapter = ViewPagerFragmentAdapter(supportFragmentManager, fragments, titles)
        tabLayout.setViewPager(viewPager)
    }

    override fun successSubjectAttention(code: Boolean, postMap: HashMap<String, Any>) {
        // The new state is read from the map that was sent, so it always matches what the button
        // asked for.
        val concern = postMap["isConcern"] as Boolean
        detailsBean?.concern = concern
        SubjectAttentionDataConstans.doIngSubjectId(subjectId, concern)
        if (concern) showAttentionAlertPopWindows(this, detailsBean?.productName)
        setAttentionText()
        // Hands the subject id and its new follow state back to the calling screen with result
        // code 101.
        setResult(101, Intent().putExtra("subjectid", subjectId).putExtra("isconcern", concern))
    }

    private fun setAttentionText() {
        text_subject_attention.text = if (detailsBean?.concern == true) "已关注" else "+关注"
    }

    fun themeDetailActivity(result: String) {
        // toInt throws on a non-numeric string, so the page must pass a number.
        startActivity<ThemeDetailsActivity>("themeid" to result.toInt())
    }

    fun pushToArticleSearchActivity() {
        startActivity<NewsSearchActivity>("type" to 3, "subjectid" to subjectId)
    }

    /**
     * The page followed ("1") or unfollowed the subject itself; the app keeps its set in step.
     */
    fun attentionThemeResult(result: String) {
        // Any value other than "1" counts as unfollowed. This path sets no activity result, so the
        // calling screen isn't told of it.
        val concern = result == "1"
        detailsBean?.concern = concern
        SubjectAttentionDataConstans.doIngSubjectId(subjectId, concern)
        if (concern) showAttentionAlertPopWindows(this, detailsBean?.productName)
        setAttentionText()
    }

    fun needToLogin() {
        startActivity<LoginActivity>()
    }

    fun shareSubjectToThirdPart() {
        // Nothing is shared before details arrive or while shareUrl is null.
        val bean = detailsBean ?: return
        if (!DeviceUtils.isFastDoubleClick() && bean.shareUrl != null) {
            ShareBottomDialog.Builder(this)
                .setTitle(bean.productName)
                .setContent(bean.productDescribe)
                .setUrl(bean.shareUrl)
                .setIconRes(R.mipmap.ic_shape_icon_common_column)
                .setResType(1)
                .setFromPage(1)
                .setShareListener(this)
                .show()
        }
    }

    fun pushToArticleDetailActivity(result: Map<String, Any>) {
        val bundle = Bundle()
        // toString on a missing key gives the text "null", which is passed on as it is.
        bundle.putString("newsId", result["newsId"].toString())
        bundle.putString("type", result["isType"].toString())
        startActivity(NewsDetailsActivity::class.java, bundle)
    }

    /**
     * "More" of one class on the page: shows that class's article list.
     */
    fun MoreArticleDetail(result: String) {
        // Classes are matched by the string form of their id, and an id that matches no class
        // leaves the current tab unchanged.
        val index = classes.indexOfFirst { it.id.toString() == result }
        if (index >= 0) viewPager.currentItem = index
    }

    override fun completed() {
        mPresenter?.getShareCompleteddAd(hashMapOf("uniqueId" to AppConstans.getUUid(), "seatId" to "16"))
        // For logged-in users the presenter reports the statistics; otherwise
        // shareSuccessStatistics is called directly with "0".
        if (UserConstans.isLogin()) {
            mPresenter?.shareCodeStatistics(hashMapOf("cmsId" to subjectId.toString(), "cmsType" to "5"))
        } else {
            shareSuccessStatistics(this, "0")
        }
    }

    override fun successShareCompleteddAd(adBean: AdBean) {
        showRelatedAd(this, adBean)
    }

    override fun successShareCodeStatistics(data: String) {
        shareSuccessStatistics(this, data)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes activity results on to UMShareAPI so that share flows started from the dialog can
        // finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the AgentWeb view after the activity's own teardown has run.
        mAgentWeb.webLifeCycle.onDestroy()
    }

    override fun showLoading() {
        loading_hud.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        loading_hud.visibility = View.GONE
    }

    override fun showError(msg: String?) {
        // An error only hides the loading view; nothing is shown to the user.
        hideLoading()
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun netWorkFinish() {
    }
}
