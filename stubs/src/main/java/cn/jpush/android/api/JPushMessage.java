// Stand-in for JPush's operation result (cn.jpush.android.api), which no registry serves.
package cn.jpush.android.api;

public class JPushMessage {
    private final int sequence;
    private final int errorCode;
    private final String mobileNumber;

    public JPushMessage(int sequence, int errorCode, String mobileNumber) {
        this.sequence = sequence;
        this.errorCode = errorCode;
        this.mobileNumber = mobileNumber;
    }

    public int getSequence() {
        return sequence;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }
}
