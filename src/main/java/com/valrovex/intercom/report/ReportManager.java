/*
 * Queues voice announcements and ring tones, plays them one at a time, and loops over the queue
 * again and again. Public calls and player callbacks only post messages to the Handler created in
 * init, and handleMessage does every queue change on that handler's thread, so init must run
 * before any add, remove or start. Each pass first prunes and re-sorts the queue, then plays the
 * head. Every finish or stop moves on to the next unit, placing a voice unit's ring straight after
 * it on a finish. After the last unit, a new pass is scheduled mLoopInterval later.
 */
package com.valrovex.intercom.report;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.valrovex.intercom.Setting;
import com.valrovex.intercom.manager.BaseReportManager;

import java.util.Comparator;
import java.util.Iterator;
import java.util.ListIterator;

/**
 * 报警管理器，自定义优先级
 */
public class ReportManager extends BaseReportManager implements Handler.Callback, IPlayerCallback {

    private static final boolean DEBUG = false;
    private static final String TAG = "ReportManager";
    private static final ReportManager instance = new ReportManager();

    /**
     * Removal request that carries a device type. When it is the message object, isRemovable uses
     * device-aware matching instead of the plain group and type wildcards.
     */
    private static class RemoveReport {
        private int group;
        private int type;
        private int deviceType;

        @Override
        public String toString() {
            return "RemoveReport{" +
                    "group=" + group +
                    ", type=" + type +
                    ", deviceType=" + deviceType +
                    '}';
        }

        public RemoveReport(int group, int type, int deviceType) {
            this.group = group;
            this.type = type;
            this.deviceType = deviceType;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getGroup() {
            return group;
        }

        public void setGroup(int group) {
            this.group = group;
        }

        public int getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(int deviceType) {
            this.deviceType = deviceType;
        }
    }


    protected Comparator<? super ReportUnit> comparator = ReportUnit.REPORT_COMPARATOR;
    protected Handler mHandler;
    /**
     * Unit now playing. It is set when a start is reported or the next unit is launched, and
     * cleared on finish or stop. Add and remove handling read it to decide where a unit goes and
     * whether playback is interrupted.
     */
    protected ReportUnit mCurUnit;
    /**
     * Units stay here after they play, so each pass replays them until resetReportList drops the
     * exhausted ones.
     */
    protected PriorityLinkedList<ReportUnit> mUnitQueue = new PriorityLinkedList<>(ReportUnit.REPORT_COMPARATOR);
    protected boolean isPlayEnable = true;
    protected boolean isExtraEnable = true;
    /**
     * Delay before the next pass: 1 s normally and 30 s during a talk, switched through
     * mLoopInterval in onTalkStateChanged.
     */
    protected long mNormalLoopInterval = 1000;
    protected long mTalkingLoopInterval = 30*1000;
    protected long mLoopInterval = mNormalLoopInterval;
    protected VoicePlayer voicePlayer;
    protected MusicPlayer musicPlayer;

    /**
     * Codes for handleMessage. For removal, arg1 and arg2 carry group and type; otherwise obj
     * carries the unit or a RemoveReport.
     */
    protected static final int MESSAGE_START_QUEUE = 0x01;
    protected static final int MESSAGE_STOP_QUEUE = 0x02;
    protected static final int MESSAGE_ADD_UNIT = 0x03;
    protected static final int MESSAGE_REMOVE_UNIT_BY_GROUP_AND_TYPE = 0x04;
    protected static final int MESSAGE_ON_UNIT_START = 0x05;
    protected static final int MESSAGE_ON_UNIT_STOP = 0x06;
    protected static final int MESSAGE_ON_UNIT_FINISH = 0x07;


    private  ReportManager() {

    }

    public static ReportManager GetInstance(){
        return instance;
    }


    @Override
    public void init(Context context) {
        super.init(context);
        // The handler is bound to the calling thread's looper if it has one, otherwise to the main
        // looper, and all queue work runs on that thread.
        Looper looper = Looper.myLooper();
        if(looper ==null) {
            looper = Looper.getMainLooper();
        }
        if(looper != null){
            mHandler = new Handler(looper,this);
        }
        musicPlayer = new MusicPlayer(mContext);
        musicPlayer.setCallback(this);
    }

