package com.valrovex.basemodule.util

import android.media.MediaPlayer

/** One shared player for voice messages played from a URL. */
object MediaUtils {
    private var player: MediaPlayer? = null

    /** Plays url from its start in place of anything playing before; onStart runs once it sounds. */
    fun playUrl(url: String, onStart: () -> Unit) {
        player?.release()
        player = MediaPlayer().apply {
            setDataSource(url)
            setOnPreparedListener {
                it.start()
                onStart()
            }
            prepareAsync()
        }
    }

    /** Pauses the voice that is playing, if any. */
    fun pause() {
        player?.takeIf { it.isPlaying }?.pause()
    }
}
