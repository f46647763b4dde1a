/*
 * Wraps a native intercom library behind a single process-wide instance that moves through a small
 * lifecycle. init gathers device, directory and feature-flag data into a ValrovexDeviceInfo; start
 * hands it to native code and wires up camera and network callbacks; stop and release tear things
 * down. Native code delivers events through postEventFromNative or postEventFromNative2, which
 * either pass them straight to a NativeEventCallback or queue them on an EventHandler that fans
 * each event out to the registered callbacks and managers. mIntercomState and switchIntercomState
 * gate every lifecycle call, so each step only takes effect from the states it allows. Network
 * changes reach native code through a ConnectivityManager callback registered by start, or through
 * NetworkReceiver, and both reuse the addresses stored at init.
 */
package com.valrovex.intercom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.valrovex.base.bean.DeviceInfo;
import com.valrovex.base.bean.NetBean;
import com.valrovex.base.util.NetUtils;
import com.valrovex.camera.CameraInstance;
import com.valrovex.intercom.manager.BaseBroadcastManager;
import com.valrovex.intercom.manager.BaseDeviceManager;
import com.valrovex.intercom.manager.BaseEventManager;
import com.valrovex.intercom.manager.BaseGatewayTalkManager;
import com.valrovex.intercom.manager.BaseInfoManager;
import com.valrovex.intercom.manager.BaseMultiTalkManager;
import com.valrovex.intercom.manager.BaseReportManager;
import com.valrovex.intercom.manager.BaseSipManager;
import com.valrovex.intercom.manager.BaseStateManager;
import com.valrovex.intercom.manager.BaseTalkManager;
import com.valrovex.intercom.sip.SipAccount;
import com.valrovex.intercom.sip.SipMessage;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.Inet4Address;
import java.util.Optional;
import java.util.concurrent.LinkedBlockingDeque;

public class ValrovexIntercom {
    public static final String TAG = "ValrovexIntercom";
    public static final int RUN_MODE_HOSPITAL = 0;
    public static final int RUN_MODE_PRISON = 1; //监狱版

    public static final String DEFAULT_VALROVEX_ROOT_DIR = "/valrovex/data/local/";
    public static final String DEFAULT_VALROVEX_CONFIG_DIR = "/valrovex/data/local/config/";
    public static final String DEFAULT_VALROVEX_LOG_DIR = "/valrovex/data/local/temp/";

    /**
     * Lifecycle states held in mIntercomState. The only permitted moves between them are those
     * listed in switchIntercomState.
     */
    protected static final int UNINITIALIZED = 0;
    protected static final int INITIALIZED   = 1;
    protected static final int STARTED       = 2;
    protected static final int STOPPED       = 3;

    /**
     * Chosen by the init overloads: initMaster and initPhoneAgent pass DEVICE_TYPE_MASTER, while
     * initSlave and initPhone pass DEVICE_TYPE_SLAVE. The value is kept in mDeviceType.
     */
    public static final int DEVICE_TYPE_SLAVE = 0;
    public static final int DEVICE_TYPE_MASTER = 1;

    /**
     * Message.what codes handled by EventHandler. EVENT_START_NOTIFY has the value 3, which start
     * and both event-posting methods use as a literal when scheduling, checking and removing the
     * start notification.
     */
    public static final int EVENT_CALLBACK = 1;
    public static final int EVENT_RECEIVE_SIP_MESSAGE = 2;
    public static final int EVENT_START_NOTIFY = 3;

    /**
     * Evaluated once, when the class loads, as a case-insensitive match against
     * Build.MANUFACTURER. init uses it to set isThirdPlatform.
     */
    private static boolean isValrovexDevice = "VALROVEX".equalsIgnoreCase(Build.MANUFACTURER);

    private static boolean needLogRedirection = false;

    public static boolean isValrovexDevice() {
        return isValrovexDevice;
    }

    public static void setNeedLogRedirection(boolean logRedirection) {
        needLogRedirection = logRedirection;
    }

    protected Context mContext;

    /**
     * init always overwrites mWorkDir with the app's files directory. A null or empty config or
     * log directory at init time means the default directory is used.
     */
    protected String mWorkDir = "";
    protected String mConfigDir = null;
    protected String mLogDir = null;

    protected int mDisplayNum = 0;
    protected String mAddressBoxIP;
    protected int udpPort = 0;

    protected int mDeviceType = DEVICE_TYPE_SLAVE;

    protected EventCallback mEventCallback;
    /**
     * Built by the first start only when no handler and no NativeEventCallback exist yet;
     * setEventHandler can also supply one. While it is null and no NativeEventCallback is set,
     * posted events are dropped.
     */
    private Handler mEventHandler;
    protected BaseEventManager mEventManager;
    protected BaseDeviceManager mDeviceManager;
    protected BaseTalkManager mTalkManager;
    protected BaseInfoManager mInfoManager;
    protected BaseReportManager mReportManager;
    protected BaseStateManager mStateManager;
    protected BaseBroadcastManager mBroadcastManager;
    protected BaseSipManager mSipManager;
    protected BaseMultiTalkManager mMultiTalkManager;
    protected BaseGatewayTalkManager mGatewayTalkManager;

    private long mNativeContext;

    private int mIntercomState = UNINITIALIZED;