    /**
     * Stops the current unit and both players, drops every pending message and empties the queue.
     */
    public void onDestroy(){
        stopCurUnit();
        if(voicePlayer != null){
            voicePlayer.stop();
            if (voicePlayer instanceof TTSPlayer){
                ((TTSPlayer)voicePlayer).release();
            }
        }
        if(musicPlayer != null){
            musicPlayer.stop();
        }
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        mUnitQueue.clear();
    }

    public void setVoicePlayer(VoicePlayer player){
        voicePlayer = player;
        // Registering as callback lets the player's start, stop and finish reports drive the
        // queue.
        player.setCallback(this);
    }

    /**
     * The type picks voice priority, ring priority and ring file: 1 gives 3/1 with file 0; 2 gives
     * 4 with no ring; 3 gives 5/2 with file 1; 4 gives 8/7 with file 2 and loop count -1; 6 gives
     * 10/9 with file 3. Any other type queues nothing. The ring unit is attached as the voice
     * unit's extra, which handleMessage inserts after the voice finishes.
     */
    @Override
    public void addReport(String voiceText,long uid, int group, int type) {
        Log.i(TAG, "addReport: voiceText "+voiceText +", uid "+ uid
                + ", group "+ group + ",type "+ type );
        long interval = 0;
        int voicePriority;
        int musicPriority;
        String resPath;
        int playTimes = 1;
        switch (type){
            case 1:
                voicePriority = 3;
                musicPriority = 1;
                resPath = mRingFiles.get(0);
                break;
            case 2:
                // 无铃声，仅语音
                voicePriority = 4;
                musicPriority = 0;
                resPath = null;
                // Type 2 has no ring and a 30 s interval, which startReportUnit checks through
                // isDisableByInterval before playing the unit again.
                interval = 30000;
                break;
            case 3:
                voicePriority = 5;
                musicPriority = 2;
                resPath = mRingFiles.get(1);
                break;
            case 4:
                voicePriority = 8;
                musicPriority = 7;
                resPath = mRingFiles.get(2);
                playTimes = -1;
                break;
            case 6:
                voicePriority = 10;
                musicPriority = 9;
                resPath = mRingFiles.get(3);
                break;
            default:
                return;
        }

        if(voiceText != null && voiceText.contains("+")){
            // Each "+" becomes "+[=jia1]" before the text reaches the voice unit, so "a+b" turns
            // into "a+[=jia1]b".
            voiceText = voiceText.replaceAll("\\+","\\+[=jia1]");
        }
        VoiceUnit voiceUnit = new VoiceUnit(voicePlayer,voiceText, uid, group, type,voicePriority);
        voiceUnit.setInterval(interval);
        if(musicPriority != 0){
            // The ring unit's uid comes from the report uid: uid 42 gives 421.
            MusicUnit callUnit = new MusicUnit(musicPlayer,uid*10+1, group, type,musicPriority);
            callUnit.setResPath(resPath);
            callUnit.setLoopTimes(playTimes);
            voiceUnit.setExtraUnit(callUnit);
        }
        add(voiceUnit);

    }

    /**
     * Uses the same type mapping as the overload above, but both units carry a device type, which
     * device-aware removal matches against.
     */
    @Override
    public void addReport(String voiceText,long uid, int group, int type,int deviceType) {
        Log.i(TAG, "addReport: voiceText "+voiceText +", uid "+ uid
                + ", group "+ group + ",type "+ type + ",deviceType "+deviceType);
        long interval = 0;
        int voicePriority;
        int musicPriority;
        String resPath;
        int playTimes = 1;
        // With broadcasting off, the text becomes a single space, so the unit and its ring are
        // still queued but without the report text.
        if(!broadEnable){
            voiceText = " ";
        }
        switch (type){
            case 1:
                voicePriority = 3;
                musicPriority = 1;
                resPath = mRingFiles.get(0);
                break;
            case 2:
                // 无铃声，仅语音
                voicePriority = 4;
                musicPriority = 0;
                resPath = null;
                interval = 30000;
                break;
            case 3:
                voicePriority = 5;
                musicPriority = 2;
                resPath = mRingFiles.get(1);
                break;
            case 4:
                voicePriority = 8;
                musicPriority = 7;
                resPath = mRingFiles.get(2);
                playTimes = -1;
                break;
            case 6:
                voicePriority = 10;
                musicPriority = 9;
                resPath = mRingFiles.get(3);
                break;
            default:
                return;
        }
        if(voiceText != null && voiceText.contains("+")){
            voiceText = voiceText.replaceAll("\\+","\\+[=jia1]");
        }
        VoiceUnit voiceUnit = new VoiceUnit(voicePlayer,voiceText, uid, group, type,voicePriority,deviceType);
        voiceUnit.setInterval(interval);
        if(musicPriority != 0){
            MusicUnit callUnit = new MusicUnit(musicPlayer,uid*10+1, group, type,musicPriority,deviceType);
            callUnit.setResPath(resPath);
            callUnit.setLoopTimes(playTimes);
            voiceUnit.setExtraUnit(callUnit);
        }
        Log.d(TAG,"musicPriority:" +musicPriority+"--voice:"+voiceUnit.toString());
        add(voiceUnit);
    }



