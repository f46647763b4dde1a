/*
 * Keeps the ring file URI for each ring kind, and turns device alarms and outgoing-call events
 * into spoken report text with numeric ids. That text goes to the subclass queue through the
 * abstract addReport overloads, and removals go through removeByGroupAndType. The constructor
 * seeds asset defaults, loadRingFile overlays the stored call-in and alarm choices, and
 * setRingFile validates, persists and stores a new one. init must run before loadRingFile or
 * setRingFile, because both pass mContext to RingFile.IsValid.
 */
package com.valrovex.intercom.manager;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.valrovex.intercom.CallType;
import com.valrovex.intercom.R;
import com.valrovex.intercom.RingFile;
import com.valrovex.intercom.Setting;

import java.io.IOException;

public abstract class BaseReportManager {
    protected static final String TAG = "BaseReportManager";

    public static final int TYPE_NONE = 0;
    public static final int TYPE_CALL_IN = 1;
    public static final int TYPE_SLAVE_OFFLINE = 2;
    public static final int TYPE_ALARM_IN = 3;
    public static final int TYPE_CALL_OUT = 4;
    public static final int TYPE_CUSTOM_VOICE = 5;
    public static final int TYPE_VENTILATOR = 6;

    public static final int RING_CALL_IN = 0;
    public static final int RING_ALARM_IN = 1;
    public static final int RING_CALL_OUT = 2;
    public static final int RING_VENTILATOR = 3;

    public static final int PRIORITY_NONE = 0;
    public static final int PRIORITY_CALL_IN_MUSIC = 1;
    public static final int PRIORITY_ALARM_IN_MUSIC = 2;
    public static final int PRIORITY_CALL_IN_VOICE = 3;
    public static final int PRIORITY_SLAVE_OFFLINE_VOICE = 4;
    public static final int PRIORITY_ALARM_IN_VOICE = 5;
    public static final int PRIORITY_CUSTOM_VOICE = 6;
    public static final int PRIORITY_CALL_OUT_MUSIC = 7;
    public static final int PRIORITY_CALL_OUT_VOICE = 8;
    public static final int PRIORITY_VENTILATOR_MUSIC = 9;
    public static final int PRIORITY_VENTILATOR_VOICE = 10;

    public static final String DEFAULT_RING_CALL_IN = "assets:///ring/forelise.wav";
    public static final String DEFAULT_RING_ALARM_IN = "assets:///ring/forelise.wav";
    public static final String DEFAULT_RING_VENTILATOR = "assets:///ring/timba.wav";
    public static final String DEFAULT_RING_CALL_OUT = "assets:///ring/ringback.wav";

    public static final long INTERVAL_SLAVE_OFFLINE_VOICE = 30000;

    protected Context mContext;

    /**
     * Keyed by the RING_ constants; get returns null for any key that was never put.
     */
    protected SparseArray<String> mRingFiles = new SparseArray<>();
    protected boolean mTalking = false;

    /**
     * Because all four slots are seeded here, getRingFile returns a value for every RING_ key even
     * before loadRingFile runs.
     */
    protected BaseReportManager() {
        mRingFiles.put(RING_CALL_IN, DEFAULT_RING_CALL_IN);
        mRingFiles.put(RING_ALARM_IN, DEFAULT_RING_ALARM_IN);
        mRingFiles.put(RING_CALL_OUT, DEFAULT_RING_CALL_OUT);
        mRingFiles.put(RING_VENTILATOR, DEFAULT_RING_VENTILATOR);
    }

    protected void init(Context context) {
        mContext = context;
    }

    /**
     * Only the call-in and alarm rings come from Setting; a missing or invalid stored value leaves
     * the current entry, usually the asset default, in place.
     */
    public void loadRingFile() {
        String ring = Setting.getCallinRing();
        if (RingFile.IsValid(mContext, ring)) {
            mRingFiles.put(RING_CALL_IN, ring);
        }
        ring = Setting.getAlarmRing();
        if (RingFile.IsValid(mContext, ring)) {
            mRingFiles.put(RING_ALARM_IN, ring);
        }
    }

    /**
     * Validation comes first, so an invalid URI throws before anything is persisted or stored.
     * Only RING_CALL_IN and RING_ALARM_IN are written to Setting; any other type is kept in memory
     * only and reverts to its default in a newly constructed instance.
     */
    public void setRingFile(int type, String ring) throws Exception {
        if (!RingFile.IsValid(mContext, ring)) {
            throw new IOException("invalid ring file uri: " + ring);
        }
        switch (type) {
            case RING_CALL_IN:
                Setting.setCallinRing(ring);
                break;
            case RING_ALARM_IN:
                Setting.setAlarmRing(ring);
                break;
        }
        mRingFiles.put(type, ring);
    }

    public String getRingFile(int type) {
        return mRingFiles.get(type);
    }

    public boolean isTalking() {
        return mTalking;
    }

