package com.valrovex.base.util;

/**
 * Builds the text of an action for the device's apps: one "key:value\r\n" line per entry, the
 * form the device services read.
 */
public class LBActionUtil {
    private static final LBActionUtil instance = new LBActionUtil();
    private final StringBuilder action = new StringBuilder();

    public static LBActionUtil GetInstance() {
        return instance;
    }

    public synchronized void addCommon(String key, String value) {
        action.append(key).append(':').append(value).append("\r\n");
    }

    /**
     * Returns the lines added so far; the next addCommon starts a new action.
     */
    public synchronized String get() {
        String result = action.toString();
        action.setLength(0);
        return result;
    }
}
