package com.valrovex.intercom;

import android.content.res.Resources;

import java.util.Objects;

/**
 * A device reached through a gateway, with the talk state BaseGatewayTalkManager keeps for it.
 */
public class GatewayDevice {
    protected final int areaID;
    protected final int displayNum;
    protected final int devRegType;
    protected int talkState = 0;

    public GatewayDevice(int areaID, int displayNum, int devRegType) {
        this.areaID = areaID;
        this.displayNum = displayNum;
        this.devRegType = devRegType;
    }

    public int getTalkState() {
        return talkState;
    }

    public void setTalkState(int talkState) {
        this.talkState = talkState;
    }

    /** Calling, ringing, talking or calling in: any state but idle (0). */
    public boolean isActivity() {
        return talkState != 0;
    }

    public String getReportText(Resources res) {
        return res.getString(R.string.report_text_terminal_general, displayNum);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GatewayDevice)) return false;
        GatewayDevice that = (GatewayDevice) o;
        return areaID == that.areaID && displayNum == that.displayNum && devRegType == that.devRegType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(areaID, displayNum, devRegType);
    }
}
