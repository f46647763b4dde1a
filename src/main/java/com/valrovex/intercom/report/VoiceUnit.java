package com.valrovex.intercom.report;

/**
 * A spoken report: its voice text is played by a VoicePlayer.
 */
public class VoiceUnit extends ReportUnit {

    public VoiceUnit(VoicePlayer player, String voiceText, long uid, int group, int type, int priority) {
        super(player, uid, group, type, priority);
        this.voiceText = voiceText;
    }

    public VoiceUnit(VoicePlayer player, String voiceText, long uid, int group, int type, int priority, int deviceType) {
        super(player, uid, group, type, priority, deviceType);
        this.voiceText = voiceText;
    }
}
