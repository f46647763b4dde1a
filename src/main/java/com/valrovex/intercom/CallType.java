package com.valrovex.intercom;

import android.content.res.Resources;

/**
 * Call sub types of the call-out reports (the SLAVE_CALL_* values of BaseTalkManager; 9 is an
 * alarm call out).
 */
public class CallType {
    /**
     * The spoken name of a call sub type, or null for a type that is not reported.
     */
    public static String GetReportString(Resources res, int subType) {
        switch (subType) {
            case 1:
                return res.getString(R.string.report_call_out);
            case 2:
                return res.getString(R.string.report_alarm_noise_out);
            case 3:
            case 9:
                return res.getString(R.string.report_alarm_out);
            default:
                return null;
        }
    }
}
