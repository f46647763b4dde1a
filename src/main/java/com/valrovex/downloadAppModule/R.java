package com.valrovex.downloadAppModule;

public final class R {
  private R() {}

  public static final class mipmap {
    public static int img_app_update=0x7f0f0132;

    public static int img_have_new_version=0x7f0f01b6;

    public static int img_next_time=0x7f0f01ef;

    private mipmap() {}
  }
}
