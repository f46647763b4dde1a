/*
 * Holds one device's identity, account, network and folder settings as a mutable bean, and loads
 * the intercom library and runs nativeInit when the class is initialized. Values go in through
 * setters and come out through getters, or through the protected fields for subclasses and package
 * classes. Nothing here validates the values or ties one field to another. A per-process flag
 * records whether the device manufacturer is VALROVEX. toString renders every instance field in
 * one line.
 */
package com.valrovex.intercom;

import android.os.Build;

/**
 * Holds all device info fields
 */

public class ValrovexDeviceInfo {
    static {
        // Static initializers run in textual order, so the load and nativeInit finish before
        // isValrovexDevice below is assigned. If the load throws, the class fails to initialize
        // and each later use of the class throws NoClassDefFoundError.
        System.loadLibrary("lb_IPIntercom_android_jni");
        nativeInit();
    }

    protected static native void nativeInit();

    /**
     * The comparison ignores case, so "Valrovex" also matches. The value is computed once per
     * process, when the class is initialized, and nothing here reassigns it.
     */
    private static boolean isValrovexDevice = "VALROVEX".equalsIgnoreCase(Build.MANUFACTURER);

    /**
     * Static and needs no instance, but the first call still triggers class initialization and
     * therefore the library load.
     */
    public static boolean isValrovexDevice(){ return isValrovexDevice;};

    /**
     * String fields initialized to "" are returned by their getters as empty strings, not null,
     * until set. platform, addressBoxIP and the three folder fields have no initializer and return
     * null until set. Setters accept null, so the "" default does not hold after a setter is
     * called.
     */
    protected String deviceName = "";
    protected String deviceModel = "";
    protected String customizedModel = "";
    protected String hardwareVersion = "";
    protected String NKVersion = "";
    /**
     * Numeric fields start at 0 and booleans at false until a setter runs.
     */
    protected int modelCode;
    protected String platform;
    protected String account = "";
    protected String password = "";
    protected String encPassword = "";
    protected int sipPort;
    protected String sn = "";
    protected String mac = "";
    protected String ip = "";
    protected String gateway = "";
    protected String netmask = "";
    protected boolean isAllowSDRecording;
    protected int manufactoryType;
    protected String paymentTermCode = "";
    protected int displayNum;
    protected String addressBoxIP;
    protected String produceTime = "";
    /**
     * These disable flags, funcDisable and isThirdPlatform have setters but no getters. They can
     * be read only through the protected fields or in toString output.
     */
    protected boolean internalCallDisable = false;
    protected boolean standardSipDisable = false;
    protected boolean internalBcDisable = false;
    protected boolean hardwareInterfaceDisable = false;
    protected int funcDisable = 0;
    protected boolean isThirdPlatform = false;



    protected String workFolder;
    protected String configFolder;
    protected String logFolder;

