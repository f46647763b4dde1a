package com.valrovex.mymodule;

public final class R {
  private R() {}

  public static final class drawable {
    public static int shape_round_white = 2131231206;

    public static int shape_round_yellow = 2131231207;

    private drawable() {}
  }

  public static final class string {
    public static int saveConfig = 2131887456;

    public static int res_desc_start_time = 2131887584;

    public static int res_desc_stop_time = 2131887585;

    public static int res_device_vendor_title_leave_bed_alarm1 = 2131887586;

    public static int res_device_vendor_title_leave_bed_alarm2 = 2131887587;

    public static int res_device_vendor_config_seat_to_long_notice = 2131887588;

    private string() {}
  }

  public static final class id {
    public static int deviceImage = 2131296546;

    public static int iconImage = 2131296678;

    public static int imageElderBackGround = 2131296699;

    public static int ll_tips = 2131296820;

    public static int tvTips = 2131297261;

    private id() {}
  }

  public static final class layout {
    public static int layout_family_map_info_view = 2131493001;

    public static int layout_find_device_view = 2131493002;

    private layout() {}
  }

  public static final class mipmap {
    public static int open = 2131691425;

    public static int close = 2131691426;

    public static int close_2 = 2131691427;

    public static int right = 2131691428;

    public static int icon_add_success = 2131689533;

    public static int icon_app_icon = 2131689535;

    public static int icon_cancel_red = 2131689542;

    public static int icon_delete_keyborad = 2131689569;

    public static int icon_device_white = 2131689581;

    public static int icon_door_lock = 2131689589;

    public static int icon_edit = 2131689590;

    public static int icon_edit_white = 2131689591;

    public static int icon_finger_print = 2131689593;

    public static int icon_ic_card = 2131689597;

    public static int icon_linker_white = 2131689602;

    public static int icon_look_black = 2131689604;

    public static int icon_my_vip_right_alarm = 2131689625;

    public static int icon_my_vip_right_guard_24 = 2131689626;

    public static int icon_my_vip_right_price = 2131689627;

    public static int icon_sure_blue = 2131689721;

    public static int img_120_bus = 2131689738;

    public static int img_address_map_location = 2131689745;

    public static int img_alarm_sign1 = 2131689766;

    public static int img_ali_pay_sign = 2131689773;

    public static int img_ambulance2 = 2131689775;

    public static int img_amplify = 2131689776;

    public static int img_bg_vip_right = 2131689786;

    public static int img_call_sos = 2131689808;

    public static int img_crown = 2131689839;

    public static int img_custom_deal = 2131689842;

    public static int img_custom_not_deal = 2131689843;

    public static int img_device_setting_question = 2131689864;

    public static int img_elder_list_bg = 2131689894;

    public static int img_gas_alarm_icon = 2131689902;

    public static int img_have_done = 2131689909;

    public static int img_in_fence_alarm = 2131689919;

    public static int img_item1_1 = 2131689921;

    public static int img_item1_2 = 2131689922;

    public static int img_item1_3 = 2131689923;

    public static int img_item1_4 = 2131689924;

    public static int img_item1_5 = 2131689925;

    public static int img_item1_6 = 2131689926;

    public static int img_item_1 = 2131689927;

    public static int img_item_2 = 2131689928;

    public static int img_item_3 = 2131689929;

    public static int img_item_4 = 2131689930;

    public static int img_item_5 = 2131689931;

    public static int img_item_6 = 2131689932;

    public static int img_long_time_not_close_icon = 2131689947;

    public static int img_long_time_not_open_icon = 2131689948;

    public static int img_masking = 2131689952;

    public static int img_my_vip_date_bg = 2131689962;

    public static int img_nbsb_app_logo = 2131689965;

    public static int img_open_track_gray = 2131689974;

    public static int img_orange_choose = 2131689977;

    public static int img_out_fence_alarm = 2131689981;

    public static int img_reinforcements = 2131690006;

    public static int img_shrink = 2131690024;

    public static int img_smoke_alarm_icon = 2131690034;

    public static int img_sos_breathe_abnormal = 2131690037;

    public static int img_sos_breathe_pause = 2131690038;

    public static int img_sos_fall_alarm = 2131690039;

    public static int img_sos_hand = 2131690040;

    public static int img_sos_heart_rate_abnormal = 2131690041;

    public static int img_sos_house_no_live_activity = 2131690042;

    public static int img_sos_in_bed_not_move = 2131690043;

    public static int img_sos_leave_bed = 2131690044;

    public static int img_sos_long_time_not_move = 2131690045;

    public static int img_sos_sign_abnormal = 2131690046;

    public static int img_sos_soak = 2131690047;

    public static int img_sos_toilet_detention = 2131690048;

    public static int img_sos_toilet_not_move = 2131690049;

    public static int img_switch_close = 2131690058;

    public static int img_switch_open = 2131690059;

    public static int img_time_clock = 2131690061;

    public static int img_vip_1 = 2131690083;

    public static int img_vip_2 = 2131690084;

    public static int img_vip_bg2 = 2131690086;

    public static int img_vip_logo = 2131690090;

    public static int img_vip_presented2 = 2131690092;

    public static int img_vip_sign2 = 2131690093;

    public static int img_vip_sign_small2 = 2131690094;

    public static int img_vip_warn_tip = 2131690095;

    public static int img_weixin_pay = 2131690105;

    public static int img_wif_familly = 2131690120;

    public static int jinhua_login_logo = 2131690130;

    private mipmap() {}
  }
}
