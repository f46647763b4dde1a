package com.valrovex.downloadAppModule;

public final class R {
  private R() {}

  public static final class mipmap {
    public static int img_app_update=0x7f0f0132;

    public static int img_have_new_version=0x7f0f01b6;

    public static int img_next_time=0x7f0f01ef;

    public static int img_cancel=0x7f0f0152;

    public static int img_now_install=0x7f0f01f4;

    public static int img_stop_download=0x7f0f0245;

    public static int img_try_again=0x7f0f0259;

    private mipmap() {}
  }
}
