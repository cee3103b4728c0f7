/*
 * Shows a paged article list in which one row embeds a horizontal strip of hot subjects, and lets
 * the user open articles, open subjects and follow or unfollow them. loadData asks the presenter
 * for the first page or, on load-more, for older articles keyed by the last row's publishTime.
 * Replies come back through dataFristArticles, dataButtomArticles and dataHotsSubjects. The strip
 * adapter is passed into the list adapter, so subject changes notify both. isHaved_Buttom, set by
 * the first-page reply, decides whether load-more sends anything.
 */
package com.raltaren.laohucaijing.ui.news

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.dp2px
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseKotlinListFragmentToSignNew
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.data.SubjectAttentionDataConstans
import com.raltaren.laohucaijing.listener.NeedLoginListener
import com.raltaren.laohucaijing.ui.details.NewsDetailsActivity
import com.raltaren.laohucaijing.ui.news.adaper.ArticleListAllAdapter
import com.raltaren.laohucaijing.ui.news.bean.ArticleListAllBean
import com.raltaren.laohucaijing.ui.news.contract.ArticleListAllContract
import com.raltaren.laohucaijing.ui.news.presenter.ArticleListAllPresenter
import com.raltaren.laohucaijing.ui.subject.SubjectDetailsActivity
import com.raltaren.laohucaijing.ui.subject.adapter.SubjectLandscapeAdapter
import com.raltaren.laohucaijing.ui.subject.bean.SubjectDetailsBean
import com.raltaren.laohucaijing.utils.needLoginJump
import com.raltaren.laohucaijing.utils.showAttentionAlertPopWindows
import com.raltaren.laohucaijing.utils.eventbus.EventConstants
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent
import com.raltaren.laohucaijing.widget.SpacesItemDecoration
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import org.jetbrains.anko.internals.AnkoInternals