    protected int maxStartDelay;
    /**
     * Leaves every field at its declared default, so a new instance has empty strings, zeros,
     * false and the null fields listed above.
     */
    public ValrovexDeviceInfo() {
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getCustomizedModel() {
        return customizedModel;
    }

    public void setCustomizedModel(String customizedModel) {
        this.customizedModel = customizedModel;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public String getNKVersion() {
        return NKVersion;
    }

    public void setNKVersion(String NKVersion) {
        this.NKVersion = NKVersion;
    }

    public int getModelCode() {
        return modelCode;
    }

    public void setModelCode(int modelCode) {
        this.modelCode = modelCode;
    }

    public String getPlatform() {
        return platform;
    }

    /**
     * The parameter is named platformName, but it is stored in platform, which getPlatform
     * returns.
     */
    public void setPlatform(String platformName) {
        this.platform = platformName;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEncPassword() {
        return encPassword;
    }

    public void setEncPassword(String encPassword) {
        this.encPassword = encPassword;
    }

    public int getSipPort() {
        return sipPort;
    }

    public void setSipPort(int sipPort) {
        this.sipPort = sipPort;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public String getNetmask() {
        return netmask;
    }

    public void setNetmask(String netmask) {
        this.netmask = netmask;
    }

    public boolean isAllowSDRecording() {
        return isAllowSDRecording;
    }

    /**
     * The setter drops the "is" prefix while the field and getter keep it. The getter
     * isAllowSDRecording returns the field of the same name.
     */
    public void setAllowSDRecording(boolean allowSDRecording) {
        isAllowSDRecording = allowSDRecording;
    }

    public int getManufactoryType() {
        return manufactoryType;
    }

    public void setManufactoryType(int manufactoryType) {
        this.manufactoryType = manufactoryType;
    }

    public String getPaymentTermCode() {
        return paymentTermCode;
    }

    public void setPaymentTermCode(String paymentTermCode) {
        this.paymentTermCode = paymentTermCode;
    }

    public int getDisplayNum() {
        return displayNum;
    }

    public void setDisplayNum(int displayNum) {
        this.displayNum = displayNum;
    }

    public String getAddressBoxIP() {
        return addressBoxIP;
    }

    public void setAddressBoxIP(String addressBoxIP) {
        this.addressBoxIP = addressBoxIP;
    }

    public String getWorkFolder() {
        return workFolder;
    }

    public void setWorkFolder(String workFolder) {
        this.workFolder = workFolder;
    }

    public String getConfigFolder() {
        return configFolder;
    }

    public void setConfigFolder(String configFolder) {
        this.configFolder = configFolder;
    }

    public String getLogFolder() {
        return logFolder;
    }

    public void setLogFolder(String logFolder) {
        this.logFolder = logFolder;
    }

    public int getMaxStartDelay() {
        return maxStartDelay;
    }

    public void setMaxStartDelay(int maxStartDelay) {
        this.maxStartDelay = maxStartDelay;
    }

    public String getProduceTime() {
        return produceTime;
    }

    public void setProduceTime(String produceTime) {
        this.produceTime = produceTime;
    }

    public void setInternalBcDisable(boolean internalBcDisable) {
        this.internalBcDisable = internalBcDisable;
    }

    public void setHardwareInterfaceDisable(boolean hardwareInterfaceDisable) {
        this.hardwareInterfaceDisable = hardwareInterfaceDisable;
    }

    public void setInternalCallDisable(boolean internalCallDisable) {
        this.internalCallDisable = internalCallDisable;
    }

    public void setStandardSipDisable(boolean standardSipDisable) {
        this.standardSipDisable = standardSipDisable;
    }

    public void setFuncDisable(int funcDisable) {
        this.funcDisable = funcDisable;
    }

    /**
     * The parameter name differs from the field, but the value is stored in isThirdPlatform.
     */
    public void setIsThirdPlatform(boolean isThidParty){ this.isThirdPlatform = isThidParty;}

    @Override
    public String toString() {
        // Prints password and encPassword exactly as stored. Fields that are still null print as
        // the text "null".
        return "ValrovexDeviceInfo{" +
                "deviceName='" + deviceName + '\'' +
                ", deviceModel='" + deviceModel + '\'' +
                ", customizedModel='" + customizedModel + '\'' +
                ", hardwareVersion='" + hardwareVersion + '\'' +
                ", NKVersion='" + NKVersion + '\'' +
                ", modelCode=" + modelCode +
                ", platform='" + platform + '\'' +
                ", account='" + account + '\'' +
                ", password='" + password + '\'' +
                ", encPassword='" + encPassword + '\'' +
                ", sipPort=" + sipPort +
                ", sn='" + sn + '\'' +
                ", mac='" + mac + '\'' +
                ", ip='" + ip + '\'' +
                ", gateway='" + gateway + '\'' +
                ", netmask='" + netmask + '\'' +
                ", isAllowSDRecording=" + isAllowSDRecording +
                ", manufactoryType=" + manufactoryType +
                ", paymentTermCode='" + paymentTermCode + '\'' +
                ", produceTime'" + produceTime + '\'' +
                ", internalCallDisable'" + internalCallDisable + '\'' +
                ", standardSipDisable'" + standardSipDisable + '\'' +
                ", internalBcDisable'" + internalBcDisable + '\'' +
                ", hardwareInterfaceDisable'" + hardwareInterfaceDisable + '\'' +
                ", funcDisable'" + funcDisable + '\'' +
                ", isThirdPlatform'" + isThirdPlatform + '\'' +
                ", displayNum=" + displayNum +
                ", addressBoxIP='" + addressBoxIP + '\'' +
                ", workFolder='" + workFolder + '\'' +
                ", configFolder='" + configFolder + '\'' +
                ", logFolder='" + logFolder + '\'' +
                ", maxStartDelay=" + maxStartDelay +
                '}';
    }
}
