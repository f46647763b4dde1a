package com.valrovex.intercom;

/**
 * One intercom event from the native library: ValrovexIntercom copies it into its event handler,
 * and the managers read the public fields.
 */
public class Event {
    public int id;
    public int param1;
    public int areaID;
    public int devRegType;
    public Object param2;
    public String mineType;
    public String encoding;
    public byte[] param3;

    public Event(int id, int param1, int areaID, int devRegType, Object param2, String mineType,
                 String encoding, byte[] param3) {
        this.id = id;
        this.param1 = param1;
        this.areaID = areaID;
        this.devRegType = devRegType;
        this.param2 = param2;
        this.mineType = mineType;
        this.encoding = encoding;
        this.param3 = param3;
    }

    public static native void nativeInit();
}
