/*
 * Plays one audio path at a time through a shared MediaPlayer and keeps Android audio focus in
 * step with it. getInstance must run first, because it creates the single instance and also sets
 * the AudioManager that the focus and speaker methods use. palysound reuses or creates the player,
 * requests focus and starts sound once asynchronous preparation ends. realse gives up focus and
 * frees the player, and restart calls realse and then replays the last path. Focus state lives in
 * mAudioFocus, and both focus methods skip the system call when the flag already matches.
 */
package com.valrovex.basemodule.util

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.text.TextUtils
import java.io.IOException

class MediaManger private constructor() {

    /**
     * The flag is set before the follow-up call, so requestAudioFocus or abandonAudioFocus finds
     * it already matching and only logs. The player itself is not paused or resumed here.
     */
    private val audioFocusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                mAudioFocus = true
                requestAudioFocus()
            }
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT -> {
                mAudioFocus = true
                requestAudioFocus()
            }
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK -> {
                mAudioFocus = true
                requestAudioFocus()
            }
            AudioManager.AUDIOFOCUS_LOSS -> {
                mAudioFocus = false
                abandonAudioFocus()
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                mAudioFocus = false
                abandonAudioFocus()
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                mAudioFocus = false
                abandonAudioFocus()
            }
        }
    }

    /**
     * 判断是否有焦点
     */
    private var mAudioFocus = false
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Only resume sets this to true. pause, realse and restart's completion callback clear it, and
     * palysound reads it to decide whether to save the position.
     */
    private var palying: Boolean = false
    private var resourcePath: String? = null
    /**
     * Playback position in milliseconds, saved by palysound before switching and zeroed by realse.
     */
    private var currentPosition: Int = 0

    companion object {
        private const val TAG = "MediaManger"

        @Volatile
        private var mediaManger: MediaManger? = null
        /**
         * Set only on the first getInstance call. Reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var audioManger: AudioManager
        /**
         * Lets resume restart only a player that pause actually paused.
         */
        private var ispause = false
        /**
         * Double-checked locking on the class. The context matters only on the first call, and
         * only its application context is used.
         */
        fun getInstance(context: Context): MediaManger {
            if (mediaManger == null) {
                synchronized(MediaManger::class.java) {
                    if (mediaManger == null) {
                        mediaManger = MediaManger()
                        audioManger =
                            context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    }
                }
            }
            return mediaManger!!
        }
    }


    /**
     * 播放指定路径的音频
     */
    @Throws(IOException::class)
    fun palysound(filepath: String?, onCompletionListener: MediaPlayer.OnCompletionListener?) {
        resourcePath = filepath
        //先记录一下之前播放的位置在进行相关的操作
        if (palying) {
            currentPosition = mediaPlayer?.currentPosition!!
        }
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        } else {
            // stop then reset returns the player to the idle state, which setDataSource requires.
            mediaPlayer!!.stop()
            mediaPlayer!!.reset()
        }
        //判断是否有焦点,如果没有焦点 就直接去获取焦点
        requestAudioFocus()
        // 音频类型
        mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
        mediaPlayer!!.setOnCompletionListener(onCompletionListener)
        mediaPlayer!!.setDataSource(filepath)
        // Returning true marks the error as handled, so MediaPlayer does not then call the
        // completion listener.
        mediaPlayer!!.setOnErrorListener { _, _, _ ->
            LogUtil.d("播放错误,请检查网络连接或资源文件")
            true
        }
        mediaPlayer!!.setOnPreparedListener { mediaPlayer: MediaPlayer ->
            mediaPlayer.start()
        }
        // Returns at once, so palysound finishes before any sound starts.
        mediaPlayer!!.prepareAsync()
    }


    interface MediaClick {
        fun startPlay()
        fun completePlayOver()
    }

    /**
     * restart tells this listener when a replay finishes. When it is null, nothing is sent.
     */
    private var mediaClickReal: MediaClick? = null

    /**
     * 重新播放
     */
    fun restart() {
        LogUtil.d("restart: 进入到重新播放的方法了")
        // Freeing the player first leaves mediaPlayer null, so palysound builds a fresh one.
        realse()
        // A null or empty path only releases and plays nothing.
        if (!TextUtils.isEmpty(resourcePath)) {
            LogUtil.d("restart: 开始重新播放")
            try {
                // The completion callback clears both play flags, notifies the listener, then
                // frees the player and focus.
                palysound(resourcePath) {
                    //判断有没有去获取焦点,如果没有焦点就给一个焦点
                    requestAudioFocus()
                    palying = false
                    ispause = false
                    if (mediaClickReal !=null) {
                        LogUtil.d("onCompletion: 重新播放完成")
                        mediaClickReal!!.completePlayOver()
                        LogUtil.d("重新播放完成 我要发了")
                    }
                    //播放完成把资源给释放掉
                    realse()
                }
            } catch (e: IOException) {
                LogUtil.d("restart: 重新播放异常$e")
                e.printStackTrace()
            }
        }
    }

    /**
     * 切换扬声器 和 听筒的模式。
     *
     * @param speakerPhoneOn
     */
    fun setSpeakerphoneOn(speakerPhoneOn: Boolean) {
        if (speakerPhoneOn) {
            LogUtil.d("setSpeakerphoneOn: 切换到扬声器模式")
            audioManger.mode = AudioManager.MODE_NORMAL
            audioManger.isSpeakerphoneOn = true
        } else {
            LogUtil.d("setSpeakerphoneOn: 切换到听筒模式")
            audioManger.isSpeakerphoneOn = false
            audioManger.mode = AudioManager.MODE_IN_COMMUNICATION
            // Raises STREAM_MUSIC to its maximum in earpiece mode. Flag 0 shows no volume UI.
            audioManger.setStreamVolume(AudioManager.STREAM_MUSIC, audioManger.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0)
        }
    }


    /**
     * 暂停播 当前的播放
     */
    fun pause() {
        if (mediaPlayer != null) {
            // Only a playing player is paused, which marks ispause for resume.
            if (mediaPlayer!!.isPlaying) {
                mediaPlayer!!.pause()
                palying = false
                ispause = true
            }
        }
    }

    /**
     * 重新开始 当前的播放
     */
    fun resume() {
        if (mediaPlayer != null) {
            if (ispause) {
                mediaPlayer!!.start()
                palying = true
                ispause = false
            }
        }
    }

    /**
     * 释放 当前的播放
     */
    fun realse() {
        // Focus is abandoned even when no player exists.
        abandonAudioFocus()
        if (mediaPlayer != null) {
            mediaPlayer!!.setOnErrorListener(null)
            mediaPlayer!!.setOnInfoListener(null)
            mediaPlayer!!.stop()
            mediaPlayer!!.release()
            // Cleared so the next palysound creates a new player.
            mediaPlayer = null
            palying = false
            currentPosition = 0
        }
    }

    /**
     * 获取焦点
     */
    fun requestAudioFocus() {
        LogUtil.d("requestAudioFocus: 进入到获取焦点方法了+$mAudioFocus")
        if (!mAudioFocus) {
            val result = audioManger.requestAudioFocus(
                audioFocusChangeListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
            )
            LogUtil.d("requestAudioFocus: 执行获取焦点方法")
            // The flag is set only on GRANTED, so a denied request leaves it false and the next
            // call asks again.
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                mAudioFocus = true
            }
        }
    }

    /**
     * 释放焦点
     */
    fun abandonAudioFocus() {
        LogUtil.d("requestAudioFocus: 进入释放焦点方法了")
        if (mAudioFocus) {
            audioManger.abandonAudioFocus(audioFocusChangeListener)
            mAudioFocus = false
            LogUtil.d("abandonAudioFocus: 执行释放方法了")
        }
    }

}
