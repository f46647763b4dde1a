/*
 * Records microphone audio into a randomly named file under the app's external music directory,
 * using one shared instance. getInstance creates that instance once, and the directory it resolves
 * on the first call stays fixed. prepareAudio creates, prepares and starts the recorder.
 * getVoiceLevel, realse and cancel act on that recorder. realse stops and frees the recorder but
 * keeps the file path, so getVideoCurrentFilePath still returns the recording. cancel also deletes
 * the file and clears the path. The destroyed flag lives in the companion object, so every caller
 * shares it.
 */
package com.valrovex.alarmmodule.util

import android.content.Context
import android.media.MediaRecorder
import android.os.Build
import android.os.Environment
import com.valrovex.basemodule.util.LogUtil
import java.io.File
import java.io.IOException
import java.util.UUID

/**
 * 用于录制音频
 */
class LocalAudioManger private constructor(private val dir: String) {
    /**
     * Holds the path of the latest recording. It is set in prepareAudio, cleared when prepare
     * fails or when cancel deletes the file, and kept by realse.
     */
    private var currentfilepath: String? = null
    private var mediaRecorder: MediaRecorder? = null
    fun prepareAudio() {
        hasDestoryed = false
        val file = File(dir)
        if (!file.exists()) {
            file.mkdir()
        }
        val fileName = UUID.randomUUID().toString() + ".mp3"
        val file1 = File(file, fileName)

        currentfilepath = file1.absolutePath
        mediaRecorder = MediaRecorder()
        LogUtil.d("currentfilepath: " + file1.absolutePath)
        mediaRecorder!!.setOutputFile(file1.absolutePath)
        // On Android 10 and above, the voice-communication source is used; on older versions, the
        // plain microphone is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mediaRecorder!!.setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION)
        } else {
            mediaRecorder!!.setAudioSource(MediaRecorder.AudioSource.MIC)
        }
        LogUtil.d("prepareAudio: 设置过source了")
        // MediaRecorder requires the source to be set before the output format, and the format
        // before the encoder.
        mediaRecorder!!.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
        mediaRecorder!!.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        try {
            mediaRecorder!!.prepare()
        } catch (e: IOException) {
            e.printStackTrace()
            mediaRecorder!!.release()
            mediaRecorder = null
            currentfilepath = null
            return
        }
        mediaRecorder!!.start()
    }

    /**
     * 获取声音等级
     */
    fun getVoiceLevel(maxlevel: Int): Int {
        // After realse or cancel, the level stays at 1 until getInstance or prepareAudio resets
        // the flag.
        if (hasDestoryed) {
            LogUtil.d("getvoicelevel:已经销毁了")
            return 1
        }
        if (mediaRecorder != null) { //mediarecorder.getMaxAmplitude() 是录到最大的分贝，是一个0到32767的数字
            var maxamplitude = 1
            try {
                maxamplitude = mediaRecorder!!.maxAmplitude
                LogUtil.d("getvoicelevel: maxamplitude：$maxamplitude")
            } catch (e: Exception) {
                LogUtil.d("getvoicelevel: 获取异常--$e")
            }
            // Uses integer division, so the result runs from 1 to maxlevel. For example, maxlevel
            // 7 with amplitude 16384 gives 7*16384/32768+1 = 4, and amplitude 32767 gives 7.
            val l = (maxlevel * maxamplitude / 32768 + 1)
            LogUtil.d("getvoicelevel: --$l")
            return l
        }
        return 1
    }

    /**
     * 释放资源
     */
    fun realse() {
        // When there is no recorder, this returns before setting hasDestoryed.
        if (mediaRecorder == null) {
            LogUtil.d("realse: mediaRecorder是null呀")
            return
        }
        hasDestoryed = true
        LogUtil.d("realse: $hasDestoryed")
        mediaRecorder!!.setOnErrorListener(null)
        mediaRecorder!!.setOnInfoListener(null)
        mediaRecorder!!.setPreviewDisplay(null)
        // stop can throw, for example right after start. The exception is swallowed so that
        // release still runs.
        try {
            mediaRecorder!!.stop()
        } catch (_: Exception) {
        }
        mediaRecorder!!.release()
        mediaRecorder = null
    }

    /**
     * 取消
     */
    fun cancel() {
        // Set here as well because realse returns early when no recorder exists.
        hasDestoryed = true
        realse()
        if (currentfilepath != null) {
            val file = File(currentfilepath!!)
            file.delete()
            currentfilepath = null
        }
    }

    /**
     * 获取文件地址
     */
    fun getVideoCurrentFilePath(): String? {
        return currentfilepath
    }

    companion object {
        private var instance: LocalAudioManger? = null
        private var hasDestoryed = false
        fun getInstance(context: Context): LocalAudioManger? {
            // The directory falls back to an empty string when external storage is unavailable. It
            // is only used when the instance is first created.
            var dir: String?
            val dir1 = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC)
            dir = if (dir1 != null) {
                dir1.absolutePath
            } else {
                null
            }
            if (dir == null) {
                dir = ""
            }
            // Each call resets the shared flag, so getVoiceLevel reports real levels again.
            hasDestoryed = false
            if (instance == null) {
                // The second null check inside the lock stops concurrent first callers from
                // creating two instances.
                synchronized(LocalAudioManger::class.java) {
                    if (instance == null) {
                        LogUtil.d("录音地址：$dir")
                        instance = LocalAudioManger(dir)
                    }
                }
            }
            return instance
        }
    }
}