    /**
     * Queues a bare ring unit with no voice unit. A playTime below -1 is clamped to -1, and 0
     * queues nothing. Types 1, 3, 4 and 6 map to priorities 1, 2, 7 and 9 and to ring files 0, 1,
     * 2 and 3; other types are ignored.
     */
    @Override
    public void addRing(int group, int type, int playTime) {
       if(playTime < -1){
           playTime = -1;
       }
       if(playTime == 0){
           return;
       }
        String resPath;
        int priority;
        switch (type) {
            case 1:
                priority = 1;
                resPath = mRingFiles.get(0);
                break;
            case 6:
                priority = 9;
                resPath = mRingFiles.get(3);
                break;
            case 3:
                priority = 2;
                resPath = mRingFiles.get(1);
                break;
            case 4:
                priority = 7;
                resPath = mRingFiles.get(2);
                break;
            default:
                return;
        }
        // The uid is group*10+type, so group 3 with type 4 gives 34. A repeat call for the same
        // pair is dropped by the uid check while the first unit is still queued.
        MusicUnit unit = new MusicUnit(musicPlayer,group*10+type, group, type,priority);
        unit.setResPath(resPath);
        unit.setLoopTimes(playTime);
        add(unit);
    }

    /**
     * A group or type of 0 matches any value, as isRemovable shows.
     */
    @Override
    public void removeByGroupAndType(int group, int type) {
        dumpDebug("removeByGroupAndType: group = " + group + " type = " + type);
        Message.obtain(mHandler, MESSAGE_REMOVE_UNIT_BY_GROUP_AND_TYPE, group, type).sendToTarget();
    }

    @Override
    public void removeByGroupAndType(int group, int type,int deviceType) {
        dumpDebug("removeByGroupAndType: group = " + group + " type = " + type+"--deviceType:"+deviceType);
        RemoveReport unit = new RemoveReport(group,type,deviceType);
        // The RemoveReport in obj makes the match depend on device type as well.
        Message message = Message.obtain(mHandler, MESSAGE_REMOVE_UNIT_BY_GROUP_AND_TYPE, group, type);
        message.obj = unit;
        message.sendToTarget();
    }

    @Override
    public void reportVoice(String content) {
        // One-off announcement with an uptime-based uid, group 0, type 5 and priority 6, played
        // once and without a ring.
        VoiceUnit unit = new VoiceUnit(voicePlayer,content, SystemClock.uptimeMillis(), 0,
                5, 6);
        Log.i(TAG, "reportVoice: voiceText "+content+", voice "+ unit );
        unit.setPlayTimes(1);
        add(unit);
    }

    @Override
    protected void onTalkStateChanged(boolean talking) {
        isExtraEnable = !talking;
        isPlayEnable = !talking || Setting.isReportOnTalkingEnable();
        mLoopInterval = talking?mTalkingLoopInterval:mNormalLoopInterval;
        stop();
        if(isPlayEnable) {
            start(mLoopInterval);
        }
    }

    public void add(ReportUnit unit) {
        dumpDebug("add: " + unit.toString());
        Message.obtain(mHandler, MESSAGE_ADD_UNIT, unit).sendToTarget();
    }

    public void stop() {
        Message.obtain(mHandler, MESSAGE_STOP_QUEUE).sendToTarget();
    }

