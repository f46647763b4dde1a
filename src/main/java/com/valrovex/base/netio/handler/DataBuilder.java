/*
 * Turns a string, or a map of string pairs joined by the inherited separators, into bytes in the
 * inherited charset. Both methods return null when the input or a separator is missing.
 */
package com.valrovex.base.netio.handler;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class DataBuilder extends DataHandler{
    public final static String TAG = "DataBuilder";
    public byte[] buildFromString(String data) {
        byte[] datas = null;
        if (data != null) {
            try {
                // An unsupported charset is only logged, so the method then returns null.
                datas = data.getBytes(charset);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return datas;
    }

    public byte[] buildFromStringMap(Map<String, String> map) {
        String temp = "";
        byte[] datas = null;

        if (map != null && !map.isEmpty() &&
                outerSeparator!= null && !outerSeparator.isEmpty()  &&
                interSeparator != null && !interSeparator.isEmpty()) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (!key.isEmpty() && !value.isEmpty()){
                    // Each kept pair adds a trailing interSeparator. For example, {a=1, b=2} with
                    // "=" as outerSeparator and ";" as interSeparator gives "a=1;b=2;" in the
                    // map's iteration order. Pairs with an empty key or value are skipped.
                    temp += key + outerSeparator + value + interSeparator;
                }
            }
            // If every pair was skipped, temp is still empty, so the result is a zero-length array
            // rather than null.
            datas = buildFromString(temp);
        }
        return datas;
    }
}