    /**
     * When true, start creates cacheBlockDeque, and events 10 and 11 are kept there in addition to
     * their normal delivery until the flush in stopCacheEventAndSendMessage.
     */
    private boolean startCacheEvent = false;
    /**
     * 启动时缓存一段时间的事件
     */
    private LinkedBlockingDeque<Message> cacheBlockDeque = null;

    /**
     * Feature switches that init copies into ValrovexDeviceInfo. They reach native code only
     * through that copy.
     */
    protected boolean internalCallDisable = false;
    protected boolean standardSipDisable = false;
    protected boolean internalBcDisable = false;
    protected boolean hardwareInterfaceDisable = false;

    public interface EventCallback {
        void onEvent(Event event);
    }
    protected DynamicEventCallback dynamicEventCallback;
    public void setDynamicEventCallback(DynamicEventCallback dynamicEventCallback) {
        this.dynamicEventCallback = dynamicEventCallback;
    }

    public interface DynamicEventCallback {
        void onEvent(Event event);
    }
    public interface ITranferCallBack {
        public String getRender(int cameraID);
    }

    protected ITranferCallBack mVisitCallBack;

    public interface AddressBoxRegisterCallback {
        public void onRegisterCallback(int state);
    }

    protected AddressBoxRegisterCallback mRegisterCallback;
    private ValrovexDeviceInfo mValrovexDeviceInfo;

    /**
     * True from a successful nativeStart until stop. networkChange only acts while it is set.
     */
    protected boolean isStarted = false;
    protected boolean restoreFactory = false;//是否需要恢复出厂设置

    /**
     * Private, so the instance created in the static initializer is the only one. Every instance
     * begins with a plain BaseEventManager, so EventHandler has a manager to call even if
     * setEventManager is never used.
     */
    private ValrovexIntercom(){
        mEventManager = new BaseEventManager();
    }