    /**
     * Removing any pending start first means only one pass is ever scheduled.
     */
    public void start(long delay) {
        dumpDebug("start delay " + delay);
        mHandler.removeMessages(MESSAGE_START_QUEUE);
        Message msg = Message.obtain(mHandler, MESSAGE_START_QUEUE);
        mHandler.sendMessageDelayed(msg,delay);
    }

    public void start() {
        start(0);
    }

    @Override
    public void onPlayStart(BasePlayer player, ReportUnit unit) {
        dumpDebug("onPlayStart unit = [" + unit + "]");
        Message.obtain(mHandler, MESSAGE_ON_UNIT_START, unit).sendToTarget();
    }

    @Override
    public void onPlayStop(BasePlayer player, ReportUnit unit) {
        dumpDebug("onPlayStop unit = [" + unit + "]");
        Message.obtain(mHandler, MESSAGE_ON_UNIT_STOP, unit).sendToTarget();
    }

    @Override
    public void onPlayFinish(BasePlayer player, ReportUnit unit) {
        dumpDebug("onPlayFinish unit = [" + unit + "]");
        Message.obtain(mHandler, MESSAGE_ON_UNIT_FINISH, unit).sendToTarget();
    }

    /**
     * A new unit goes right after the playing one when its priority is at least as high, except
     * that two priority 6 units never do (Code Blue text or reportVoice). Current 5 with new 8
     * gives true; current 6 with new 6 gives false, so the second goes in by priority.
     */
    protected boolean canInsert(ReportUnit unit,ReportUnit newUnit){
        if(newUnit.getPriority() == 6
                && unit.getPriority() == 6){
            return false;
        }
        return newUnit.getPriority() >= unit.getPriority();
    }

    /**
     * Priority 8, the type 4 voice, always interrupts. Otherwise units at priority 3, 4, 5 or 10
     * are never interrupted, and any other unit only by a strictly higher priority. Current 2 with
     * new 6 interrupts; current 5 with new 6 does not.
     */
    protected boolean canInterrupt(ReportUnit unit,ReportUnit newUnit){
        if(newUnit.getPriority() == 8){
            return true;
        }
        if(unit.getPriority() == 4
                || unit.getPriority() == 3
                || unit.getPriority() == 5
                || unit.getPriority() == 10){
            return false;
        }
        return newUnit.getPriority() > unit.getPriority();
    }

    protected void startReportUnit(ReportUnit unit) {
        dumpDebug("startReportUnit isPlayEnable " + isPlayEnable);
        if (!isPlayEnable) {
            return;
        }
        // While the interval has not passed, the unit is reported as started so mCurUnit is set.
        // After 1 s it is treated as a stop, which moves to the next unit without adding its
        // extra, because only a finish adds extras.
        if (unit.isDisableByInterval()) {
            // 间隔未到，不播放，延时后按停止处理
            onPlayStart(null, unit);
            Message msg = Message.obtain(mHandler, MESSAGE_ON_UNIT_STOP, unit);
            mHandler.sendMessageDelayed(msg, 1000);
        } else {
            unit.start();
        }
    }

    /**
     * Prepares a pass. It unmutes every unit, drops inserted extra units and units with no play
     * times left, turns extras back on for the rest, and re-sorts so units placed after a playing
     * unit return to priority order.
     */
    protected void resetReportList() {
        ListIterator<ReportUnit> iter = mUnitQueue.listIterator();
        while (iter.hasNext()) {
            ReportUnit item = iter.next();
            item.setMute(false);
            if (item.isExtra() || item.isNoMorePlayTimes()) {
                iter.remove();
            } else {
                item.setPlayExtra(true);
            }
        }
        mUnitQueue.sort();
    }

