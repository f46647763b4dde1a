// Stand-in for DCloud uni-app SDK's open settings (io.dcloud.feature), which no registry serves.
package io.dcloud.feature.unimp.config;

import org.json.JSONObject;

public class UniMPOpenConfiguration {
    /** Data handed to the applet on start. */
    public JSONObject extraData = new JSONObject();
    /** The page to open; null opens the entry page. */
    public String path;
}
