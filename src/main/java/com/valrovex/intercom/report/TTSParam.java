package com.valrovex.intercom.report;

import android.os.Bundle;

import java.util.HashMap;

/**
 * The text-to-speech engine of a TTSPlayer and its speak parameters.
 */
public interface TTSParam {
    /** The engine package, or null for the system default. */
    String getEngineName();

    Bundle toBundle();

    HashMap<String, String> toMap(String utteranceId);
}
