package com.enterprise.bizq.mvp.chat_new.adapter

import android.graphics.Color
import android.os.Handler
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.chat.entity.MessageEntity
import com.enterprise.bizq.mvp.chat_new.AudioMediaRecord
import com.enterprise.bizq.tools.loadUrl
import com.enterprise.bizq.tools.millisToTimeFormatOrEmpty
import com.enterprise.bizq.tools.toMoneyOrZero
import com.enterprise.bizq.utils.AlertUtil
import kotlin.math.roundToInt

/**
 * Binds image and audio messages from both sides of a conversation. One AudioMediaRecord is shared
 * by all rows, so only one message plays at a time, and its row is tracked by messagePosition.
 */
class ConversationAdapter : BaseMultiItemQuickAdapter<MessageEntity, BaseViewHolder>(null),
        SeekBar.OnSeekBarChangeListener {

    private val audioTypes = arrayOf(MessageEntity.TYPE_AUDIO_FRIEND, MessageEntity.TYPE_AUDIO_ME)

    var runnable: Runnable? = null
    private val audioMediaRecord: AudioMediaRecord = AudioMediaRecord()
    private val colorSelected: String = "#6DD400"
    private val colorUnselect: Int
    /**
     * The no-argument Handler posts to the looper of the thread that creates the adapter.
     */
    private var handler = Handler()
    private var delay = 1000

    /**
     * Playback gets a lifecycle only when the context is a BaseActivity.
     */
    init {
        (mContext as? BaseActivity<*>)?.let { it ->
            audioMediaRecord.lifecycle = it.lifecycle
        }
        finishInitialize()
        addItems()
        // colorUnselect is a val, so it must be assigned here in init.
        colorUnselect = mContext.resources.getColor(R.color.gray_dark_alpha)
    }

    private fun addItems() {
        addItemType(MessageEntity.TYPE_IMAGE_FRIEND, R.layout.item_conversation_image_friend)
        addItemType(MessageEntity.TYPE_IMAGE_ME, R.layout.item_conversation_image_me)
        addItemType(MessageEntity.TYPE_AUDIO_FRIEND, R.layout.item_conversation_audio_friend)
        addItemType(MessageEntity.TYPE_AUDIO_ME, R.layout.item_conversation_audio_me)
    }

    override fun convert(helper: BaseViewHolder, item: MessageEntity) {
        // View types without a case here are left unbound.
        when (helper.itemViewType) {
            MessageEntity.TYPE_IMAGE_FRIEND -> setupImageFriend(helper, item)
            MessageEntity.TYPE_IMAGE_ME -> setupImageMe(helper, item)
            MessageEntity.TYPE_AUDIO_FRIEND -> setupAudioFriend(helper, item)
            MessageEntity.TYPE_AUDIO_ME -> setupAudioMe(helper, item)
        }
    }

    private fun setupImageFriend(helper: BaseViewHolder, message: MessageEntity) {
        val root = helper.getView<RelativeLayout>(R.id.root)
        val ivAvatar = helper.getView<ImageView>(R.id.iv_avatar)
        val ivContent = helper.getView<ImageView>(R.id.iv_content)
        val tvDate = helper.getView<TextView>(R.id.tv_date)
        root.setBackgroundColor(if (message.isSelected) Color.parseColor(colorSelected) else colorUnselect)
        loadFriendImg(ivAvatar)
        ivContent.loadUrl(message.content, scaleType = ImageView.ScaleType.CENTER_CROP)
        tvDate.text = millisToTimeFormatOrEmpty(message.timestamp)
        // The picture viewer is wired only for a non-empty URL. The elvis fallback only satisfies
        // the non-null list type.
        if (!message.content.isNullOrEmpty()) ivContent.setOnClickListener {
            AlertUtil.showPictures((mContext as FragmentActivity).supportFragmentManager, listOf(message.content
                    ?: ""))

        }
    }

    private fun setupImageMe(helper: BaseViewHolder, message: MessageEntity) {
        val root = helper.getView<RelativeLayout>(R.id.root)
        val ivContent = helper.getView<ImageView>(R.id.iv_content)
        val tvDate = helper.getView<TextView>(R.id.tv_date)
        val ivLoading = helper.getView<ProgressBar>(R.id.iv_loading)
        root.setBackgroundColor(if (message.isSelected) Color.parseColor(colorSelected) else colorUnselect)
        ivContent.loadUrl(message.content, scaleType = ImageView.ScaleType.CENTER_CROP)
        // A null status is handled as an empty string.
        handlerColorStatus(message.status ?: "", tvDate, ivLoading)
        tvDate.text = millisToTimeFormatOrEmpty(message.timestamp)
        if (!message.content.isNullOrEmpty()) ivContent.setOnClickListener {
            AlertUtil.showPictures((mContext as FragmentActivity).supportFragmentManager, listOf(message.content
                    ?: ""))

        }

    }

    private fun setupAudioFriend(helper: BaseViewHolder, message: MessageEntity) {
        val root = helper.getView<RelativeLayout>(R.id.root)
        val ivAvatar = helper.getView<ImageView>(R.id.iv_avatar)
        val tvDate = helper.getView<TextView>(R.id.tv_date)
        val ivPlayPause = helper.getView<ImageView>(R.id.playButton)
        val seekbarMediaPlayer = helper.getView<SeekBar>(R.id.seekbar_audio)
        val tvDuration = helper.getView<TextView>(R.id.tv_duration)
        root.setBackgroundColor(if (message.isSelected) Color.parseColor(colorSelected) else colorUnselect)
        loadFriendImg(ivAvatar)
        changePlayingImage(ivPlayPause, message.isPLaying)
        tvDuration.text = message.recorderTime.toMoneyOrZero("s")
        // Views are recycled, so progress starts from zero on every bind.
        seekbarMediaPlayer.progress = 0
        // Max is in seconds to match the progress units. A recorderTime of 12.6 rounds to 13; null
        // gives 0.
        seekbarMediaPlayer.max = (message.recorderTime ?: 0.0).roundToInt()




        // Each bind replaces the shared completion callback. It only acts while a progress
        // runnable exists, and resetting messagePosition to -1 makes the next tap start playback
        // instead of resuming.
        audioMediaRecord.setOnCompleteAudio {
            val currentRunnable = runnable
            if (currentRunnable != null) {
                stopPlaying(it)
                handler.removeCallbacks(currentRunnable)
                seekbarMediaPlayer.setOnSeekBarChangeListener(null)
                audioMediaRecord.messagePosition = -1
            }
        }


        ivPlayPause.setOnClickListener {
            // The flag is kept on the entity so a rebind shows the right play or pause icon.
            message.isPLaying = !message.isPLaying
            changePlayingImage(ivPlayPause, message.isPLaying)
            // Seekbar changes are routed to this adapter only once the row has been tapped.
            seekbarMediaPlayer.setOnSeekBarChangeListener(this)

            // A tap on the row that owns playback toggles between resume and pause. A tap on any
            // other row starts a new clip.
            if (audioMediaRecord.messagePosition == helper.layoutPosition) {
                if (message.isPLaying) audioMediaRecord.restartAudio() else audioMediaRecord.pauseAudio()
            } else {
                audioMediaRecord.playAudio(message.content ?: "")
                // Stops the previous row before messagePosition is overwritten; after the next
                // line its index is gone.
                if (audioMediaRecord.messagePosition != -1) stopPlaying(audioMediaRecord.messagePosition)
                audioMediaRecord.messagePosition = helper.layoutPosition
            }

            /**
             * setup seekbar
             */
            runnable = Runnable {
                // Reposts itself every delay ms for as long as the runnable field still holds a
                // value. Progress is in whole seconds: a currentPosition of 2500 ms gives 2.
                runnable?.let { runnable ->
                    handler.postDelayed(runnable, delay.toLong())
                    seekbarMediaPlayer.progress = audioMediaRecord.currentPosition / 1000
                }
            }.also { runnable -> handler.postDelayed(runnable, delay.toLong()) }
        }


        tvDate.text = millisToTimeFormatOrEmpty(message.timestamp)
    }

    private fun setupAudioMe(helper: BaseViewHolder, message: MessageEntity) {
        val root = helper.getView<RelativeLayout>(R.id.root)
        val tvDate = helper.getView<TextView>(R.id.tv_date)
        val ivLoading = helper.getView<ProgressBar>(R.id.iv_loading)
        val ivPlayPause = helper.getView<ImageView>(R.id.playButton)
        val seekbarMediaPlayer = helper.getView<SeekBar>(R.id.seekbar_audio)
        val tvDuration = helper.getView<TextView>(R.id.tv_duration)
        root.setBackgroundColor(if (message.isSelected) Color.parseColor(colorSelected) else colorUnselect)
        changePlayingImage(ivPlayPause, message.isPLaying)
        tvDuration.text = message.recorderTime.toMoneyOrZero("s")
        seekbarMediaPlayer.progress = 0
        seekbarMediaPlayer.max = (message.recorderTime ?: 0.0).roundToInt()
        audioMediaRecord.setOnCompleteAudio {
            val currentRunnable = runnable
            if (currentRunnable != null) {
                stopPlaying(it)
                handler.removeCallbacks(currentRunnable)
                seekbarMediaPlayer.setOnSeekBarChangeListener(null)
                audioMediaRecord.messagePosition = -1
            }
        }

        ivPlayPause.setOnClickListener {
            message.isPLaying = !message.isPLaying
            changePlayingImage(ivPlayPause, message.isPLaying)
            seekbarMediaPlayer.setOnSeekBarChangeListener(this)

            if (audioMediaRecord.messagePosition == helper.layoutPosition) {
                if (message.isPLaying) audioMediaRecord.restartAudio() else audioMediaRecord.pauseAudio()
            } else {
                audioMediaRecord.playAudio(message.content ?: "")
                if (audioMediaRecord.messagePosition != -1) stopPlaying(audioMediaRecord.messagePosition)
                audioMediaRecord.messagePosition = helper.layoutPosition
            }

            /**
             * setup seekbar
             */
            runnable = Runnable {
                runnable?.let { runnable ->
                    handler.postDelayed(runnable, delay.toLong())
                    seekbarMediaPlayer.progress = audioMediaRecord.currentPosition / 1000
                }
            }.also { runnable -> handler.postDelayed(runnable, delay.toLong()) }

        }


        handlerColorStatus(message.status ?: "", tvDate, ivLoading)
        tvDate.text = millisToTimeFormatOrEmpty(message.timestamp)
    }

    /**
     * Glide loads the local drawable, so the icon swap goes through the same path as the image
     * loads.
     */
    private fun changePlayingImage(imageView: ImageView, isPlaying: Boolean) {
        Glide.with(mContext).load(if (isPlaying) R.drawable.ic_pause else R.drawable.ic_play).into(imageView)
    }


}
