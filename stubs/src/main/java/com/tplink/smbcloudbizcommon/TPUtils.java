// Stand-in for the TP-Link SMB cloud SDK's JSON helpers (com.tplink.smbcloudbizcommon), which no
// registry serves. It hands the work on to Gson (served); text that does not parse gives null.
package com.tplink.smbcloudbizcommon;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class TPUtils {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }
}
