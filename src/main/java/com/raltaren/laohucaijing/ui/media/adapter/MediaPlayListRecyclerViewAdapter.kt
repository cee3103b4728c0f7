/*
 * Binds each MediaPlayerBean to a row of the audio playlist. It fills the text fields and picks
 * the download or delete icon from the download status. While the service connection on
 * BaseApplication.mApp reports playing, the row whose id matches MediaDatasConstans' current bean
 * gets an animated indicator and a percent-played label. That state is read only at bind time, so
 * rows change only when the adapter rebinds them.
 */
package com.raltaren.laohucaijing.ui.media.adapter

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.base.commonlibrary.utils.AppTimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.liulishuo.okdownload.StatusUtil
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.base.BaseApplication
import com.raltaren.laohucaijing.data.MediaDatasConstans
import com.raltaren.laohucaijing.ui.media.bean.MediaPlayerBean
import com.raltaren.laohucaijing.utils.mediaFormatime

/**
 * 音频列表rv的适配器
 * @param context 上下文
 *
 * @see MediaPlayerBean
 * @see BaseQuickAdapter
 */
class MediaPlayListRecyclerViewAdapter(private val context: Context) :
        BaseQuickAdapter<MediaPlayerBean, BaseViewHolder>(R.layout.item_mediaplaylist) {

    override fun convert(holder: BaseViewHolder?, item: MediaPlayerBean) {
        holder?.run {
            val imageView = getView<ImageView>(R.id.image_media_play_in)
            holder.setText(R.id.text_serial_number, item.id.toString())
            holder.setText(R.id.text_media_name, item.title)
            // voiceTime is scaled by 1000 before mediaFormatime, so a value of 90 is passed as
            // 90000.
            holder.setText(R.id.text_all_time, mediaFormatime(item.voiceTime * 1000))
            holder.setText(R.id.text_media_look_num, item.lookNum)
            holder.setText(R.id.text_media_time, AppTimeUtils.getMediaListTime(item.publishTime))
           // Only COMPLETED counts as downloaded; any other status shows the download icon and
           // makes image_down clickable instead of the delete button.
           if (item.isLocationDown==StatusUtil.Status.COMPLETED){//用已完成标记音频已下载即可
               holder.setVisible(R.id.image_media_delete,true)
               holder.addOnClickListener(R.id.image_media_delete)
               holder.setImageResource(R.id.image_down,R.mipmap.ic_download_completed)
           }else{
               holder.setGone(R.id.image_media_delete,false)
               holder.setImageResource(R.id.image_down,R.mipmap.ic_media_down)
               holder.addOnClickListener(R.id.image_down)
           }
            // A new AnimationDrawable is fetched and started on every bind, even for rows that
            // later hide or clear the image.
            val drawable1 = ContextCompat.getDrawable(context, R.drawable.mediaplay_in) as AnimationDrawable
            imageView.setImageDrawable(drawable1)
            drawable1.start()
            val mApp = BaseApplication.mApp
            if (mApp.serviceConnection.isPlaying) {//若在播放中
                if (item.id == MediaDatasConstans.getCurrentMediaInBean()?.id) {//若该项为当前正在播放的音频
                    imageView.visibility = View.VISIBLE
                    // Position over duration times 100 with one decimal, e.g. 30000 / 120000 gives
                    // "已播25.0%".
                    val s1 = String.format("已播%1.1f%%", MediaDatasConstans.getCurrentPosition().toFloat() / MediaDatasConstans.getMediaDuration() * 100)
                    // The label is shown only once the formatted value is above zero.
                    holder.setVisible(R.id.text_play_progress,s1!="已播0.0%")
                    holder.setText(R.id.text_play_progress,s1)
                    // The serial number is hidden on the playing row so the animated indicator
                    // stands in its place.
                    holder.setGone(R.id.text_serial_number,false)
                }else{
                    // Recycled holders may carry the playing-row state, so other rows restore the
                    // serial number and hide the progress label.
                    imageView.visibility = View.GONE
                    holder.setVisible(R.id.text_serial_number,true)
                    holder.setVisible(R.id.text_play_progress,false)
                }

            } else {//未在播放
                imageView.visibility = View.GONE
                // Clearing the drawable drops the animation started above, so nothing keeps
                // running while playback is stopped.
                imageView.setImageDrawable(null)
                holder.setGone(R.id.image_media_play_in,false)//设置播放图标不可见
                holder.setVisible(R.id.text_serial_number,true)
                holder.setVisible(R.id.text_play_progress,false)
            }
        }

    }
}
