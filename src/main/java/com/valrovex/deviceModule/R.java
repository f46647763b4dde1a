package com.valrovex.devicemodule;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static int img_guide_img1 = 2131232656;

    public static int img_guide_img2 = 2131232657;

    public static int img_nbi_confirm = 2131232658;

    public static int img_nbi_mode = 2131232659;

    private drawable() {
    }
  }

  public static final class string {
    public static int cancelMatch = 2131887457;

    private string() {
    }
  }

  public static final class mipmap {
    public static int icon_circle_yellow_select2 = 2131689565;

    public static int icon_circle_yellow_unselect2 = 2131689567;

    public static int icon_link_wired = 2131689599;

    public static int icon_link_wireless = 2131689600;

    public static int icon_load_small = 2131689603;

    public static int icon_nb_lineless_caller_big = 2131689665;

    public static int icon_scan_tip_1 = 2131689718;

    public static int icon_scan_tip_2 = 2131689719;

    public static int icon_wired_signal = 2131689728;

    public static int icon_wireless_signal = 2131689729;

    public static int img_add_elder_device = 2131689741;

    public static int img_ai_bottom_phone = 2131689748;

    public static int img_arrow_down = 2131689779;

    public static int img_arrow_up = 2131689784;

    public static int img_bind_yuyue_pressure_tip = 2131689789;

    public static int img_crutch_next = 2131689840;

    public static int img_crutch_open = 2131689841;

    public static int img_device_bed_room_sign = 2131689848;

    public static int img_device_choose_elder_head = 2131689851;

    public static int img_device_custom_room_sign = 2131689852;

    public static int img_device_other_position = 2131689860;

    public static int img_device_over_choose = 2131689861;

    public static int img_device_start_choose = 2131689873;

    public static int img_device_wash_room_sign = 2131689877;

    public static int img_gray_right = 2131689903;

    public static int img_green_right = 2131689904;

    public static int img_how_connect_tz6 = 2131689916;

    public static int img_mattress_double = 2131689953;

    public static int img_mattress_install_tip_1 = 2131689954;

    public static int img_mattress_install_tip_2 = 2131689955;

    public static int img_mattress_single = 2131689956;

    public static int img_oring_warn = 2131689980;

    public static int img_pair_button = 2131689982;

    public static int img_pair_device_tip = 2131689983;

    public static int img_pair_door = 2131689984;

    public static int img_pair_gas = 2131689985;

    public static int img_pair_smoke = 2131689986;

    public static int img_pair_water_floor = 2131689987;

    public static int img_pari_tz6 = 2131689988;

    public static int img_qr_code = 2131689997;

    public static int img_red_wrong = 2131690004;

    public static int img_scan_fail = 2131690012;

    public static int img_sugar_tip_icon = 2131690055;

    public static int img_tplink_add_cloud = 2131690065;

    public static int img_tplink_add_linking = 2131690066;

    public static int img_tplink_network_connect = 2131690067;

    public static int img_tplink_network_fail = 2131690068;

    public static int img_tplink_reset = 2131690069;

    public static int img_tplink_wifi_connect_fail = 2131690070;

    public static int img_tplink_wifi_connecting = 2131690071;

    public static int img_tz6_scan = 2131690074;

    public static int img_unbbind_device = 2131690075;

    public static int img_warn = 2131690101;

    public static int img_warn_red = 2131690102;

    public static int img_wifi = 2131690121;

    public static int img_wifi2 = 2131690122;

    public static int img_wifi3 = 2131690123;

    public static int img_wifi_connect = 2131690124;

    public static int img_wireless_device = 2131690125;

    public static int ic_cancel = 2131691408;

    public static int ic_choose_select = 2131691409;

    public static int img_success = 2131691410;

    private mipmap() {
    }
  }
}
