/*
 * Records microphone audio to an AAC file in the app's external files directory, and plays audio
 * from a URL through one MediaPlayer that is kept and reused. Recording needs the RECORD_AUDIO
 * permission. initRecord either starts a MediaRecorder or asks for the permission, and stopRecord
 * stops and releases the recorder. fileName is state shared by the methods: startRecording sets
 * it, and getAudioRecorded and getDurationFile read it, so both refer to the latest recording.
 * Playback is prepared asynchronously. onPrepared starts it, and onCompletion hands
 * messagePosition to the listener set through setOnCompleteAudio.
 */
package com.enterprise.bizq.mvp.chat_new

import android.media.AudioAttributes
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.media.TimedText
import android.net.Uri
import android.util.Log

import androidx.fragment.app.FragmentActivity

import com.enterprise.bizq.R
import com.enterprise.bizq.utils.PermissionsUtil

import java.io.File
import java.io.IOException
import java.util.UUID

import pub.devrel.easypermissions.AfterPermissionGranted

class AudioMediaRecord(private val mContext: FragmentActivity,
                       mode: Mode
) : MediaPlayer.OnPreparedListener,
    MediaPlayer.OnCompletionListener,
    MediaPlayer.OnTimedTextListener {

    /**
     * Empty until the first recording starts. Each startRecording replaces it with a new random
     * name, so the file getters only ever point at the most recent recording.
     */
    var fileName = ""

    /**
     * If getExternalFilesDir returns null, string interpolation turns this into the text "null",
     * and the paths built below start with that text.
     */
    private val path = mContext.getExternalFilesDir("/")?.absolutePath

    // Requesting permission to RECORD_AUDIO
    private val permissions = PermissionsUtil(mContext, PermissionsUtil.Type.RECORD_AUDIO)

    /**
     * Created by the first playAudio call. Later URLs reset and reuse the same instance until
     * endPlayer releases it.
     */
    private var mediaPlayer: MediaPlayer? = null

    /**
     * The caller sets this before playback. onCompletion passes it unchanged to the completion
     * listener.
     */
    var messagePosition = -1

    /**
     * Non-null only between startRecording and stopRecording.
     */
    private var recorder: MediaRecorder? = null
    private val maxTimeRecord = 120

    private val minTimeRecord = 1
    private var completeListener: ((Int) -> Unit)? = null
    /**
     * Returns true only when the permission is already held. Otherwise it starts the request and
     * returns false at once, without waiting for the user's answer.
     */
    fun hasPermissionToRecord(): Boolean {
        return if (!permissions.hasPermission()) {
            permissions.requestPermissions(
                mContext.getString(R.string.info_to_record_audio_need_permissions)
            )
            false
        } else {
            true
        }
    }

    fun initRecord() {
        if (permissions.hasPermission()) {
            doInitRecord()
        } else {
            permissions.requestPermissions(mContext.getString(R.string.info_to_record_audio_need_permissions))
        }
    }

    /**
     * EasyPermissions may invoke a method with this annotation again once the permission request
     * with code 123 is granted.
     */
    @AfterPermissionGranted(123)
    private fun doInitRecord() {
        startRecording()
    }

    @AfterPermissionGranted(123)
    fun stopRecord() {
        stopRecording()
    }

    /**
     * A random UUID name gives every recording its own file, so earlier recordings are never
     * overwritten.
     */
    private fun createPathName() {
        fileName = "${UUID.randomUUID()}.aac"
    }

    private fun startRecording() {
        createPathName()
        // MediaRecorder needs the source, format, encoder and output file to be set before
        // prepare(). start() runs only if prepare() did not throw.
        recorder = MediaRecorder().apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setOutputFile("$path/$fileName")
            try {
                prepare()
                start()
            } catch (e: IllegalStateException) {
                Log.e("AudioMediaRecord", "prepare() failed", e)
            } catch (e: IOException) {
                Log.e("AudioMediaRecord", "prepare() failed", e)
            }
        }
    }

    /**
     * stop() throws a RuntimeException when no valid audio was captured, for example when
     * recording is stopped almost at once. That exception is logged, and finally still releases
     * the recorder. Clearing the reference afterwards makes a second call do nothing.
     */
    private fun stopRecording() {
        recorder?.apply {
            try {
                stop()
            } catch (e: RuntimeException) {
                Log.e("AudioMediaRecord", "stop() failed", e)
            } finally {
                release()
            }
        }
        recorder = null
    }

    fun getAudioRecorded(): File {
        return File("$path/$fileName")
    }

    /**
     * Reads the duration in milliseconds from the file's metadata and converts it to seconds. For
     * example, "4500" becomes 4.5. A missing value gives 0.0.
     */
    fun getDurationFile(): Double {
        val uri = Uri.parse("$path/$fileName")
        val metaRetriever = MediaMetadataRetriever()
        metaRetriever.setDataSource(mContext, uri)
        val durationStr =
            metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        return (durationStr?.toLong() ?: 0) / 1000.0
    }

    fun playAudio(url: String) {
        // Reuse path: reset() returns the player to the idle state, so a new data source can be
        // set. The listeners were registered when the player was created, so only the source is
        // replaced here.
        if (mediaPlayer != null) {
            mediaPlayer!!.reset()
            try {
                Log.d(TAG, "Other playing")
                mediaPlayer!!.setDataSource(url)
                mediaPlayer!!.prepareAsync()
            } catch (e: IOException) {
                Log.e(TAG, "other prepare() failed")
            }
        } else {
            // First use: builds the player with the music content type and registers this object
            // for the prepared and completion callbacks. prepareAsync returns at once, and
            // onPrepared starts playback later.
            mediaPlayer = MediaPlayer().apply {
                try {
                    Log.d(TAG, "First playing")
                    setAudioAttributes(
                        AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build()
                    )
                    setDataSource(url)
                    setOnPreparedListener(this@AudioMediaRecord)
                    setOnCompletionListener(this@AudioMediaRecord)
                    prepareAsync()
                } catch (e: IOException) {
                    Log.e(TAG, "prepare() failed")
                }
            }
        }
    }

    fun pauseAudio() {
        mediaPlayer?.apply {
            pause()
        }
    }

    fun restartAudio() {
        mediaPlayer?.apply {
            start()
        }
    }

    /**
     * After stop() the player cannot simply start() again. playAudio must reset it and prepare it
     * again first.
     */
    fun stopAudio() {
        mediaPlayer?.apply {
            stop()
        }
    }

    /**
     * Releases the player. The next playAudio call then builds a new one, including its listeners.
     */
    fun endPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer!!.release()
        }
        mediaPlayer = null
    }

    /**
     * Reported in milliseconds, and 0 when no player exists. seekto, by contrast, takes seconds.
     */
    val currentPosition: Int get() {
        return if (mediaPlayer != null) {
            mediaPlayer!!.currentPosition
        } else 0
    }

    fun setOnCompleteAudio(listener: ((Int) -> Unit)) {
        this.completeListener = listener
    }

    override fun onPrepared(mp: MediaPlayer?) {
        Log.d(TAG, "onPrepared callback")
        mp?.start()
    }

    override fun onTimedText(mp: MediaPlayer?, text: TimedText?) {
    }

    /**
     * The listener is told which message position finished before the player is stopped. The
     * player stays stopped until the next playAudio resets it.
     */
    override fun onCompletion(mp: MediaPlayer?) {
        Log.d(TAG, "onCompletion callback")
        completeListener?.invoke(messagePosition)
        mp?.stop()
    }

    /**
     * Converts seconds to the milliseconds MediaPlayer expects. For example, 7 seeks to 7000 ms.
     */
    fun seekto(position: Int) {
        mediaPlayer?.seekTo(position * 1000)
    }

    companion object {
        private const val TAG = "AudioMediaRecord"
    }


    enum class Mode {
        RECORD, PLAYER, RECORD_PLAYER
    }
}