    protected void startFirstReportUnit() {
        // On an empty queue nothing plays and no pass is scheduled until an add finds the queue
        // empty and starts one.
        ReportUnit nextUnit = mUnitQueue.peekFirst();
        if (nextUnit != null) {
            startReportUnit(nextUnit);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MESSAGE_START_QUEUE:
                //开始队列
                resetReportList();
                startFirstReportUnit();
                break;
            case MESSAGE_STOP_QUEUE:
                //停止队列
                if(mCurUnit != null) {
                    mCurUnit.stop();
                }
                break;
            case MESSAGE_ON_UNIT_START:
                //开始执行
                mCurUnit = (ReportUnit) msg.obj;
                break;
            case MESSAGE_ON_UNIT_FINISH:
            case MESSAGE_ON_UNIT_STOP:
                //完成执行或停止
                mCurUnit = null;
                ReportUnit unit = (ReportUnit) msg.obj;
                // If a removal already took the unit out, index is -1 and nothing advances here,
                // because the removal chose what plays next.
                int index = mUnitQueue.indexOf(unit);

                // Set when any queued text ends with "Code Blue".
                boolean isCodeLoop = false;
                ListIterator<ReportUnit> iter = mUnitQueue.listIterator();
                while (iter.hasNext()) {
                    ReportUnit item = iter.next();
                    if (item.getVoiceText() != null && item.getVoiceText().endsWith("Code Blue")) {
                        isCodeLoop = true;
                    }
                }
                if (index < 0) {
                    break;
                }

                // A ring unit is added only on a real finish, with extras allowed and not held
                // back by an insertion. It goes directly after its voice unit, so it plays next.
                if (msg.what == MESSAGE_ON_UNIT_FINISH && isExtraEnable && unit.isPlayExtra()) {
                    ReportUnit extra = unit.getExtraUnit();
                    if (extra != null) {
                        dumpDebug("add extraUnit " + extra);
                        mUnitQueue.add(index + 1, extra);
                    }
                }
                ReportUnit nextUnit;
                if (index < mUnitQueue.size() - 1) {
                    nextUnit = mUnitQueue.get(index + 1);
                    // While a Code Blue unit is queued, finishing a unit with no text ends the
                    // pass early and restarts from the head after mLoopInterval.
                    if(isCodeLoop && unit.getVoiceText() == null){
                        start(mLoopInterval);
                        break;
                    }
                    // mCurUnit is set before starting, so adds that arrive before the start report
                    // compare against this unit.
                    mCurUnit = nextUnit;
                    dumpDebug("startReportUnit unit " + nextUnit);
                    startReportUnit(nextUnit);
                } else {
                    // The last unit is done, so the next pass is scheduled.
                    start(mLoopInterval);
                }
                break;
            case MESSAGE_ADD_UNIT:
                ReportUnit newUnit = (ReportUnit) msg.obj;
                if (newUnit == null) {
                    break;
                }
                // A unit whose uid is already queued is dropped.
                Iterator<ReportUnit> iterator = mUnitQueue.iterator();
                while (iterator.hasNext()) {
                    ReportUnit item = iterator.next();
                    if (item.getUid() == newUnit.getUid()) {
                        return true;
                    }
                }
                newUnit.setNewInsert(true);
                newUnit.setInsertTime(System.currentTimeMillis());
                // Code Blue text forces priority 6, which canInsert treats specially.
                if(newUnit.getVoiceText() != null && newUnit.getVoiceText().contains("Code Blue")){
                    newUnit.setPriority(6);
                }
                if (mCurUnit != null && canInsert(mCurUnit,newUnit)) {
                    index = mUnitQueue.indexOf(mCurUnit);
                    mUnitQueue.add(index+1,newUnit);
                    // The playing unit's extra is held back so the new unit plays straight after
                    // it; resetReportList turns the extra back on at the next pass.
                    mCurUnit.setPlayExtra(false);
                    if (canInterrupt(mCurUnit,newUnit)) {
                        //优先级更高，打断当前播放
                        mCurUnit.stop();
                    }
                } else {
                    // An empty queue starts a pass at once, and start cancels any pending one. A
                    // non-empty queue with nothing playing picks the new unit up on the next
                    // scheduled pass.
                    boolean isEmptyQueue = mUnitQueue.isEmpty();
                    mUnitQueue.addByPriority(newUnit);
                    if(isEmptyQueue) {
                        start();
                    }
                }
                // The listener hears of every added unit except type 4.
                if(reportChangeCallback != null && newUnit.getType() != 4){
                    reportChangeCallback.addReport(newUnit.getVoiceText());
                }
                break;
            case MESSAGE_REMOVE_UNIT_BY_GROUP_AND_TYPE:
                final int group = msg.arg1;
                final int type = msg.arg2;
                final RemoveReport removeReport = (RemoveReport) msg.obj;
                boolean mCurRemoved = false;
                ReportUnit nextUnit2 = null;
                dumpDebug("remove group = " + group + " type = " + type + " curUnit = " + (mCurUnit != null ? mCurUnit.getUid() : "null"));
                dumpReportList();
                // Each removed unit is reported to the listener. If the playing unit is removed,
                // it is stopped and the first surviving unit after it becomes the one to play
                // next.
                Iterator<ReportUnit> itr = mUnitQueue.listIterator();
                while (itr.hasNext()) {
                    ReportUnit item = itr.next();
                    if (isRemovable(group, type, removeReport, item)) {
                        if(reportChangeCallback != null){
                            reportChangeCallback.removeReport(item.getVoiceText());
                        }
                        itr.remove();
                        if (item == mCurUnit) {
                            mCurUnit.stop();
                            mCurRemoved = true;
                        }
                    } else {
                        if (mCurRemoved && nextUnit2 == null) {
                            nextUnit2 = item;
                        }
                    }
                }
                dumpReportList();
                dumpDebug("after remove: needNext = " + mCurRemoved + " nextUnit = " + mCurRemoved);
                // The removed unit's own stop report later finds no index and does nothing, so
                // playback continues from here: the next survivor, or a new pass after
                // mLoopInterval.
                if (mCurRemoved) {
                    if (nextUnit2 != null) {
                        startReportUnit(nextUnit2);
                    } else {
                        start(mLoopInterval);
                    }
                }

                break;
        }
        return true;
    }

