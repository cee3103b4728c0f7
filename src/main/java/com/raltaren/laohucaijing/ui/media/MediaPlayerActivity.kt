/*
 * Runs an audio player screen that shows the current track's title, cover, detail page and
 * progress, and lets the user play or pause, seek, change speed, page through a play list, and
 * download or delete tracks on the device. Playback itself lives behind
 * BaseApplication.mApp.serviceConnection. The activity registers with MediaDatasConstans as a
 * MediaChangeListener, so service events (position, duration, start, stop, preparing, track
 * change) come back as the *UI callbacks below, and it unregisters in onDestroy. The current track
 * is shared through MediaDatasConstans, and the play list is fetched by the presenter and tagged
 * with okdownload's on-disk status.
 */
package com.raltaren.laohucaijing.ui.media

import android.content.Context
import android.os.Parcelable
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ImageUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.MMKVUtils
import com.base.commonlibrary.utils.ToastUtils
import com.base.commonlibrary.utils.dp2px
import com.base.commonlibrary.widget.CustomPopWindow
import com.base.commonlibrary.widget.seekbar.OnRangeChangedListener
import com.base.commonlibrary.widget.seekbar.RangeSeekBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.StatusUtil
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.DownloadListener2
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseApplication
import com.raltaren.laohucaijing.base.BaseKotlinActivity
import com.raltaren.laohucaijing.base.BaseModel
import com.raltaren.laohucaijing.bean.AdBean
import com.raltaren.laohucaijing.data.MediaDatasConstans
import com.raltaren.laohucaijing.listener.MediaChangeListener
import com.raltaren.laohucaijing.listener.WebViewPageFinishedListener
import com.raltaren.laohucaijing.ui.media.adapter.MediaPlayListRecyclerViewAdapter
import com.raltaren.laohucaijing.ui.media.bean.MediaPlayerBean
import com.raltaren.laohucaijing.ui.media.contract.MediaPlayerContract
import com.raltaren.laohucaijing.ui.media.presenter.MediaPlayerPresenter
import com.raltaren.laohucaijing.ui.relationchart.CommonWebActivity
import com.raltaren.laohucaijing.utils.download.DemoUtil
import com.raltaren.laohucaijing.utils.mediaAllSeconds
import com.raltaren.laohucaijing.utils.mediaFormatime
import com.raltaren.laohucaijing.views.dialog.ShareBottomDialog
import com.raltaren.laohucaijing.webutils.WebUtils.INSTANCE as WebUtils
import com.raltaren.laohucaijing.widget.CustomizeDecoration
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.io.File
import org.jetbrains.anko.startActivity

/**
 * Acts as the click handler for the control buttons, as the listener for playback events, and as
 * the presenter's view for list and ad results.
 */
