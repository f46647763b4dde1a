package com.valrovex.intercom.report;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.util.Log;

import com.valrovex.intercom.RingFile;

/**
 * Plays the ring file of a unit ("assets:///" paths from the app's assets) with MediaPlayer, at
 * the unit's volume, loopTimes times or without end for -1.
 */
public class MusicPlayer extends BasePlayer {
    private static final String TAG = "MusicPlayer";
    private final Context mContext;
    protected MediaPlayer player;
    private int remainingLoops;

    public MusicPlayer(Context context) {
        mContext = context;
    }

    @Override
    protected void startPlay() {
        releasePlayer();
        ReportUnit unit = mCurUnit;
        if (unit == null) {
            return;
        }
        try {
            player = new MediaPlayer();
            String path = unit.getResPath();
            if (path != null && path.startsWith(RingFile.ASSETS_PREFIX)) {
                try (AssetFileDescriptor afd = mContext.getAssets().openFd(path.substring(RingFile.ASSETS_PREFIX.length()))) {
                    player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                }
            } else {
                player.setDataSource(path);
            }
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
            float volume = unit.getVolume() / 100f;
            player.setVolume(volume, volume);
            remainingLoops = unit.getLoopTimes();
            player.setLooping(remainingLoops < 0);
            player.setOnCompletionListener(mp -> {
                if (--remainingLoops > 0) {
                    mp.seekTo(0);
                    mp.start();
                } else {
                    releasePlayer();
                    onFinish();
                }
            });
            player.setOnErrorListener((mp, what, extra) -> {
                Log.e(TAG, "play error " + what + "/" + extra + ": " + unit.getResPath());
                releasePlayer();
                onStop();
                return true;
            });
            player.prepare();
            player.start();
            onStart();
        } catch (Exception e) {
            Log.e(TAG, "startPlay: " + unit.getResPath(), e);
            releasePlayer();
            onStop();
        }
    }

    @Override
    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    @Override
    public void resume() {
        if (player != null && !player.isPlaying()) {
            player.start();
        }
    }

    @Override
    public void stop() {
        releasePlayer();
        onStop();
    }

    private void releasePlayer() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
            }
            player.release();
            player = null;
        }
    }
}