    /**
     * Only a real change notifies the subclass, so repeated setTalking(true) calls fire
     * onTalkStateChanged once.
     */
    public void setTalking(boolean talking) {
        if (mTalking != talking) {
            mTalking = talking;
            onTalkStateChanged(talking);
        }
    }

    //添加设备报警通知
    public void addDeviceReport(Resources res, BaseDevice device, int reportText, String customText, int carelevel, int type) {
        // The device supplies its report text for the given care level; an empty result means
        // nothing is queued.
        String report = device.getReportTextContainCarelevel(res, carelevel);
        if (report == null || report.isEmpty()) {
            Log.e(TAG, "addDeviceReport: reportText is null !!!");
            return;
        }
        String voiceText;
        int id_priority = 0;
        // Custom text is appended as is, and its char values are summed so each custom message
        // gets its own id offset; for "AB" that is 65 + 66 = 131.
        if (customText != null && !customText.isEmpty()) {
            voiceText = report + customText;
            for (int i = 0; i < customText.length(); i++) {
                id_priority += customText.codePointAt(i);
            }
        } else {
            voiceText = res.getString(reportText, report);
        }
        // A non-empty speed is added in front of the text, so speed "5" gives "[s5]" followed by
        // the text.
        if (!TextUtils.isEmpty(broadSpeed)) {
            voiceText = "[s" + broadSpeed + "]" + voiceText;
        }
        // With broadcasting off, the report is still queued under its id, only with a single space
        // as its voice text.
        if (!broadEnable) {
            voiceText = " ";
        }
        // Packs display number, device type and care level into one id: display number 12, device
        // type 3, care level 2 and no custom text give 12000000 + 3000 + 2 = 12003002.
        long id = (device.getDisplayNum() * 1000000) + carelevel + (device.getDeviceType() * 1000) + id_priority;
        int dispNum = device.getDisplayNum();
        Log.e(TAG, "addDeviceReport: voiceText:" + voiceText);
        // The group is the display number and the device type is passed along, so
        // removeDeviceReport for the same device can find this entry.
        addReport(voiceText, id, dispNum, type, device.getDeviceType());
    }

    public void setBroadSpeed(String speed) {
        this.broadSpeed = speed;
    }

    public void setBroadEnable(boolean enable) {
        broadEnable = enable;
    }

    /**
     * A missing subtype text means nothing is queued, even for subtype 9, whose text is replaced
     * afterwards. The report uses id 4 and group 0, the group that
     * removeDeviceReport(TYPE_CALL_OUT) clears.
     */
    public void addCallOutReport(Resources res, int reportText, int subType) {
        String report = CallType.GetReportString(res, subType);
        if (report == null || report.isEmpty()) {
            return;
        }
        String voiceText = res.getString(reportText, report);
        // subtype 9: alarm call out
        if (subType == 9) {
            voiceText = res.getString(R.string.report_is_alarm_out);
        }
        long id = 4L;
        addReport(voiceText, id, 0, TYPE_CALL_OUT);
    }

    public void addDeviceCallOutReport(BaseDevice device, Resources res, int reportText, int subType) {
        String report = CallType.GetReportString(res, subType);
        if (report == null || report.isEmpty()) {
            return;
        }
        String voiceText = res.getString(reportText, report);
        // subtype 9: alarm call out
        if (subType == 9) {
            voiceText = res.getString(R.string.report_is_alarm_out);
        }
        // Uses the same fixed id 4 as addCallOutReport, but groups the report under the device's
        // display number, or under 0 when there is no device.
        addReport(voiceText, 4L, device != null ? device.getDisplayNum() : 0, TYPE_CALL_OUT);
    }

    //移除设备
    public void removeDeviceReport(BaseDevice device, int type) {
        // A null device maps to group 0 and device type -1.
        removeByGroupAndType(device != null ? device.getDisplayNum() : 0, type, device != null ? device.getDeviceType() : -1);
    }

    public void removeDeviceReport(BaseDevice device) {
        removeDeviceReport(device, 0);
    }

    public void removeDeviceReport(int type) {
        removeDeviceReport(null, type);
    }

    /**
     * An empty speed adds no prefix, and broadcasting starts enabled; both settings affect only
     * addDeviceReport.
     */
    protected String broadSpeed = "";
    protected boolean broadEnable = true;

    /**
     * The callers shown here pass TYPE_ values, such as TYPE_CALL_OUT, in the priority slot.
     */
    public abstract void addReport(String voice, long id, int groupId, int priority);//添加到播报列表中

    public abstract void addReport(String voice, long id, int groupId, int priority, int deviceType);//添加到播报列表中

    public abstract void addRing(int ringType, int id, int loop);

    public abstract void reportVoice(String voicestring);

    public abstract void removeByGroupAndType(int groupId, int type);

    public abstract void removeByGroupAndType(int groupId, int type, int deviceType);

    /**
     * Called by setTalking only when the flag actually changes.
     */
    protected abstract void onTalkStateChanged(boolean talking);
}
