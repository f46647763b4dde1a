/*
 * Extends BaseBroadcast with a separate int state field and play and pause checks. Its progress,
 * next-file and pause overrides have empty bodies, so an IListener gets none of those three, while
 * IBroadcastCallback still does.
 */
package com.valrovex.intercom.broadcast;

public class AudioBroadcast extends BaseBroadcast{

    private int state = 0;

    public AudioBroadcast(int broadcastMode, int broadcastProp) {
        super(broadcastMode, broadcastProp);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Reads the inherited broadcastState, not this class's own state field.
     */
    public boolean isPlaying() {
        return broadcastState == BROAD_STATE_PLAYING;
    }

    public boolean isPause() {
        return broadcastState == BROAD_STATE_PAUSE;
    }

    @Override
    public void onProcessing() {

    }

    @Override
    public void onNextFile() {

    }

    @Override
    public void onPause() {
    }
}
