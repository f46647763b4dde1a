package com.valrovex.familyhelper.recorder

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

object AudioPlayer {

    val stateFlow = MutableStateFlow(false)
    /**
     * With DROP_OLDEST, emit never suspends. If the collector falls more than 8192 chunks behind,
     * the oldest audio, or even a queued null end marker, is lost. With no active collector,
     * emitted chunks are dropped.
     */
    private val dataFlow: MutableSharedFlow<ByteArray?> = MutableSharedFlow(
        extraBufferCapacity = 8192,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val bufferSize = AudioTrack.getMinBufferSize(
        AUDIO_RATE,
        CHANNEL_CONFIG,
        AudioFormat.ENCODING_PCM_16BIT
    )
    private val scope = CoroutineScope(Dispatchers.Default)
    private var job: Job? = null
    var playEndCallback: suspend ()->Unit = { }
    private val attributes = AudioAttributes.Builder()
        .setUsage(AudioAttributes.USAGE_MEDIA)
        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
        .build()

    private val format = AudioFormat.Builder()
        .setSampleRate(AUDIO_RATE)
        .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
        .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
        .build()

    private val audioTrack = AudioTrack(
        attributes, format, bufferSize,
        AudioTrack.MODE_STREAM, AudioManager.AUDIO_SESSION_ID_GENERATE
    )

    fun init() {

    }


    fun play() {
        // Start collecting first; chunks emitted before a collector subscribes are not replayed.
        listenerData()
        audioTrack.play()
        scope.launch {
            stateFlow.emit(true)
        }
    }

    private fun listenerData() {
        // A second collector would receive and write every chunk again.
        if (job != null && job!!.isActive) {
            Log.d("AudioRecord", "job is  active")
            return
        }
        job = scope.launch {
            dataFlow.collect { data ->
                if (data != null) {
                    audioTrack.write(data, 0, data.size)
                } else {
                    // A null chunk is the end marker from stopAsync. In stream mode, stop still
                    // plays the samples already written.
                    audioTrack.stop()
                    playEndCallback.invoke()
                    stateFlow.emit(false)
                }
            }
        }

    }

    /**
     * data数据将写入audioTrack
     */
    suspend fun setDataAsync(data: ByteArray) {
        dataFlow.emit(data)
    }



    suspend fun stopAsync() {
        dataFlow.emit(null)
    }

    fun stopAudioTrack() {
        // With the collector cancelled, no end callback runs, so stateFlow is reset here.
        job?.cancel()
        audioTrack.stop()
        stateFlow.value = false
        // Discards written samples that have not been played yet.
        audioTrack.flush()
    }

    private const val CHANNEL_CONFIG = AudioFormat.CHANNEL_OUT_MONO

    private const val AUDIO_RATE = 16000
}
