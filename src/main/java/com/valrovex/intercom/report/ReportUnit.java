/*
 * Holds one queued announcement: who and what it is (uid, group, type), how it is ordered
 * (priority, insert time), what to say or play (voice text, resource path), how loud and how often
 * (volume with mute, loop count), and limits on replaying it (minimum interval, maximum play
 * count). start() hands the unit to its BasePlayer and then records the play time and count, which
 * isDisableByInterval and isNoMorePlayTimes read later. A unit can carry one attached unit, and
 * setExtraUnit keeps that unit's isExtra flag in step. REPORT_COMPARATOR orders units, and
 * getRealVoiceText rewrites numbers in the text before TTSPlayer speaks it.
 */
package com.valrovex.intercom.report;

import android.util.Log;

import java.util.Comparator;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class ReportUnit {
    protected static final String TAG = "ReportUnit";

    protected BasePlayer player;

    protected long uid;

    protected int group;

    protected int type;

    protected int priority;

    protected long insertTime;

    protected boolean isNewInsert;

    protected String resPath;

    protected String voiceText;

    protected ReportUnit extraUnit;

    protected boolean isExtra;

    protected boolean isPlayExtra;

    protected int loopTimes = 1;

    protected int volume = 100;

    protected boolean isMute = false;

    protected long interval = 0;

    /**
     * Set by start() once the player has taken the unit, and isDisableByInterval measures from it.
     * Its starting value of 0 lets the first check pass for any realistic interval.
     */
    protected long lastPlayTime = 0;

    /** 0：表示无限次 , >0表示有限次数 */
    protected int playTimes = 0;
    /**
     * Incremented once for each start() that reaches a player, and compared against playTimes in
     * isNoMorePlayTimes.
     */
    protected int curPlayTimes = 0;

    /**
     * Stays -1 unless the six-argument constructor or setDeviceType sets it. Here it is only read
     * by its getter and toString.
     */
    private int deviceType = -1;

    public ReportUnit(BasePlayer player, long uid, int group, int type, int priority) {
        this.player = player;
        this.uid = uid;
        this.group = group;
        this.type = type;
        this.priority = priority;
    }

    public ReportUnit(BasePlayer player, long uid,
                      int group, int type, int priority, int deviceType) {
        this(player, uid, group, type, priority);
        this.deviceType = deviceType;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public long getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(long insertTime) {
        this.insertTime = insertTime;
    }

    public boolean isNewInsert() {
        return isNewInsert;
    }

    public void setNewInsert(boolean newInsert) {
        isNewInsert = newInsert;
    }

    public String getResPath() {
        return resPath;
    }

    public void setResPath(String resPath) {
        this.resPath = resPath;
    }

    public String getVoiceText() {
        return voiceText;
    }


    /**
     * voiceText must be non-null, or the matcher call throws. With any default locale other than
     * bare English, "Room 1203 calling" becomes "Room [n1]1203 calling".
     */
    public String getRealVoiceText() {
        String returnTxt = voiceText;
        // Turns every non-digit into a space and collapses runs of spaces, so splitting leaves the
        // digit runs in order. A leading empty token appears when the text does not start with a
        // digit: "Room 1203 calling" gives "" and "1203".
        Pattern p = Pattern.compile("[^0-9]");
        Matcher m = p.matcher(returnTxt);
        String result = m.replaceAll(" ");
        result = result.replaceAll(" +", " ");
        String[] resultStrs = result.split(" ");
        int from = 0;
        for (int i = 0; i < resultStrs.length; i++) {
            // Each run is searched from the end of the previous one, so in "12 12" the second
            // token finds its own occurrence, not the first.
            int start = returnTxt.indexOf(resultStrs[i], from);
            from = start + resultStrs[i].length();
            // Runs of 11 or more digits are left alone, which also keeps parseLong within range.
            // Only values above 99 are rewritten, so "42" stays while "0123" (123) is replaced.
            if (!resultStrs[i].isEmpty() && resultStrs[i].length() < 11) {
                long a = Long.parseLong(resultStrs[i]);
                if (a > 99) {
                    String spoken = getTextByLanguage(resultStrs[i]);
                    // The text has grown, so from moves past the inserted form. "1203" at 5..9
                    // becomes "[n1]1203", and from becomes 13, where the next search must start.
                    returnTxt = returnTxt.substring(0, start) + spoken + returnTxt.substring(from);
                    from = start + spoken.length();
                }
            }
        }
        return returnTxt;
    }

    /**
     * 获取播报文本
     */
    public String getTextByLanguage(String text) {
        // Matches only when the default locale's string is exactly "en"; "en_US" takes the plain
        // branch. replace("", " ") puts a space around every character and trim drops the outer
        // ones, so "1203" becomes "[n1]1 2 0 3".
        if (Locale.ENGLISH.toString().equals(Locale.getDefault().toString())){
            return "[n1]"+text.replace("", " ").trim();
        }
        return "[n1]"+text;
    }

    public void setVoiceText(String voiceText) {
        this.voiceText = voiceText;
    }

    public BasePlayer getPlayer() {
        return player;
    }

    public void setPlayer(BasePlayer player) {
        this.player = player;
    }

    public ReportUnit getExtraUnit() {
        return extraUnit;
    }

    /**
     * 设置附件
     *
     * @param extraUnit 附件
     */
    public void setExtraUnit(ReportUnit extraUnit) {
        // Clears the flag on the unit being replaced so it no longer counts as an attachment.
        // Passing null detaches the unit and turns isPlayExtra off.
        if (this.extraUnit != null) {
            this.extraUnit.setExtra(false);
        }
        this.extraUnit = extraUnit;
        this.isPlayExtra = extraUnit != null;
        if (extraUnit != null) {
            extraUnit.setExtra(true);
        }
    }

    public boolean isExtra() {
        return isExtra;
    }

    public void setExtra(boolean extra) {
        this.isExtra = extra;
    }

    public boolean isPlayExtra() {
        return isPlayExtra;
    }

    public void setPlayExtra(boolean playExtra) {
        this.isPlayExtra = playExtra;
    }

    public int getLoopTimes() {
        return loopTimes;
    }

    public void setLoopTimes(int loopTimes) {
        this.loopTimes = loopTimes;
    }

    public int getVolume() {
        // Muting reports 0 but keeps the stored level, so unmuting restores it.
        return isMute ? 0 : volume;
    }

    public void setVolume(int volume) {
        // Clamps into 0..100: 150 is stored as 100, and -5 as 0.
        this.volume = Math.max(Math.min(volume, 100), 0);
    }

    public boolean isMute() {
        return isMute;
    }

    public void setMute(boolean mute) {
        this.isMute = mute;
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public long getLastPlayTime() {
        return lastPlayTime;
    }

    public boolean isDisableByInterval() {
        // A negative interval turns the check off. Otherwise the unit stays blocked until interval
        // ms have passed since the last start: interval 5000 and a start 2000 ms ago give true.
        // With the default 0 this is false unless the clock has gone back.
        return interval >= 0 && System.currentTimeMillis() - lastPlayTime < interval;
    }

    public int getPlayTimes() {
        return playTimes;
    }

    public void setPlayTimes(int playTimes) {
        this.playTimes = playTimes;
    }

    /**
     * 检测是否达到最大播放次数
     *
     * @return true：达到：false：没有达到
     */
    public boolean isNoMorePlayTimes() {
        // playTimes 0 means unlimited, so the result is then always false. With playTimes 3 it
        // turns true after the third start().
        return playTimes > 0 && curPlayTimes >= playTimes;
    }

    public void start() {
        if (player == null) {
            Log.e(TAG, "startPlay: player is null !!!");
            return;
        }

        // Time and count are recorded only after the player is handed the unit. The early return
        // when no player is set means such a call uses up neither plays nor the interval.
        player.start(this);
        lastPlayTime = System.currentTimeMillis();
        curPlayTimes++;


    }

    public void stop() {
        if (player == null) {
            Log.e(TAG, "stop: player is null !!!");
            return;
        }

        player.stop();
    }

    /**
     * Puts higher priority first: subtracting cur from old makes priority 5 against 3 give -2, so
     * the 5 sorts ahead. Equal priorities fall back to the earlier insertTime first.
     */
    public static Comparator<ReportUnit> REPORT_COMPARATOR = new Comparator<ReportUnit>() {
        @Override
        public int compare(ReportUnit cur, ReportUnit old) {
            // 按照优先级降序
            int priCompare = old.getPriority() - cur.getPriority();
            if (priCompare != 0) {
                return priCompare;
            }
            // 优先级相同，按照插入时间升序
            return Long.compare(cur.getInsertTime(), old.getInsertTime());
        }
    };

    @Override
    public String toString() {
        // The attached unit's own toString output is nested inside this one.
        return "ReportUnit{" +
                "uid=" + uid +
                ", group=" + group +
                ", type=" + type +
                ", priority=" + priority +
                ", insertTime=" + insertTime +
                ", isNewInsert=" + isNewInsert +
                ", resPath='" + resPath + '\'' +
                ", voiceText='" + voiceText + '\'' +
                ", extraUnit=" + extraUnit +
                ", isExtra=" + isExtra +
                ", isPlayExtra=" + isPlayExtra +
                ", loopTimes=" + loopTimes +
                ", volume=" + volume +
                ", isMute=" + isMute +
                ",deviceType:" + deviceType +
                '}';
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

}