    /**
     * With a RemoveReport, types 4 and 2 need the exact type and group, whatever the device type.
     * Other types treat 0 as a wildcard for group and type but need an equal device type that is
     * not -1, so RemoveReport(0, 3, 2) removes every type 3 unit with device type 2. Without one,
     * only the 0 wildcards apply, so group 0 with type 0 removes everything.
     */
    private boolean isRemovable(int group, int type, RemoveReport removeReport, ReportUnit item) {
        boolean result = false;
        if(removeReport != null){
            int removeType = removeReport.getType();
            int removeGroup = removeReport.getGroup();
            int deviceType = removeReport.getDeviceType();
            if(removeType == 4 || removeType == 2){
                result = item.getType() == removeType && item.getGroup() == removeGroup;
            }else{
                result = (removeGroup == 0 || item.getGroup() == removeGroup)
                        && (removeType == 0 || item.getType() == removeType)
                        &&(item.getDeviceType() != -1)
                        && item.getDeviceType() == deviceType;
            }
        }else {
            result = (group == 0 || item.getGroup() == group)
                    && (type == 0 || item.getType() == type);
        }
        return result;
    }

    protected void dumpReportList() {
        // 调试输出已关闭
    }

    protected void dumpDebug(String msg) {
        // 调试输出已关闭
    }

    /**
     * Told each text as its unit is added or removed; calls come from handleMessage.
     */
    public interface ReportChangeCallback{
        public void addReport(String reportText);
        public void removeReport(String reportText);
    }
    private ReportChangeCallback reportChangeCallback;

    public void setReportChangeCallback(ReportChangeCallback callback){
        this.reportChangeCallback = callback;
    }

    public MusicPlayer getMusicPlayer(){
        return musicPlayer;
    }

    public void stopCurUnit() {
        if(mCurUnit != null) {
            mCurUnit.stop();
        }
    }

    /**
     * Unlike stop, this acts at once on the calling thread and drops all pending messages,
     * including queued adds and delayed stop reports.
     */
    public void stopReportAndClearQueue() {
        if(mCurUnit != null) {
            mCurUnit.stop();
            mCurUnit = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mUnitQueue != null) {
            mUnitQueue.clear();
        }
    }

    /**
     * True when the music player's player reports playing or the voice player has a current unit;
     * any exception counts as not playing.
     */
    public boolean isPlaying() {
        try {
            return musicPlayer != null && musicPlayer.player != null
                    && musicPlayer.player.isPlaying() || voicePlayer != null && voicePlayer.mCurUnit != null;
        }catch (Exception e){
            return false;
        }
    }
    public ReportUnit getCurrentCurUnit(){
        return mCurUnit;
    }
}