    /**
     * release only acts from INITIALIZED or STOPPED, so an instance that is still STARTED is not
     * released here.
     */
    @Override
    protected void finalize() throws Throwable {
        release();
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Assigned at the end of the static initializer, after the native libraries are loaded and
     * every nativeInit has run. GetInstance therefore always returns that same object.
     */
    private static final ValrovexIntercom instance;
    public static ValrovexIntercom GetInstance() { // Singleton
        return instance;
    }

    @IntercomSate
    public int getIntercomState() {
        return mIntercomState;
    }

    @IntercomSate
    private void setIntercomState(int intercomState) {
        mIntercomState = intercomState;
    }

    /**
     * Only answers whether a move is allowed and never changes the state itself; callers call
     * setIntercomState once their work is done. Asking for the current state returns false, so a
     * second start while STARTED is a logged no-op. For example, release while STARTED asks for
     * UNINITIALIZED, gets false and returns silently, so stop must come first.
     */
    private boolean switchIntercomState(@IntercomSate int state) {
        if (mIntercomState == state) {
            return false;
        } else if (mIntercomState == UNINITIALIZED) {
            return state == INITIALIZED;
        } else if (mIntercomState == INITIALIZED) {
            return state == STARTED || state == UNINITIALIZED;
        } else if (mIntercomState == STARTED) {
            return state == STOPPED;
        } else if (mIntercomState == STOPPED) {
            return state == UNINITIALIZED || state == STARTED;
        }
        return false;
    }

    /**
     * The directories and the four disable flags are copied into valrovexInfo here. setWorkDir,
     * setConfigDir, setLogDir and the set...Disable setters must therefore be called before init;
     * later changes never reach the native layer.
     */
    public void init(Context context,  DeviceInfo deviceInfo, final int deviceType,
                     int displayNum, String addressBoxIP) {
        // Keeps the application context rather than the one passed in, because the singleton
        // outlives any single component.
        mContext = context.getApplicationContext();
        mDisplayNum = displayNum;
        mAddressBoxIP = addressBoxIP;
        setDeviceType(deviceType);
        // Whatever setWorkDir held before, the work directory becomes the app's internal files
        // directory.
        setWorkDir(mContext.getFilesDir().getAbsolutePath());


        // A system app on a device where DeviceInfo.isValrovexDevice() holds always gets the default
        // config and log directories, even if the caller set others earlier.
        if (DeviceInfo.isSystemApp(context) && DeviceInfo.isValrovexDevice()) {
            Log.i(TAG, "init: isSystemApp isValrovexDevice setConfigDir " + DEFAULT_VALROVEX_CONFIG_DIR);
            Log.i(TAG, "init: isSystemApp isValrovexDevice setLogDir " + DEFAULT_VALROVEX_LOG_DIR);
            setConfigDir(DEFAULT_VALROVEX_CONFIG_DIR);
            setLogDir(DEFAULT_VALROVEX_LOG_DIR);
        }

        // Empty or null directories fall back to the defaults. Together with the block above, this
        // means configFolder and logFolder are never empty when they are copied below.
        if (TextUtils.isEmpty(mConfigDir)) {
            setConfigDir(DEFAULT_VALROVEX_CONFIG_DIR);

        }

        if (TextUtils.isEmpty(mLogDir)) {
            setLogDir(DEFAULT_VALROVEX_LOG_DIR);
        }

        // Fields are copied one by one into a new object, so later changes to deviceInfo or to
        // this class's setters are not seen by nativeStart.
        ValrovexDeviceInfo valrovexInfo = new ValrovexDeviceInfo();
        valrovexInfo.deviceName = deviceInfo.getDeviceName();
        valrovexInfo.deviceModel = deviceInfo.getDeviceModel();
        valrovexInfo.customizedModel = deviceInfo.getCustomizedModel();
        valrovexInfo.hardwareVersion = deviceInfo.getHardwareVersion();
        valrovexInfo.NKVersion = deviceInfo.getNKVersion();
        valrovexInfo.modelCode = deviceInfo.getModelCode();
        valrovexInfo.platform = deviceInfo.getPlatform();
        valrovexInfo.account = deviceInfo.getAccount();
        valrovexInfo.password = deviceInfo.getPassword();
        valrovexInfo.encPassword = deviceInfo.getEncPassword();
        valrovexInfo.sipPort = deviceInfo.getSipPort();
        valrovexInfo.sn = deviceInfo.getSn();
        valrovexInfo.mac = deviceInfo.getMac();
        valrovexInfo.ip = deviceInfo.getIp();
        valrovexInfo.gateway = deviceInfo.getGateway();
        valrovexInfo.netmask = deviceInfo.getNetmask();
        valrovexInfo.isAllowSDRecording = deviceInfo.isAllowSDRecording();
        valrovexInfo.manufactoryType = deviceInfo.getManufactoryType();
        valrovexInfo.paymentTermCode = deviceInfo.getPayment_code();
        // The interfaceName overloads pass 0 and null here, so they never set a display number or
        // an address box IP.
        valrovexInfo.displayNum = mDisplayNum;
        valrovexInfo.addressBoxIP = mAddressBoxIP;
        valrovexInfo.workFolder = mWorkDir;
        valrovexInfo.configFolder = mConfigDir;
        valrovexInfo.logFolder = mLogDir;
        valrovexInfo.internalCallDisable = internalCallDisable;
        valrovexInfo.standardSipDisable = standardSipDisable;
        valrovexInfo.internalBcDisable = internalBcDisable;
        valrovexInfo.hardwareInterfaceDisable = hardwareInterfaceDisable;
        // Uses the static Build.MANUFACTURER check, not the DeviceInfo.isValrovexDevice() used
        // above.
        valrovexInfo.isThirdPlatform = !isValrovexDevice;
        // The state check happens only inside this call. If a second init arrives while
        // INITIALIZED, mContext, mDisplayNum, mAddressBoxIP, the device type and the directories
        // above have already changed, but the first mValrovexDeviceInfo is kept.
        init(context, valrovexInfo);
    }


    public void init(Context context, ValrovexDeviceInfo valrovexDeviceInfo) {

        // Accepted only from UNINITIALIZED. From INITIALIZED, STARTED or STOPPED it returns
        // without calling nativeSetup.
        if (!switchIntercomState(INITIALIZED)) {
            return;
        }


        // nativeSetup runs first, and the state becomes INITIALIZED only after the info object is
        // stored, so start always finds mValrovexDeviceInfo set.
        nativeSetup();

        mContext = context.getApplicationContext();

        mValrovexDeviceInfo = valrovexDeviceInfo;

        setIntercomState(INITIALIZED);
    }

    public void init(Context context, int deviceType) {
        init(context, deviceType, null);
    }

    public void init(Context context, int deviceType, String interfaceName) {
        DeviceInfo deviceInfo;
        // With no interface name, the device info is used as read. Otherwise a copy is built whose
        // addresses come from the named interface.
        if (TextUtils.isEmpty(interfaceName)) {
            deviceInfo = DeviceInfo.GetDeviceInfo(context);
        } else {
            // Fields go into a fresh DeviceInfo so that the interface-specific addresses below
            // overwrite the copy, leaving deviceInfo1 unchanged.
            DeviceInfo deviceInfo1 = DeviceInfo.GetDeviceInfo(context);
            deviceInfo = new DeviceInfo();
            deviceInfo.setAllowSDRecording(deviceInfo1.isAllowSDRecording());
            deviceInfo.setEnableDHCP(deviceInfo1.isEnableDHCP());
            deviceInfo.setLevelOneMaster(deviceInfo1.isLevelOneMaster());
            deviceInfo.setSDKEnabled(deviceInfo1.isSDKEnabled());
            deviceInfo.setGoodLicense(deviceInfo1.isGoodLicense());
            deviceInfo.setRooted(deviceInfo1.isRooted());
            deviceInfo.setAllowRoot(deviceInfo1.isAllowRoot());
            deviceInfo.setNKVersion(deviceInfo1.getNKVersion());
            deviceInfo.setWifiMac(deviceInfo1.getWifiMac());
            deviceInfo.setEncPassword(deviceInfo1.getEncPassword());
            deviceInfo.setMac(deviceInfo1.getMac());
            deviceInfo.setConfigOK(deviceInfo1.getConfigOK());
            deviceInfo.setDns1(deviceInfo1.getDns1());
            deviceInfo.setDeviceModel(deviceInfo1.getDeviceModel());
            deviceInfo.setDeviceName(deviceInfo1.getDeviceName());
            deviceInfo.setDns2(deviceInfo1.getDns2());
            deviceInfo.setGateway(deviceInfo1.getGateway());
            deviceInfo.setIp2(deviceInfo1.getIp2());
            deviceInfo.setPassword(deviceInfo1.getPassword());
            deviceInfo.setThirdPartyAuthorization(deviceInfo1.getThirdPartyAuthorization());
            deviceInfo.setThirdParty(deviceInfo1.getThirdParty());
            deviceInfo.setNetmask(deviceInfo1.getNetmask());
            deviceInfo.setSn(deviceInfo1.getSn());
            deviceInfo.setLicense(deviceInfo1.getLicense());
            deviceInfo.setHardwareID(deviceInfo1.getHardwareID());
            deviceInfo.setPlatform(deviceInfo1.getPlatform());
            deviceInfo.setIp(deviceInfo1.getIp());
            deviceInfo.setHardwareVersion(deviceInfo1.getHardwareVersion());
            deviceInfo.setCustomizedModel(deviceInfo1.getCustomizedModel());
            deviceInfo.setAccount(deviceInfo1.getAccount());
            deviceInfo.setDeviceRegType(deviceInfo1.getDeviceRegType());
            deviceInfo.setSipPort(deviceInfo1.getSipPort());
            deviceInfo.setNetworkType(deviceInfo1.getNetworkType());
            deviceInfo.setManufactoryType(deviceInfo1.getManufactoryType());

            // Points NetUtils at the named interface to read its addresses. Each value replaces
            // the copied one only when it is non-empty, so a missing address keeps the one from
            // GetDeviceInfo. The interface name is then set back to "eth0", whatever it held
            // before.
            NetUtils instance = NetUtils.getInstance(context);
            instance.setEthernetIFaceName(interfaceName);
            if (!(TextUtils.isEmpty(instance.getEthernetIP()))) deviceInfo.setIp(instance.getEthernetIP());
            if (!(TextUtils.isEmpty(instance.getEthernetNetMask()))) deviceInfo.setNetmask(instance.getEthernetNetMask());
            if (!(TextUtils.isEmpty(instance.getEthernetGateWay()))) deviceInfo.setGateway(instance.getEthernetGateWay());
            instance.setEthernetIFaceName("eth0");
        }
       // displayNum 0 and a null address box IP, so start skips Setting.setAddrManagerIP for
       // devices set up through this path.
       init(context, deviceInfo, deviceType, 0, null);
    }

    public void initMaster(Context context) {
        init(context, DEVICE_TYPE_MASTER);
    }

    public void initMaster(Context context, String interfaceName) {
        init(context, DEVICE_TYPE_MASTER, interfaceName);
    }

    public void initSlave(Context context) {
        init(context, DEVICE_TYPE_SLAVE);
    }

    public void initSlave(Context context, String interfaceName) {
        init(context, DEVICE_TYPE_SLAVE, interfaceName);
    }
    /**
     * initPhoneAgent and initPhone take the caller's DeviceInfo as is. They are the only entry
     * points here that pass a display number and an address box IP.
     */
    public void initPhoneAgent(Context mContext, DeviceInfo info, int displayNum, String ip) {
        init(mContext, info, DEVICE_TYPE_MASTER, displayNum, ip);
    }
    public void initPhone(Context mContext, DeviceInfo info, int displayNum, String ip) {
        init(mContext, info, DEVICE_TYPE_SLAVE, displayNum, ip);
    }
    /**
     * Passing true schedules the flush 25000 ms later on a Handler bound to the calling thread's
     * Looper, so it must be called on a thread that has one. start creates the cache only if the
     * flag is already true, so call this before start. If it is set later, nothing is cached, and
     * the timer only clears the flag.
     */
    public void setStartCacheEvent(boolean startCacheEvent) {
        this.startCacheEvent = startCacheEvent;
        if (startCacheEvent) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    stopCacheEventAndSendMessage();
                }
            }, 25000);
        }
    }

    public boolean isStartCacheEvent() {
        return startCacheEvent;
    }

    private ICameraRefresh cameraDeviceRefresh;
    public interface ICameraRefresh {
        public void onCameraRefresh();
    }
    public void setCameraDeviceRefresh(ICameraRefresh cameraDeviceRefresh) {
        this.cameraDeviceRefresh = cameraDeviceRefresh;
    }

    private boolean innerHandleNetworkChange = true;

    public void setInnerHandleNetworkChange(boolean enable) {
        this.innerHandleNetworkChange = enable;
    }

    public void start() throws Exception {
        if (!switchIntercomState(STARTED)) {
            Log.e(TAG, "The intercom server is stared, not repeat it");
            return;
        }
        // The handler uses the calling thread's Looper if there is one, otherwise the main Looper.
        // The start notification is scheduled only here, so with a custom handler or a
        // NativeEventCallback, onStartComplete is never triggered by this path.
        if (mEventHandler == null && mNativeEventCallback == null) {
            Looper looper;
            if ((looper = Looper.myLooper()) != null) {
                mEventHandler = new EventHandler(this, looper);
            } else {
                mEventHandler = new EventHandler(this, Looper.getMainLooper());
            }
            if (startListener != null) {
                // Message 3 is EVENT_START_NOTIFY. With startTimeOut 10000, onStartComplete runs
                // after 10 s unless event 323 arrives first; if 323 comes at 2 s, the pending
                // message is removed and sent at once.
                mEventHandler.sendEmptyMessageDelayed(3, startListener.startTimeOut());
            }
        }

        // Prepares camera 0. A stream error resets the main USB camera through Media. A refresh
        // makes native code rescan video devices and then informs cameraDeviceRefresh, if set.
        CameraInstance cameraInstance = CameraInstance.GetInstance(0);
        CameraInstance.SetContext(mContext);
        cameraInstance.init();
        CameraInstance.SetStreamErrCallback(error -> Media.resetMainUsbCamera());
        CameraInstance.SetRefreshCameraCallback(new CameraInstance.RefreshCamera() {
            @Override
            public void onRefresh(int cameraID, int cameraMode) {

                Media.nativeRefreshVidDev();
                if (cameraDeviceRefresh != null) {
                    cameraDeviceRefresh.onCameraRefresh();
                }
            }
        });
        CameraInstance.SetContext(mContext);
        // Needs mValrovexDeviceInfo from init. The state check above ensures start only follows
        // INITIALIZED or STOPPED.
        nativeStart(mValrovexDeviceInfo);
        Log.i(TAG, "start: mValrovexDeviceInfo " + mValrovexDeviceInfo);
        isStarted = true;

        //这两种型号不查询是否需要恢复出厂设置
        restoreFactory = !("NLV-H-ADR".equals(mValrovexDeviceInfo.getDeviceModel())
                || "NB-H-ADR".equals(mValrovexDeviceInfo.getDeviceModel())) && Setting.nativeNeedRestoreFactorySetting();
        Log.d("ValrovexIntercom", "start: " + restoreFactory);
        if (mAddressBoxIP != null) {
            Setting.setAddrManagerIP(mAddressBoxIP);
        }
        if (isStartCacheEvent()) {
            // Capacity 50. offer returns false once the deque is full, so cached events beyond 50
            // are lost from the replay but are still delivered normally.
            cacheBlockDeque = new LinkedBlockingDeque<>(50);
        }
        if (innerHandleNetworkChange) {
            // Listens for networks with internet capability; handleNetwork then narrows this down
            // to the Ethernet link that matches the configured IP. stop unregisters the callback.
            networkChangeCallback = new NetworkChangeCallback();
            ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkRequest request = new NetworkRequest.Builder()
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .build();
            connectivityManager.registerNetworkCallback(request, networkChangeCallback);
        }
        // Set last, so if any step above throws, the state stays INITIALIZED or STOPPED and start
        // can be attempted again.
        setIntercomState(STARTED);
    }
    private IStartListener startListener;
    public interface IStartListener {
        public long startTimeOut();
        public void onStartComplete();
    }
    public void start(IStartListener startListener) throws Exception {
        // The listener stays stored after start returns, so a later start() without a listener
        // still schedules the start notification with it.
        this.startListener = startListener;
        start();
    }
    public boolean isRestoreFactory() {
        return restoreFactory;
    }

    /**
     * 网络变化
     */
    protected void networkChange() {
        // Sends the addresses captured at init, not the current ones, and only while started.
        // Failures are logged and swallowed.
        if (isStarted) {
            try {
                nativeNetworkChange(mValrovexDeviceInfo.getIp(),
                        mValrovexDeviceInfo.getMac(),
                        mValrovexDeviceInfo.getNetmask(),
                        mValrovexDeviceInfo.getGateway());
            } catch (Exception e) {
                Log.e(TAG, "NetworkStart: ", e);
            }
        }
    }
    public NetInfoCallBack mNetInfoCallBack;
    public void setNetInfoCallBack(NetInfoCallBack mNetInfoCallBack) {
        this.mNetInfoCallBack = mNetInfoCallBack;
    }

    public interface NetInfoCallBack {
        NetBean getCurNetInfo();
    }

    /**
     * Passes the given addresses straight to native code without checking isStarted.
     * mValrovexDeviceInfo is not updated, so a later networkChange or Ethernet callback sends the
     * init-time addresses again.
     */
    public void restartNetwork(String ip, String mac, String netmask, String gateway) {
        try {
            nativeNetworkChange(ip, mac, netmask, gateway);
        } catch (Exception e) {
            Log.e(TAG, "NetworkReStart: ", e);
        }
    }

    public void stop() throws Exception {
        Log.d("sipService", "stop1  "  + mIntercomState);
        // Accepted only from STARTED.
        if (!switchIntercomState(STOPPED)) {
            return;
        }
        Log.d("sipService", "stop1-  "  + mIntercomState);
        // A failure in nativeStop is only logged. Teardown continues, so the network callback is
        // unregistered and the state still becomes STOPPED.
        try {
            nativeStop();
        } catch (Exception e) {
            Log.d("sipService", "stop2 error "  + e.getMessage());
        }
        Log.d("sipService", "stop2  "  + mIntercomState);
        isStarted = false;
        try {
            if  (networkChangeCallback != null) {
                ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                connectivityManager.unregisterNetworkCallback(networkChangeCallback);
            }
        } catch (Exception e) {
            Log.d("sipService", "stop error" + e.getMessage());
            e.printStackTrace();
        }

        if (networkReceiver != null) {
            mContext.unregisterReceiver(networkReceiver);
        }
        Log.d("sipService", "stop" );
        setIntercomState(STOPPED);
    }

    public void release() {
        // Accepted only from INITIALIZED or STOPPED. A started intercom must be stopped before
        // nativeRelease can run.
        if (!switchIntercomState(UNINITIALIZED)) {
            return;
        }
        nativeRelease();
        setIntercomState(UNINITIALIZED);
    }

    public void setRunMode(int mode) {
        // Forwarded to native code with no lifecycle check.
        nativeSetRunMode(mode);
    }

    public boolean isInternalCallDisable() {
        return internalCallDisable;
    }

    public void setInternalCallDisable(boolean internalCallDisable) {
        this.internalCallDisable = internalCallDisable;
    }

    public boolean isStandardSipDisable() {
        return standardSipDisable;
    }

    public void setStandardSipDisable(boolean standardSipDisable) {
        this.standardSipDisable = standardSipDisable;
    }

    public boolean isInternalBcDisable() {
        return internalBcDisable;
    }

    public void setInternalBcDisable(boolean internalBcDisable) {
        this.internalBcDisable = internalBcDisable;
    }

    public boolean isHardwareInterfaceDisable() {
        return hardwareInterfaceDisable;
    }

    public void setHardwareInterfaceDisable(boolean hardwareInterfaceDisable) {
        this.hardwareInterfaceDisable = hardwareInterfaceDisable;
    }

    public void setWorkDir(String workDir) {
        mWorkDir = workDir;
    }

    public void setConfigDir(String configDir) {
        mConfigDir = configDir;
    }

    public void setLogDir(String logDir) {
        mLogDir = logDir;
    }

    protected void setDeviceType(final int deviceType) {
        mDeviceType = deviceType;
    }

    //获取事件管理者
    public BaseEventManager getEventManager() {
        return mEventManager;
    }

    public void setEventManager(BaseEventManager eventManager) {
        mEventManager = eventManager;
    }

    public BaseDeviceManager getDeviceManager() { return mDeviceManager; }

    public void setDeviceManager(BaseDeviceManager deviceManager) { mDeviceManager = deviceManager; }

    public BaseTalkManager getTalkManager() {
        return mTalkManager;
    }

    public void setTalkManager(BaseTalkManager talkManager) {
        mTalkManager = talkManager;
    }

    public BaseInfoManager getInfoManager() {
        return mInfoManager;
    }

    public void setInfoManager(BaseInfoManager infoManager) {
        mInfoManager = infoManager;
    }

    public BaseReportManager getReportManager() {
        return mReportManager;
    }

    public void setReportManager(BaseReportManager reportManager) {
        mReportManager = reportManager;
    }

    public BaseStateManager getStateManager() {
        return mStateManager;
    }

    public void setStateManager(BaseStateManager stateManager) {
        mStateManager = stateManager;
        // Refreshes the network state straight away with mContext. Before init, mContext is still
        // null and is passed as is.
        if (mStateManager != null) {
            mStateManager.updateNetworkState(mContext);
        }
    }

    public BaseBroadcastManager getBroadcastManager() {
        return mBroadcastManager;
    }

    public void setBroadcastManager(BaseBroadcastManager broadcastManager) {
        mBroadcastManager = broadcastManager;
    }

    public BaseSipManager getSipManager() {
        return mSipManager;
    }

    public void setSipManager(BaseSipManager sipManager) {
        mSipManager = sipManager;
    }

    public BaseMultiTalkManager getMultiTalkManager() {
        return mMultiTalkManager;
    }

    public void setMultiTalkManager(BaseMultiTalkManager multiTalkManager) {
        this.mMultiTalkManager = multiTalkManager;
    }

    public BaseGatewayTalkManager getGatewayTalkManager() {
        return mGatewayTalkManager;
    }

    public void setGatewayTalkManager(BaseGatewayTalkManager gatewayTalkManager) {
        mGatewayTalkManager = gatewayTalkManager;
    }

    public void setEventCallback(EventCallback eventCallback) {
        mEventCallback = eventCallback;
    }

    /**
     * mediaType is not used. The render string comes from the ITranferCallBack for cameraID, or an
     * empty string when no callback is set.
     */
    private String OnCallMediaRender(int mediaType, int cameraID) {
        if (mVisitCallBack != null) {
            return mVisitCallBack.getRender(cameraID);
        }
        return "";
    }

    private void postEventFromNative2(final Event eventObj) {
        // A NativeEventCallback takes priority and receives all eight fields. The handler, the
        // start notification and the event cache are then bypassed completely.
        if (mNativeEventCallback != null) {
            mNativeEventCallback.onNativeEvent(eventObj.id, eventObj.param1, eventObj.areaID, eventObj.devRegType,
                    eventObj.param2, eventObj.mineType, eventObj.encoding, eventObj.param3);
            return;
        }
        if (mEventHandler == null) {
            return;
        }

        // A new Event is built from eventObj's fields, and the handler carries that copy.
        Event event = new Event(eventObj.id, eventObj.param1, eventObj.areaID, eventObj.devRegType, eventObj.param2, eventObj.mineType, eventObj.encoding, eventObj.param3);
        // While the start notification is still pending, event 323 replaces it with an immediate
        // one and is not dispatched as a normal event. Once message 3 has fired, hasMessages is
        // false, so later 323 events are dispatched like any other.
        if (event.id == 323 && startListener != null && mEventHandler.hasMessages(3)) {
            mEventHandler.removeMessages(3);
            mEventHandler.sendEmptyMessage(3);
            return;
        }
        final Message msg = mEventHandler.obtainMessage(EVENT_CALLBACK, eventObj.id, eventObj.param1, event);
        // Events 81 and 98 run handleMessage synchronously on the calling thread. All other events
        // are queued and handled on the handler's Looper thread.
        if (eventObj.id == 81 || eventObj.id == 98) {
            mEventHandler.handleMessage(msg);
        }else {
            mEventHandler.sendMessage(msg);
        }
        // The field is read once so the null check and the offer use the same deque, even if
        // stopCacheEventAndSendMessage clears the field in between.
        LinkedBlockingDeque<Message> deque = cacheBlockDeque;
        // Events 10 and 11 get a second Message carrying the same Event. During caching they are
        // delivered twice: once now and once when the cache is flushed.
        if (isStartCacheEvent() && isCacheEventID(eventObj.id) && deque != null) {
            Message cacheEventMessage = mEventHandler.obtainMessage(EVENT_CALLBACK, eventObj.id, eventObj.param1, event);
            deque.offer(cacheEventMessage);
        }
    }
    /**
     * 由native层调用,分发事件
     * @param id
     * @param param1
     * @param areaID
     * @param devRegType
     * @param param2
     */
    private void postEventFromNative(int id, int param1, int areaID, int devRegType, Object param2) {
        // Same dispatch as postEventFromNative2, but with only five values. The native callback
        // and the Event receive null for mineType, encoding and param3.
        if (mNativeEventCallback != null) {
            mNativeEventCallback.onNativeEvent(id, param1, areaID, devRegType, param2, null, null, null);
            return;
        }

        //mNativeEventCallback为null
        if (mEventHandler == null) {
            return;
        }

        Event event = new Event(id, param1, areaID, devRegType, param2, null, null, null);
        if (event.id == 323 && startListener != null && mEventHandler.hasMessages(3)) {
            mEventHandler.removeMessages(3);
            mEventHandler.sendEmptyMessage(3);
            return;
        }
        final Message msg = mEventHandler.obtainMessage(EVENT_CALLBACK, id, param1, event);
        if (id == 81 || id == 98) {
            mEventHandler.handleMessage(msg);
        }else {
            mEventHandler.sendMessage(msg);
        }

        LinkedBlockingDeque<Message> deque = cacheBlockDeque;
        if (isStartCacheEvent() && isCacheEventID(id) && deque != null ) {
            Message cacheEventMessage = mEventHandler.obtainMessage(EVENT_CALLBACK, id, param1, event);
            deque.offer(cacheEventMessage);
        }
    }

    /**
     * Replays cached messages in arrival order onto the handler, then drops the deque and clears
     * the flag, so no further events are cached. The deque only fills while mEventHandler is
     * non-null, which the sendMessage loop relies on.
     */
    public void stopCacheEventAndSendMessage() {
        if (cacheBlockDeque != null) {
            Message message;
            while ((message = cacheBlockDeque.poll()) != null) {
                mEventHandler.sendMessage(message);
            }
            cacheBlockDeque.clear();
            cacheBlockDeque = null;
        }
        setStartCacheEvent(false);
    }

    public Handler getEventHandler() {
        return mEventHandler;
    }

    public void setEventHandler(Handler handler) {
        mEventHandler = handler;
    }

    public interface NativeEventCallback {
        void onNativeEvent(int eventId, int eventParam, int areaID, int eventSubParam, Object eventObj, String msgInfo, String mmtType, byte[] param);
    }

    /**
     * Only event ids 10 and 11 are kept in the start-up cache.
     */
    private boolean isCacheEventID(int id){
        return id == 10 ||  id == 11;
    }

    private NativeEventCallback mNativeEventCallback;

    public void setNativeEventCallback(NativeEventCallback nativeEventCallback) {
        mNativeEventCallback = nativeEventCallback;
    }

    public void setITransferCallBack(ITranferCallBack iTranferCallBack) {
        mVisitCallBack = iTranferCallBack;
    }

    public void setAddressBoxRegisterCallback(AddressBoxRegisterCallback registerCallback) {
        mRegisterCallback = registerCallback;
    }

    public native static int nativeSetTriageEnable(int enable) throws Exception;

    public native static int nativeNotifyCallTransferNew(int extensionID, int destAreaID, int destExtensionID, int devID, int callType, int descLength) throws Exception;

    public native static int nativeSendDescToExtn(int extensionID, int length, String desc) throws Exception;

    public native static int nativeCutOffCurrCall(int mediaType, int extensionID, int phoneCode) throws Exception;

    private NetworkChangeCallback networkChangeCallback = null;

    public OnNetworkConnectivityChanged getOnNetworkConnectivityChanged() {
        return onNetworkConnectivityChanged;
    }

    public void setOnNetworkConnectivityChanged(OnNetworkConnectivityChanged onNetworkConnectivityChanged) {
        this.onNetworkConnectivityChanged = onNetworkConnectivityChanged;
    }

    public interface OnNetworkConnectivityChanged {
        void onChanged(Context context, Intent intent);
    }
    private OnNetworkConnectivityChanged onNetworkConnectivityChanged;

    /**
     * An inner class, so it reads the outer instance's callbacks and managers at dispatch time.
     * Callbacks registered after start still receive later events.
     */
    private class EventHandler extends Handler {
        protected ValrovexIntercom mIntercom;

        public EventHandler(ValrovexIntercom intercom, Looper looper) {
            super(looper);
            mIntercom = intercom;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case EVENT_CALLBACK: {
                    // Each event goes, in order, to mEventCallback, to the event manager with the
                    // owning intercom, to mRegisterCallback with the event id as its state, and to
                    // dynamicEventCallback. Any of them may be null.
                    Event event = (Event) msg.obj;
                    if (mEventCallback != null) {
                        mEventCallback.onEvent(event);
                    }
                    if (mEventManager != null) {
                        mEventManager.onEvent(mIntercom, event);
                    }
                    if (mRegisterCallback != null) {
                        mRegisterCallback.onRegisterCallback(event.id);
                    }
                    if (dynamicEventCallback != null) dynamicEventCallback.onEvent(event);
                    break;
                }
                case EVENT_RECEIVE_SIP_MESSAGE: {
                    // Expects msg.obj to be a SipMessage; a null mSipManager means the message is
                    // ignored.
                    SipMessage sipMessage = (SipMessage) msg.obj;
                    if (mSipManager != null) {
                        mSipManager.onReceiveSipMessage(sipMessage);
                    }
                    break;
                }
                case EVENT_START_NOTIFY: {
                    // Reached either after the startTimeOut delay or early through event 323. The
                    // delayed message is removed in that case, so the listener runs once per
                    // start.
                    if (startListener != null) {
                        startListener.onStartComplete();
                    }
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }

    public void unregisterReceiver() {
        // Only unregisters when networkReceiver has been set.
        if(null != mContext && mContext!=null && networkReceiver!=null){
            Log.i(TAG, "ValrovexIntercom unregisterReceiver: networkReceiver ");
            mContext.unregisterReceiver(networkReceiver);
        }
    }

    private NetworkReceiver networkReceiver;

    /**
     * A static receiver that reaches the intercom through GetInstance. A registered
     * OnNetworkConnectivityChanged replaces the built-in networkChange call. The native
     * network-state notice and the state-manager update below run in both cases.
     */
    public static class NetworkReceiver extends  BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ValrovexIntercom intercom = ValrovexIntercom.GetInstance();
            if (ValrovexIntercom.GetInstance().getOnNetworkConnectivityChanged() != null) {
                ValrovexIntercom.GetInstance().getOnNetworkConnectivityChanged().onChanged(context, intent);
            } else {
                try {
                    if (BaseStateManager.isNetworkAvailable(context)) {
                        intercom.networkChange();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            try {
                // Reports 1 when a network is available and 0 otherwise, each time a broadcast
                // arrives.
                Info.nativeAndroidNoticeNetWorkState(BaseStateManager.isNetworkAvailable(context) ? 1 : 0);
            } catch (Exception e) {
                e.printStackTrace();
            }

            BaseStateManager stateManager = intercom.getStateManager();
            if (stateManager != null) {
                stateManager.updateNetworkState(intercom.getContext());
            }
        }
    }

    static {    //静态加载c库(so库，动态库)
        // The libraries are loaded before any native method is called. Each helper class's
        // nativeInit runs before the instance is built, so the constructor and GetInstance never
        // see an unprepared native layer.
        System.loadLibrary("lb_IPIntercom_android");
        System.loadLibrary("lb_IPIntercom_android_jni");
        nativeInit();

        DoctorNurseInfo.nativeInit();
        PatientInfo.nativeInit();
        Device.nativeInit();
        CallLog.nativeInit();
        SipMessage.nativeInit();
        SipAccount.nativeInit();
        OtherDevInfo.nativeInit();
        Event.nativeInit();
        instance = new ValrovexIntercom();
    }

    private native void nativeSetup();
    private native void nativeStart(ValrovexDeviceInfo valrovexDeviceInfo) throws Exception;
    private native void nativeNetworkChange(String ip, String mac, String netmask, String gateway) throws Exception;
    private native void nativeSetRunMode(int mode);
    private native void nativeStop( ) throws Exception;
    private native void nativeRelease();
    private static native void nativeInit();

    /**
     * With SOURCE retention the annotation is absent from class files and places no check on the
     * values passed.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface IntercomSate{}

    /**
     * Registered by start when innerHandleNetworkChange is true and unregistered by stop. It sends
     * native updates only for the Ethernet network whose IPv4 address matches the configured IP.
     */
    public class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {

        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            handleNetwork(network);
        }

        @Override
        public void onLost(Network network) {
            super.onLost(network);
            // Only the network recorded by handleNetwork counts. Losing any other network sends
            // nothing to native code.
            if(network.equals(NetworkHelper.mNetwork)) {
                try {
                    Info.nativeAndroidNoticeNetWorkState(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * A network is used only if it is Ethernet and its first IPv4 address equals the IP stored
         * at init. Wi-Fi, a different address, or no IPv4 address at all means it is ignored. On a
         * match, the network is recorded for onLost, the stored addresses go to native code, and
         * state 1 is reported.
         */
        private void handleNetwork(Network network) {
            ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(network);
            LinkProperties linkProperties = connectivityManager.getLinkProperties(network);
            if(nc != null &&
                    linkProperties != null
                    && nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)){
              Optional<LinkAddress> optional = linkProperties.getLinkAddresses()
                        .stream()
                        .filter(linkAddress -> linkAddress.getAddress() instanceof Inet4Address)
                        .findFirst();

              // Null when the link has no IPv4 address; the equals check below is then false, so
              // the network is skipped.
              String address = optional.map(linkAddress -> linkAddress.getAddress().getHostAddress()).orElse(null);

              if(mValrovexDeviceInfo.getIp().equals(address)) {
                  NetworkHelper.mNetwork = network;
                  Log.i(TAG, "Ethernet connection detected " + address);
                  try {
                      nativeNetworkChange(mValrovexDeviceInfo.getIp(),
                              mValrovexDeviceInfo.getMac(),
                              mValrovexDeviceInfo.getNetmask(),
                              mValrovexDeviceInfo.getGateway());
                  } catch (Exception e) {
                      e.printStackTrace();
                  }
                  try {
                      Info.nativeAndroidNoticeNetWorkState(1);
                  } catch (Exception e) {
                      e.printStackTrace();
                  }
              }

            }
        }
    }


}