class MediaPlayerActivity : BaseKotlinActivity<MediaPlayerPresenter>(),
    View.OnClickListener,
    MediaChangeListener,
    MediaPlayerContract.View {

    /**
     * Lazy because it needs mActivity, which is only usable once the activity exists; it is styled
     * in initView and attached to the play list RecyclerView when the popup is built.
     */
    private val customizeDecoration by lazy {
        CustomizeDecoration(mActivity!!)
    }

    /**
     * One adapter instance outlives every popup, so the list data, its paging cursor and download
     * states survive closing and reopening the play list.
     */
    internal val mediaplayListAdapter by lazy {
        MediaPlayListRecyclerViewAdapter(this)
    }
    /**
     * Sent to the server as "sort"; it only ever holds 0 or 1, toggled by the sort icon, and also
     * picks which sort icon is shown.
     */
    var acTimeSort = 0
     /**
      * True from a download's taskStart until its taskEnd; while it is set, a download tap only
      * shows a toast, so at most one download runs at a time.
      */
     var downloading =false

    /**
     * Assigned in initView before any listener can read it, then kept in step with the displayed
     * track by setMediaPlayInBean.
     */
    private lateinit var currentMediaBean: MediaPlayerBean
    override fun getLayoutId(): Int {
        return R.layout.activity_mediaplayer
    }

    /**
     * Wires every view and listener and shows either the track from the intent or the one the
     * service is already holding.
     */
    override fun initView() {
        ImmersionBar.with(this)
            .init()
        // Registered first so that service callbacks fired during the rest of setup already reach
        // this screen.
        MediaDatasConstans.setMediaChangeListener(this)
        val webView = findViewById<WebView>(R.id.webView_media_details)
        // The detail WebView is set up with callbacks that all do nothing; only its page content
        // matters here.
        WebUtils.initWebViewStockDetails(this, webView, 1, object : WebViewPageFinishedListener {

            override fun pageFinished(isFinished: Boolean) {
            }

            override fun resize(scale: Float) {
            }

            override fun openpdfController() {
            }

            override fun rili() {
            }

            override fun reportCallBack() {

            }

            override fun unlockArticle() {
            }

            override fun payColumn() {
            }

        }  )
        // No stored track means a fresh start: the caller must put a MediaPlayerBean under "bean",
        // and the cast fails if that extra is absent.
        if (MediaDatasConstans.getCurrentMediaInBean() == null) {
             currentMediaBean = intent.getParcelableExtra<Parcelable>("bean") as MediaPlayerBean
            MediaDatasConstans.setCurrentMediaInBean(currentMediaBean)
            setMediaPlayInBean(currentMediaBean)
        }else{
             currentMediaBean = MediaDatasConstans.getCurrentMediaInBean()!!
            setMediaPlayInBean(currentMediaBean)
            // setMediaPlayInBean resets the progress text to "00:00", so the stored duration and
            // position must be applied after it to restore a track that is already playing.
            mediaDurationUI(MediaDatasConstans.getMediaDuration())
            currentPositionUI(MediaDatasConstans.getCurrentPosition())
        }

        // Divider styling only; the decoration is attached later, when the play list popup is
        // built.
        customizeDecoration
            .setColor(R.color.global_line_color)
            .setMargin(10f)
            .setDividerHeight(0.4f)

        findViewById<ImageView>(R.id.image_share)?.setOnClickListener(object  :View.OnClickListener{
            override fun onClick(v: View?) {
                // isFastDoubleClick debounces repeated taps so a double tap opens one dialog, not
                // two.
                if (!DeviceUtils.isFastDoubleClick()){
                    ShareBottomDialog.Builder(this@MediaPlayerActivity)
                        .setTitle(currentMediaBean.title)
                        .setContent(currentMediaBean.content)
                        .setUrl(currentMediaBean.shareUrl)
                        .setIconRes(R.mipmap.ic_shape_icon_common_newsletter)
                        .setResType(5)
                        .show()
                }

            }

        })


        findViewById<ImageView>(R.id.image_back)?.setOnClickListener(this)

        findViewById<ImageView>(R.id.image_playlist)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (!DeviceUtils.isFastDoubleClick()) {
                    showPlayList()
                }
            }
        })


        // Starts the tapped track in the service and refreshes the header at once, without waiting
        // for a currentMediaInBeanUI callback.
        mediaplayListAdapter?.onItemClickListener = object  :BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                if (!DeviceUtils.isFastDoubleClick()){
                    val any = mediaplayListAdapter.data[i] as MediaPlayerBean
                    BaseApplication.mApp.serviceConnection.startMedia(any)
                    setMediaPlayInBean(any)
                }

            }

        }

        mediaplayListAdapter!!.onItemChildClickListener = object  :BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                when(view.id){
                    R.id.image_down->{
                        if (!DeviceUtils.isFastDoubleClick()){
                            // Downloads are serialised through the downloading flag; a second
                            // request while one is running only shows a toast.
                            if (!downloading){
                                val any = mediaplayListAdapter.data[i] as MediaPlayerBean
                                // The file name "media_<id>" must match the name used in
                                // StatusUtil lookups and in the locationPath built by
                                // dataMediaList, or a finished download would not be recognised
                                // later.
                                mediaDown(this@MediaPlayerActivity,any,any.url,"media_${any.id}",i)
                            }else{
                                ToastUtils.showShort("当前有下载任务，请稍后尝试")
                            }

                        }

                    }

                    R.id.image_media_delete->{
                        if (!DeviceUtils.isFastDoubleClick()){
                            val any = mediaplayListAdapter.data[i]  as MediaPlayerBean
                            // Only rows that have a local path can be deleted; rows that were
                            // never downloaded do nothing.
                            if (!TextUtils.isEmpty(any.locationPath)){
                                if (deleteMediaFile(any.locationPath!!)){
                                    val downloadUrl = any.url
                                    val path: String = DemoUtil.getParentFile(this@MediaPlayerActivity
                                    ).path
                                    // The status is queried again after the delete instead of
                                    // being set to a fixed value, so the row reflects whatever
                                    // okdownload now finds on disk for that URL and name.
                                    val status: StatusUtil.Status = StatusUtil.getStatus(downloadUrl, path, "media_${any.id}")
                                    any.isLocationDown = status
                                    any.locationPath = ""
                                    ToastUtils.showShort("删除成功")
                                    mediaplayListAdapter.notifyItemChanged(i)
                                    // The updated bean is also handed to MediaDatasConstans, so
                                    // the shared track state sees the same change as this row.
                                    MediaDatasConstans.notifyItemChanged(any)
                                }
                            }
                        }

                    }
                }
            }

        }

        findViewById<RangeSeekBar>(R.id.mediaRangeSeekBar)
            ?.setOnRangeChangedListener(object  :OnRangeChangedListener{
                // Seeking happens only when the thumb is released; onRangeChanged is ignored, so
                // dragging does not flood the service with seeks. The value is in the units
                // mediaAllSeconds produces, truncated by toInt.
                override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                    BaseApplication.mApp.serviceConnection.mediaSeekTo(findViewById<RangeSeekBar>(R.id.mediaRangeSeekBar)!!.leftSeekBar.progress.toInt())
                }

                override fun onRangeChanged(view: RangeSeekBar?, leftValue: Float, rightValue: Float, isFromUser: Boolean) {}

                override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {

                }
            })

        findViewById<ImageView>(R.id.image_play)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.image_next_song)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.image_previous_song)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.image_play_speed)?.setOnClickListener(this)

        // The initial icon mirrors the service state: the pause icon while playing, the start icon
        // otherwise. Later changes arrive through mediaStart and mediaStop.
        if (BaseApplication.mApp.serviceConnection.isPlaying){
            findViewById<ImageView>(R.id.image_play)!!.setImageResource(R.mipmap.ic_play_pause)
        }else{
            findViewById<ImageView>(R.id.image_play)!!.setImageResource(R.mipmap.ic_play_start)
        }

    }


    override fun onClick(vew: View?) {
        when(vew?.id){
            R.id.image_back-> //返回
            {
                    finish()
            }

            R.id.image_play->{
                // The service decides whether to play or pause; the icon changes only when
                // mediaStart or mediaStop calls back.
                BaseApplication.mApp.serviceConnection.onClickPlay(currentMediaBean)
            }
            R.id.image_next_song,R.id.image_previous_song->{

            }
            R.id.image_play_speed->{
                if (!DeviceUtils.isFastDoubleClick()){
                    showPlaySpeed()
                }
            }
        }
    }

    /**
     * Binds the presenter to this view before loadData issues any request.
     */
    override fun initPresenter() {
        mPresenter?.init(this)
    }

    /**
     * Loads the first page of the list as a restart, then requests the ad with the fixed "seatId"
     * value "8".
     */
    override fun loadData() {
        postMediaList(acTimeSort,true)
        val mPostData= HashMap<String,Any>()
        mPostData["seatId"]="8"
        mPresenter?.getMediaAd(mPostData)
    }


    /**
     * Updates every header element from one bean and makes it the current track. voiceTime is
     * multiplied by 1000 before formatting, so a voiceTime of 90 is passed to mediaFormatime as
     * 90000.
     */
    private fun setMediaPlayInBean(bean: MediaPlayerBean){
        currentMediaBean = bean
        findViewById<TextView>(R.id.text_media_name)?.text = bean.title
        findViewById<TextView>(R.id.text_media_total_duration)?.text = mediaFormatime(bean.voiceTime*1000)
        findViewById<TextView>(R.id.text_mediaplay_schedule)?.text = "00:00"
        ImageUtils.setContent(this)
            .loadImage(bean.images, findViewById<ImageView>(R.id.image_media_top)!!,R.mipmap.ic_media_player_default,R.mipmap.ic_media_player_default)
                val webView = findViewById<WebView>(R.id.webView_media_details)
                // Loads the detail page into the same WebView that was configured in initView.
                webView?.loadUrl(bean.detailUrl.orEmpty())

    }
    /**
     * 请求媒体列表
     */
    internal fun postMediaList(timeSort:Int,isReStart:Boolean){
        // A restart sends only "sort" and "upDown"=1. Loading more also adds "lastTime", taken
        // from the last loaded item's publishTime, which must be non-null. With an empty list no
        // cursor is sent, even when isReStart is false.
        val mPostData= HashMap<String,Any>()
        mPostData["sort"]=timeSort
        mPostData["upDown"]=1
        if (!isReStart && mediaplayListAdapter.data.isNotEmpty()){
            val publishTime = mediaplayListAdapter.data.last().publishTime!!
            mPostData["lastTime"] = publishTime
        }
        mPresenter?.postMediaList(mPostData,isReStart)
    }

    /**
     * The ad image is shown at once; a tap opens CommonWebActivity only when the ad has a
     * non-empty url and status 0.
     */
    override fun dataAd(bean: AdBean) {
        ImageUtils.setContent(this).loadImage(bean.images,findViewById<ImageView>(R.id.image_media_ad)!!,R.mipmap.ic_media_player_default,R.mipmap.ic_media_player_default)
        findViewById<ImageView>(R.id.image_media_ad)?.setOnClickListener(object  :View.OnClickListener{
            override fun onClick(v: View?) {  if (!DeviceUtils.isFastDoubleClick()) {
                if (!TextUtils.isEmpty(bean.url) && bean.status==0){
                    val paramsMap = HashMap<String,Any>()
                    paramsMap["url"] = bean.url as String
                    paramsMap["isShow"] = false
                    startActivity<CommonWebActivity>(
                        "url" to bean.url
                        ,
                        "isShow" to false
                    )
                }
            }

            }

        })
    }

    /**
     * A new popup 350 dp tall is built on every call, anchored to the bottom of view_activity. The
     * shared adapter keeps its data across popups.
     */
    private fun showPlayList() {
        var playListPopWindow = CustomPopWindow.PopupWindowBuilder(this)
            .setView(R.layout.popup_playlist)
            .size(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(mActivity!!,350f))
            .setAnimationStyle(R.style.pop_animation_buttom)
            .setFocusable(true)
            .enableBackgroundDark(true)
            .setOutsideTouchable(true).create()
        val popupWindow = playListPopWindow?.popupWindow
        val contentView = popupWindow?.contentView
        // Both the popup and its content view are asserted non-null; create() must produce a
        // window with content.
        initplayListPopWindow(playListPopWindow!!,contentView!!)
        playListPopWindow.showAtLocation(findViewById<NestedScrollView>(R.id.view_activity),Gravity.BOTTOM , 0, 0);
    }
    /**
     * Each bean gets its okdownload status for (url, download directory, "media_<id>"). Only a
     * COMPLETED status sets locationPath, which is what enables deleting that row. The adapter is
     * refreshed here only for restart requests.
     */
    override fun dataMediaList(datas: List<MediaPlayerBean>,isReStart:Boolean,postData: Map<String, Any>) {
        if (datas.isNotEmpty()){
            datas.forEach {
                val downloadUrl  = it.url

                val path   = DemoUtil.getParentFile(this
                ).path
                val downStatus  = StatusUtil.getStatus(
                    downloadUrl , path, "media_${it.id}"
                )
                it.isLocationDown  = downStatus
                // The path is rebuilt in the same form okdownload writes: for id 42 it becomes
                // "<download dir>/media_42".
                if (it.isLocationDown  ==StatusUtil.Status.COMPLETED){
                    val path2 = DemoUtil.getParentFile(this
                    ).path
                    it.locationPath  = "$path2/media_${it.id}"
                }

            }
            if (isReStart){
                mediaplayListAdapter.notifyDataSetChanged()
            }else{
                if (postData.containsKey("lastTime")){
                }
            }
        }
    }
    /**
     * Binds the shared adapter and decoration into a freshly inflated popup and wires paging,
     * closing and sorting.
     */
    private fun initplayListPopWindow(b: CustomPopWindow, popView: View) {
        val recyclerViewPlayList = popView.findViewById<RecyclerView>(R.id.recyclerView_playlist)
        val smartrefreshlayout = popView.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout_media)
        smartrefreshlayout?.let {
            it.setEnableLoadMore(true)
            it.setEnableRefresh(false)
            // Each pull requests the next page using the lastTime cursor. finishLoadMore(900)
            // closes the footer after 900 ms, whether or not the response has arrived.
            it.setOnLoadMoreListener {
                postMediaList(acTimeSort,false)
                it.finishLoadMore(900)
            }
        }

        recyclerViewPlayList?.let {
            it.adapter = mediaplayListAdapter
            it.addItemDecoration(customizeDecoration)
        }
        // The text_clean button in this popup only closes it.
        popView.findViewById<TextView>(R.id.text_clean)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!DeviceUtils.isFastDoubleClick()) {
                    b.dissmiss()
                }
            }
        })

        val imageMedisaSort = popView.findViewById<ImageView>(R.id.image_media_sort)
        imageMedisaSort?.let {
            if (acTimeSort==0){
                it.setImageResource(R.mipmap.ic_media_sort_flashback)
            }else{
                it.setImageResource(R.mipmap.ic_media_sort_positive_sequence)
            }
            it.setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View) {
                    if (!DeviceUtils.isFastDoubleClick()){
                        // Flips the order and refetches as a restart, so paging starts again from
                        // the first page in the new order.
                        acTimeSort=if (acTimeSort==0) 1 else 0
                        postMediaList(acTimeSort,true)
                        if (acTimeSort==0){
                            it.setImageResource(R.mipmap.ic_media_sort_flashback)
                        }else{
                            it.setImageResource(R.mipmap.ic_media_sort_positive_sequence)
                        }


                    }

                }

            })
        }


    }
    /**
     * Built fresh on each call with wrap-content height and anchored to the bottom of the screen
     * like the play list popup.
     */
    private fun showPlaySpeed() {
        var playSpeedPopWindow = CustomPopWindow.PopupWindowBuilder(this)
            .setView(R.layout.popup_playspeed)
            .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .setAnimationStyle(R.style.pop_animation_buttom)
            .setFocusable(true)
            .enableBackgroundDark(true)
            .setOutsideTouchable(true).create()
        val popupWindow = playSpeedPopWindow?.popupWindow
        val contentView = popupWindow?.contentView
        initPlaySpeedView(playSpeedPopWindow!!,contentView!!)
        playSpeedPopWindow.showAtLocation(findViewById<NestedScrollView>(R.id.view_activity), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Pre-checks the radio button for the stored speed and saves a new choice on confirm.
     */
    private fun initPlaySpeedView(playSpeedPopWindow: CustomPopWindow,view:View){
        val radioGroup =view.findViewById<RadioGroup>(R.id.radioGroup_media_speed)!!
        val radioButtonMediaSpeed1 =view.findViewById<RadioButton>(R.id.radioButton_media_speed_1)!!
        val radioButtonMediaSpeed2 =view.findViewById<RadioButton>(R.id.radioButton_media_speed_2)!!
        val radioButtonMediaSpeed3 =view.findViewById<RadioButton>(R.id.radioButton_media_speed_3)!!
        val radioButtonMediaSpeed4 =view.findViewById<RadioButton>(R.id.radioButton_media_speed_4)!!
        val radioButtonMediaSpeed5 =view.findViewById<RadioButton>(R.id.radioButton_media_speed_5)!!

        // Stored under "media_speed" with a default of 1.0. The exact float comparisons below work
        // because the confirm handler only ever writes one of these five literals or the value it
        // read. A stored value outside them leaves every button unchecked.
        val f = MMKVUtils.decodeFloat("media_speed",1.0f)

        if (f == 0.5f ) {
            radioButtonMediaSpeed1.isChecked = true
        }

        else if (f == 0.75f ) {
            radioButtonMediaSpeed2.isChecked = true
        }


        else if (f == 1.0f ) {
            radioButtonMediaSpeed3.isChecked = true
        }

        else if (f == 1.25f ) {
            radioButtonMediaSpeed4.isChecked = true
        }


        else if (f == 1.5f ) {
            radioButtonMediaSpeed5.isChecked = true
        }

        view.findViewById<TextView>(R.id.text_confirm)?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                if (!DeviceUtils.isFastDoubleClick()) {
                    // Starting from the stored value means that, if no button is checked, the
                    // speed stays unchanged and nothing is written.
                    var speed =  MMKVUtils.decodeFloat("media_speed", 1.0f)
                    when (radioGroup.checkedRadioButtonId){
                        R.id.radioButton_media_speed_1->{
                            speed=0.5f
                        }
                        R.id.radioButton_media_speed_2->{
                            speed=0.75f
                        }
                        R.id.radioButton_media_speed_3->{
                            speed=1.0f
                        }
                        R.id.radioButton_media_speed_4->{
                            speed=1.25f
                        }
                        R.id.radioButton_media_speed_5->{
                            speed=1.5f
                        }
                    }

                    // The new speed is saved before changeplayerSpeed is called, and the service
                    // is told only while it is playing. Picking the current speed again writes
                    // nothing.
                    if (speed != f ){
                        MMKVUtils.encode("media_speed",speed)
                        if (BaseApplication.mApp.serviceConnection.isPlaying){
                            BaseApplication.mApp.serviceConnection.changeplayerSpeed()

                        }
                    }
                    playSpeedPopWindow.dissmiss()
                }

            }

        })

        view.findViewById<TextView>(R.id.text_clean)?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Closes the popup without saving anything.
                playSpeedPopWindow.dissmiss()
            }

        })

    }

    /**
     * The same position value is converted twice: formatted as text for the label, and passed
     * through mediaAllSeconds for the seek bar's progress.
     */
    override fun currentPositionUI(length: Int) {
        findViewById<TextView>(R.id.text_mediaplay_schedule)?.setText(mediaFormatime(length))
        findViewById<RangeSeekBar>(R.id.mediaRangeSeekBar)!!.setProgress(mediaAllSeconds(length))
    }


    /**
     * A duration for which mediaAllSeconds gives 0 or less is ignored, which keeps the
     * voiceTime-based text and the previous seek bar range.
     */
    override fun mediaDurationUI(length: Int) {
        if (mediaAllSeconds(length)>0){
            findViewById<TextView>(R.id.text_media_total_duration)?.setText(mediaFormatime(length))
            findViewById<RangeSeekBar>(R.id.mediaRangeSeekBar)!!.setRange(0f,mediaAllSeconds(length))
        }
    }

    /**
     * Called when the service switches tracks, so the header follows automatic track changes too.
     */
    override fun currentMediaInBeanUI(bean: MediaPlayerBean) {
        setMediaPlayInBean(bean)
    }

    override fun onCompletion() {

    }

    /**
     * Playback has begun: the spinner is hidden, the pause icon is shown, and the ad is hidden.
     */
    override fun mediaStart() {
        findViewById<ImageView>(R.id.image_play)!!.visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.image_media_progressBar)?.visibility = View.GONE
        findViewById<ImageView>(R.id.image_play)?.setImageResource(R.mipmap.ic_play_pause)
        findViewById<ImageView>(R.id.image_media_ad)?.visibility = View.GONE
    }

    /**
     * Playback has stopped: the start icon returns and the ad image is shown again.
     */
    override fun mediaStop() {
        findViewById<ImageView>(R.id.image_play)!!.visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.image_media_progressBar)?.visibility = View.GONE
        findViewById<ImageView>(R.id.image_play)?.setImageResource(R.mipmap.ic_play_start)
        findViewById<ImageView>(R.id.image_media_ad)?.visibility = View.VISIBLE
    }

    /**
     * While the service prepares, the play button is swapped for the spinner until mediaStart or
     * mediaStop restores it.
     */
    override fun prepareAsync(bean: MediaPlayerBean) {
        findViewById<ImageView>(R.id.image_play)!!.visibility = View.GONE
        findViewById<ProgressBar>(R.id.image_media_progressBar)?.visibility = View.VISIBLE
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    /**
     * Lets the presenter refresh the shared list after it changes the adapter's data.
     */
    override fun notifyDataSetChanged() {
        mediaplayListAdapter.notifyDataSetChanged()
    }

    override fun netWorkFinish() {
    }

    /**
     * Unregistering stops service callbacks from touching the views of a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        MediaDatasConstans.removeMediaChangeListener()
    }



    /**
     * 删除单个媒体文件
     */
    internal fun deleteMediaFile(filePath: String): Boolean {
        // Returns true only when the file existed and File.delete succeeded. A missing file or a
        // thrown exception returns false, and the caller then leaves the row unchanged.
        val file = File(filePath)
        try {
            if (file.exists()) {
                return file.delete()
            }
        } catch (e: Exception) {
            return false
        }
        return false
    }

    /**
     * 音频资源下载
     */
    internal fun mediaDown(context: Context, b: MediaPlayerBean, url: String?, filename: String,c:Int) {
        // setPassIfAlreadyCompleted(false) makes okdownload fetch the file again even if it is
        // already complete. The row index c is kept so that only that row is redrawn when the task
        // ends.
        DownloadTask.Builder(url!!, DemoUtil.getParentFile(context))
            .setFilename(filename)// the minimal interval millisecond for callback progress
            .setMinIntervalMillisCallbackProcess(16)
            .setPassIfAlreadyCompleted(false)
            .build()
            .enqueue(object : DownloadListener2() {

                override fun taskStart(task: DownloadTask) {
                    // The flag is raised in taskStart, not at enqueue, so a tap made before the
                    // task starts is not blocked.
                    downloading = true
                    ToastUtils.showShort("开始下载")
                }

                override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?) {
                    // Cleared for every end cause, so a failed or cancelled download also unblocks
                    // the next one.
                    downloading =false
                    if (cause == EndCause.COMPLETED){
                        ToastUtils.showShort("下载完成")
                        b.isLocationDown = StatusUtil.Status.COMPLETED
                        // task.file is asserted non-null for a completed task; its path is what
                        // later lets the row be deleted.
                        b.locationPath = task.file!!.path
                        mediaplayListAdapter.notifyItemChanged(c)
                        MediaDatasConstans.notifyItemChanged(b)
                    }else{
                        LogUtil.e("下载出错=="+realCause)
                        ToastUtils.showShort("请重试")
                    }

                }
            })
    }
}
