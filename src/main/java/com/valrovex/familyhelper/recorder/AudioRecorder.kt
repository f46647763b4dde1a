/*
 * Captures 16 kHz mono 16-bit PCM from the voice-communication microphone source and passes the
 * non-silent part to listeners. init builds the AudioRecord and, where the device offers one,
 * attaches a noise suppressor to its session. start then runs a read loop on a Default-dispatcher
 * coroutine, and stop cancels that loop and releases both objects. Each read is reduced to an RMS
 * amplitude and quiet stretches are trimmed. Every kept chunk goes first to the registered
 * callback and then to audioDataFlow, while stateFlow turns true when the loop is launched and
 * false after stop.
 */
package com.valrovex.familyhelper.recorder

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.media.audiofx.NoiseSuppressor
import android.util.Log
import io.github.oshai.kotlinlogging.KLogger
import io.github.oshai.kotlinlogging.KotlinLogging
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow

object AudioRecorder {

    private const val AUDIO_RATE = 16000
    private const val CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO
    private const val AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT
    val stateFlow = MutableStateFlow(false)
    private val _audioDataFlow = MutableSharedFlow<ByteArray>()
    val audioDataFlow: SharedFlow<ByteArray> = _audioDataFlow
    private var isRecording = false
    var audioRecord: AudioRecord? = null
    private var recordJob: Job? = null
    private var noiseSuppressor: NoiseSuppressor? = null
    val logger: KLogger = KotlinLogging.logger("AudioRecorder")


    /**
     * 320 bytes is 160 samples, which is 10 ms of audio at 16000 Hz. The same value is the
     * recorder's buffer size and the size of each read.
     */
    private val bufferSizeInBytes = 320

    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())


    fun init() {

        Log.d("AudioRecorder", "init: bufferSizeInBytes = $bufferSizeInBytes")

        audioRecord = AudioRecord(
            MediaRecorder.AudioSource.VOICE_COMMUNICATION,
            AUDIO_RATE,
            CHANNEL_CONFIG,
            AUDIO_FORMAT,
            bufferSizeInBytes
        )
        logger.info { "是否支持降噪：" + NoiseSuppressor.isAvailable() }
        if (NoiseSuppressor.isAvailable()) {
            logger.info { "audioRecord?.audioSessionId == AudioRecord.ERROR_BAD_VALUE   " + (audioRecord?.audioSessionId == AudioRecord.ERROR_BAD_VALUE) }
            noiseSuppressor?.release()
            // The suppressor is bound to the recorder's session id, falling back to 0 when no
            // recorder exists.
            noiseSuppressor = NoiseSuppressor.create(audioRecord?.audioSessionId ?: 0)
            noiseSuppressor?.setEnabled(true)
        }
        logger.info { "audioRecord.ssrc :${audioRecord?.audioSessionId}" }

    }

    private var consecutiveSilenceCount = 0

    fun start() {
        logger.info { "start" }
        if (recordJob?.isActive == true) {
            logger.info { "has started" }
            return
        }

        scope.launch {
            stateFlow.emit(true)
        }

        logger.info { "has started record" }

        recordJob = scope.launch {
            val buffer = ByteArray(bufferSizeInBytes)
            audioRecord?.startRecording()

            // Keeps reading until stop cancels the job.
            while ((recordJob ?: return@launch).isActive) {
                val readSize = audioRecord?.read(buffer, 0, buffer.size) ?: 0
                // Negative read results are error codes and are skipped. A zero-length read gives
                // an empty array, which counts as silence.
                if (readSize >= 0) {

                    val shorts = ShortArray(readSize / 2)
                    ByteBuffer.wrap(buffer, 0, readSize).order(ByteOrder.LITTLE_ENDIAN)
                        .asShortBuffer().get(shorts)

                    // 判断当前采集到的音频的平均振幅是否低于设置的阈值，
                    // 连续低于阈值的帧会被丢弃
                    val averageAmplitude = calculateAmplitude(shorts)
                    // Example: samples 200 and -400 give sqrt((40000 + 160000) / 2) ≈ 316, which
                    // passes the default threshold of 300.
                    if (averageAmplitude < amplitudeThreshold) {
                        // The first quiet frame after sound is still delivered. Later quiet frames
                        // are dropped until a louder frame resets the count, and the count also
                        // carries over between start calls.
                        consecutiveSilenceCount++
                        if (consecutiveSilenceCount >= 2) {
                            // 连续静音帧数到达阈值，视为静音
                            continue // 丢弃音频数据
                        }
                        // 继续走到最后的回调代码
                    } else {
                        consecutiveSilenceCount = 0 // 有声音，重置连续静音计数
                    }

                    // Copy so that the next read into buffer cannot alter data already handed out.
                    val chunk = buffer.copyOf()
                    // The callback runs inside the read loop, so slow work here delays the next
                    // read. After it, emit suspends until current collectors take the chunk.
                    callBack.invoke(chunk, audioRecord?.audioSessionId ?: 0)

                    _audioDataFlow.emit(chunk)
                }
            }


        }

    }

    private var callBack: (ByteArray, Int) -> Unit = { _, _ -> }

    /**
     * 设置采集到的音频数据的回调监听
     */
    fun setCallback(callBack: (ByteArray, Int) -> Unit) {
        this.callBack = callBack
    }


    /**
     * Compared with the RMS of signed 16-bit samples, so useful values lie between 0 and about
     * 32767.
     */
    private var amplitudeThreshold = 300.0 // 阈值

    // 计算PCM数据的平均振幅
    private fun calculateAmplitude(samples: ShortArray): Double {
        if (samples.isEmpty()) return 0.0
        var sum = 0.0
        for (sample in samples) {
            sum += sample * sample // 平方和
        }
        val rms = sqrt(sum / samples.size) // 均方根作为振幅
        return rms
    }

    /**
     * 设置当前可检测的声音的阈值,
     * 数值越大声音越大
     */
    fun setAmplitudeThreshold(amplitudeThreshold: Double) {
        this.amplitudeThreshold = amplitudeThreshold
    }


    suspend fun stop() {

        logger.info { "stop ??? " }

        recordJob?.cancel()
        noiseSuppressor?.release()
        noiseSuppressor = null
        // If stop throws, it is retried with its error ignored so that release still runs.
        try {

            audioRecord?.stop()
            audioRecord?.release()
        } catch (e: Throwable) {
            logger.info { "stop error" }
            e.printStackTrace()

            runCatching { audioRecord?.stop() }
            audioRecord?.release()
        }

        // Launched rather than awaited, so stateFlow may turn false after stop returns.
        scope.launch {
            stateFlow.emit(false)
        }
    }


}
