// Stand-in for the DCloud uni-app mini-program host (io.dcloud.feature), which no registry serves;
// the real one is a whole engine with native parts. Here no applet can open: initialisation
// reports false and leaves the SDK uninitialised, releasing a .wgt package reports failure
// (code -1), no applet exists, and opening one throws. Nothing runs, so no applet event arrives.
package io.dcloud.feature.sdk;

import android.content.Context;

import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration;

public class DCUniMPSDK {
    public interface InitCallback {
        void onInitFinished(boolean isSuccess);
    }

    public interface ReleaseCallback {
        void onCallBack(int code, Object data);
    }

    public interface JSCallback {
        void invoke(Object data);
    }

    public interface EventCallback {
        void onUniMPEventReceive(String appid, String event, Object data, JSCallback callback);
    }

    private static final String NO_ENGINE = "no uni-app engine in this build: no applet can open";
    private static final DCUniMPSDK INSTANCE = new DCUniMPSDK();
    private EventCallback eventCallback;

    public static DCUniMPSDK getInstance() {
        return INSTANCE;
    }

    public boolean isInitialize() {
        return false;
    }

    public void initialize(Context context, DCSDKInitConfig config, InitCallback callback) {
        if (callback != null) {
            callback.onInitFinished(false);
        }
    }

    public void releaseWgtToRunPath(String appid, UniMPReleaseConfiguration configuration, ReleaseCallback callback) {
        if (callback != null) {
            callback.onCallBack(-1, NO_ENGINE);
        }
    }

    public void openUniMP(Context context, String appid, UniMPOpenConfiguration configuration) throws Exception {
        throw new Exception(NO_ENGINE + " (" + appid + ")");
    }

    public boolean isExistsApp(String appid) {
        return false;
    }

    public void setOnUniMPEventCallBack(EventCallback callback) {
        this.eventCallback = callback;
    }
}
