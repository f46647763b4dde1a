package com.valrovex.intercom;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Ring file uris: "assets:///path" names a file in the app's assets, anything else a file path.
 */
public class RingFile {
    public static final String ASSETS_PREFIX = "assets:///";

    public static boolean IsValid(Context context, String uri) {
        if (TextUtils.isEmpty(uri)) {
            return false;
        }
        if (uri.startsWith(ASSETS_PREFIX)) {
            try (InputStream ignored = context.getAssets().open(uri.substring(ASSETS_PREFIX.length()))) {
                return true;
            } catch (IOException e) {
                return false;
            }
        }
        return new File(uri).isFile();
    }
}
