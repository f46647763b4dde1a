package com.valrovex.intercom.report;

/**
 * A ring: the sound file at its resPath, played loopTimes times (-1 without end) by a MusicPlayer.
 */
public class MusicUnit extends ReportUnit {

    public MusicUnit(MusicPlayer player, long uid, int group, int type, int priority) {
        super(player, uid, group, type, priority);
    }

    public MusicUnit(MusicPlayer player, long uid, int group, int type, int priority, int deviceType) {
        super(player, uid, group, type, priority, deviceType);
    }
}