class ArticleListAllFragmentNews : BaseKotlinListFragmentToSignNew<ArticleListAllPresenter>(), ArticleListAllContract.View {
	/**
	 * A null or empty reply marks the end of the list: the refresh layout stops offering load-more
	 * and no rows are added.
	 */
	override fun dataButtomArticles(beans: List<ArticleListAllBean>?) {
		if (beans.isNullOrEmpty()) {
			view!!.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).setNoMoreData(true)
		} else {
			mRecyclerAdapterNew.addData(beans)
		}
		// Both adapters are redrawn on either branch, so the embedded strip refreshes along with
		// the list.
		mTopSubjectRecyclerAdapter.notifyDataSetChanged()
		mRecyclerAdapterNew.notifyDataSetChanged()
	}

	/**
	 * Replaces every row; isHavedButtom controls whether later load-more calls send a request.
	 */
	override fun dataFristArticles(beans: List<ArticleListAllBean>, isHavedButtom: Boolean) {
		mRecyclerAdapterNew.setNewData(beans)
		isHaved_Buttom = isHavedButtom
	}

	override fun dataHotsSubjects(beans: ArrayList<SubjectDetailsBean>) {
		mTopSubjectRecyclerAdapter.setNewData(beans)
		// The subject row rebinds the strip from its own bean, so that bean takes the new subjects.
		val index = mRecyclerAdapterNew.data.indexOfFirst { it.showType == ArticleListAllBean.TYPE_SUBJECT }
		// When the list holds no subject row, only the strip adapter receives the new subjects.
		if (index >= 0) mRecyclerAdapterNew.data[index] = ArticleListAllBean(showType = ArticleListAllBean.TYPE_SUBJECT, subjectList = beans)
		mTopSubjectRecyclerAdapter.notifyDataSetChanged()
		mRecyclerAdapterNew.notifyDataSetChanged()
	}

	override fun dataArticles(beans: List<ArticleListAllBean>, postMap: HashMap<String, Any>, loadType: Int, isHavedTop: Boolean, isHavedButtom: Boolean) {
	}

	override fun hideLoading() {

	}

	override fun isNeedRegisterEventBus(): Boolean {
		return true
	}

	override fun netWorkFinish() {

	}

	override fun onErrorCode(model: BaseModel<*>?) {

	}

	override fun showError(msg: String?) {
	}

	override fun showLoading() {

	}

	companion object {
		fun newInstance(): ArticleListAllFragmentNews {
			return ArticleListAllFragmentNews()
		}
	}

	/**
	 * Reset to false before each first-page request, so load-more stays inert until that reply
	 * arrives.
	 */
	private var isHaved_Buttom = false
	override fun initPresenter() {
		mPresenter?.init(this)
	}

	/**
	 * Request code for the subject details screen; onActivityResult only acts on this code.
	 */
	private val ARTICLELISTALL_TO_SUBJECT = 10
	override fun initView(mView: View) {
		super.initView(mView)
		// Pull-to-refresh is off, so the first page is requested only by a non-loadMore loadData
		// or by the UPDATA_HEADLINE_HEAVT event.
		view!!.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).setEnableRefresh(false)
		view!!.findViewById<RecyclerView>(R.id.recyclerView_list)?.adapter = mRecyclerAdapterNew
		mRecyclerAdapterNew.setOnItemClickListener { adapter, view, position ->
			if (!DeviceUtils.isFastDoubleClick()) {
				val bean = mRecyclerAdapterNew.data[position] as ArticleListAllBean
				// showType 0 opens the article details with its id, an optional type and the click
				// count; showType 2 opens the all-articles screen; other types do nothing.
				if (bean.showType == 0) {
					val newsBean = bean.newsBean!!
					val bundle = Bundle()
					bundle.putString("newsId", newsBean.newsId)
					if (!TextUtils.isEmpty(newsBean.isType)) {
						bundle.putString("type", newsBean.isType)
					}
					bundle.putInt("reading_number", newsBean.clickAmount)
					startActivity(NewsDetailsActivity::class.java, bundle)
					// Two seconds after launch, the row at position + 1 is redrawn; for example,
					// tapping item 3 refreshes row 4.
					Handler().postDelayed(Runnable { mRecyclerAdapterNew.notifyItemChanged(position + 1) }, 2000)
				} else if (bean.showType == 2) {
					AnkoInternals.internalStartActivity(requireActivity(), ArticleListAllActivity::class.java, arrayOf())
				}
			}
		}
		mTopSubjectRecyclerAdapter.setOnItemClickListener { adapter, view, position ->
			if (!DeviceUtils.isFastDoubleClick()) {
				val bean = mTopSubjectRecyclerAdapter.data[position] as SubjectDetailsBean
				// The subject id travels as "subjectid"; the follow state chosen there returns
				// through onActivityResult.
				startActivityForResult(AnkoInternals.createIntent(requireActivity(), SubjectDetailsActivity::class.java, arrayOf("subjectid" to bean.id)), ARTICLELISTALL_TO_SUBJECT)
			}
		}
		mTopSubjectRecyclerAdapter.setOnItemChildClickListener { adapter, view, position ->
			if (view.id == R.id.text_subject_attention) {
				// The toggle runs only inside needLoginJump's callBack. It requests the opposite
				// of the bean's current concern and passes position so successSubjectAttention can
				// update the same strip item.
				needLoginJump(mActivity, object : NeedLoginListener {
					override fun callBack() {
						val bean = mTopSubjectRecyclerAdapter.data[position] as SubjectDetailsBean
						val map2: HashMap<String, Any> = HashMap()
						map2.put("isConcern", !bean.concern)
						map2.put("subjectId", bean.id)
						mPresenter?.postSubjectAttention(map2, position)
					}
				})
			}
		}
	}

	override fun loadData(loadType: Int) {
		if (loadType == loadMore) {
			if (isHaved_Buttom) {
				if (!mRecyclerAdapterNew.data.isNullOrEmpty()) {
					val hashMap = HashMap<String, Any>()
					// The paging cursor is the last row's publishTime, so that row must carry a
					// newsBean with a publishTime or the !! throws.
					hashMap["lastTime"] = mRecyclerAdapterNew.data.last().newsBean!!.publishTime!!
					mPresenter?.postButtomArticles(hashMap)
				}
			}
		} else {
			isHaved_Buttom = false
			val hashMap = HashMap<String,Any>()
			// Type 0 requests the first page, the same value the UPDATA_HEADLINE_HEAVT handler
			// sends.
			hashMap["type"] = 0
			mPresenter?.postFristPageArticles(hashMap)
		}
	}

	private val mTopSubjectRecyclerAdapter by lazy {
		// Cards are four fifths of the screen width with a 300:116 aspect; on a 1080 px screen
		// that is 864 px wide and 864 / 300 * 116 = 334.08, so 334 px tall.
		SubjectLandscapeAdapter(mActivity, (DeviceUtils.getScreenWidth(mActivity) / 5f * 4).toInt(), (DeviceUtils.getScreenWidth(mActivity) / 5f * 4 / 300 * 116).toInt())
	}

	private val topSubjectSpacesItemDecoration by lazy {
		// Puts 10 dp transparent gaps between the horizontal subject cards.
		SpacesItemDecoration(mActivity, RecyclerView.HORIZONTAL).setParam(R.color.transparent, dp2px(mActivity, 10f), 0f, 0f)
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Only result 101 for request 10 updates the strip. The first bean whose id matches takes
		// the returned concern, the strip is redrawn and the method returns. Missing extras read
		// as id 0 and concern false.
		if (resultCode==101){
			if ( requestCode==ARTICLELISTALL_TO_SUBJECT){
				val subjectid = data?.getIntExtra("subjectid", 0)
				val isconcern = data?.getBooleanExtra("isconcern", false)
				if (!mTopSubjectRecyclerAdapter.data.isNullOrEmpty()) {
					for (bean in mTopSubjectRecyclerAdapter.data) {
						if (subjectid!=null) {
							if (bean.id == subjectid) {
								bean.concern = isconcern!!
								mTopSubjectRecyclerAdapter.notifyDataSetChanged()
								return
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Created lazily, so its first use also builds the strip adapter and its spacing.
	 */
	internal val mRecyclerAdapterNew: ArticleListAllAdapter by lazy {
		ArticleListAllAdapter(mActivity,mTopSubjectRecyclerAdapter,topSubjectSpacesItemDecoration)
	}

	override fun onMessageEvent(event: MessageEvent) {
		super.onMessageEvent(event)
		when(event.eventCode){
			// Repeats the first-page request from loadData, resetting isHaved_Buttom first.
			EventConstants.UPDATA_HEADLINE_HEAVT->{
				isHaved_Buttom = false
				val hashMap = HashMap<String, Any>()
				hashMap["type"] =  0
				mPresenter?.postFristPageArticles(hashMap)
			}
			EventConstants.JUMP_HEADLINE_SUBJECT_REFRESH->{
				// Asks the presenter for hot subjects; the reply comes back through
				// dataHotsSubjects.
				mPresenter?.postHotsSubjectsRefresh(ArrayList())
				mTopSubjectRecyclerAdapter.notifyDataSetChanged()
			}
		}
	}

	override fun onSupportVisible() {
		super.onSupportVisible()
		// Redraws the strip each time the fragment becomes visible, so follow changes made
		// elsewhere show up.
		mTopSubjectRecyclerAdapter.notifyDataSetChanged()
	}

	//题材关注成功 刷新内部状态 关注时弹出提示
	override fun successSubjectAttention(isConcern: Boolean, position: Int) {
		// Records the change in SubjectAttentionDataConstans before updating the bean and
		// redrawing that one card; the alert popup appears only when following.
		SubjectAttentionDataConstans.doIngSubjectId((mTopSubjectRecyclerAdapter.data[position] as SubjectDetailsBean).id, isConcern)
		(mTopSubjectRecyclerAdapter.data[position] as SubjectDetailsBean).concern = isConcern
		mTopSubjectRecyclerAdapter.notifyItemChanged(position)
		if (isConcern) {
			showAttentionAlertPopWindows(mActivity, (mTopSubjectRecyclerAdapter.data[position] as SubjectDetailsBean).productName)
		}
	}
}
