package com.valrovex.basemodule;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.valrovex.basemodule";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "appFormat_vivo";
  public static final String BASE_URL = "https://nb.vendor.example/lb-synch/";
  public static final String DOMAIN_NAME="https://nb.vendor.example/";
  public static final String BASE_RESOURCE_API = "https://nb.vendor.example/resource/";
  public static final String BASE_API_IMAGE = "https://doc.nb.vendor.example/";
  public static final String BASE_DEVICE_API = "https://nb.vendor.example/lb-device/";
  public static final String IOT_API = "https://nb.iot.vendor.example/iotServerCloud/";
  public static final String BASE_LOCATIONCARE_URL="https://nb.vendor.example/locationCare/";
  public static final String WEBSOCKET_URL="wss://nb.vendor.example/locationCare/webSocketServer";
  public static final boolean susportVip = false;
  public static final String WECHAT_ID = "YOUR_WECHAT_APP_ID";
  public static final String BUGLY_ID = "YOUR_BUGLY_APP_ID";
  public static final String BAIDU_DATA = "YOUR_BAIDU_APP_KEY";
  public static final String channelName="nb";
  public static final boolean customDingzhi=false;
  public static final boolean havePasswordBox=true;
  public static final boolean haveNotComplete=false;
  public static final boolean isFormal=true;
  public static final boolean haveAiChart=false;
}
