package com.valrovex.messagemodule;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static int default_error = 2131231229;
  }

  public static final class mipmap {
    public static int call2_btn = 2131689494;

    public static int icon_msg_device = 2131689606;

    public static int icon_msg_exception = 2131689607;

    public static int icon_msg_expense = 2131689608;

    public static int icon_msg_health_report = 2131689609;

    public static int icon_msg_system = 2131689610;

    public static int icon_msg_type_bill = 2131689611;

    public static int icon_msg_type_device_bind = 2131689612;

    public static int icon_msg_type_device_upgrade = 2131689613;

    public static int icon_msg_type_exception = 2131689614;

    public static int icon_msg_type_expiration = 2131689615;

    public static int icon_msg_type_guard = 2131689616;

    public static int icon_msg_type_healthy_report = 2131689617;

    public static int icon_msg_type_notify = 2131689618;

    public static int icon_msg_type_offline = 2131689619;

    public static int icon_msg_type_pay_success = 2131689620;

    public static int icon_msg_type_service = 2131689621;

    public static int icon_msg_type_warn = 2131689622;

    public static int icon_msg_type_warning = 2131689623;

    public static int icon_msg_workorder = 2131689624;

    public static int img_check_aw = 2131689811;

    public static int img_check_power_a3 = 2131689812;

    public static int img_check_power_beacon = 2131689813;

    public static int img_check_power_button = 2131689814;

    public static int img_check_power_button7 = 2131689815;

    public static int img_check_power_door_magnetism = 2131689816;

    public static int img_check_power_fall = 2131689817;

    public static int img_check_power_fall_2 = 2131689818;

    public static int img_check_power_gas = 2131689819;

    public static int img_check_power_life = 2131689820;

    public static int img_check_power_mattress = 2131689821;

    public static int img_check_power_mattress_4g = 2131689822;

    public static int img_check_power_smoke = 2131689823;

    public static int img_check_power_t5 = 2131689824;

    public static int img_check_power_t6 = 2131689825;

    public static int img_check_power_t7 = 2131689826;

    public static int img_check_power_t8 = 2131689827;

    public static int img_check_power_third_gas = 2131689828;

    public static int img_check_power_third_smoke = 2131689829;

    public static int img_check_power_tz = 2131689830;

    public static int img_check_power_water_logging = 2131689831;

    public static int img_check_power_water_third_logging = 2131689832;

    public static int img_orange_arrow_down = 2131689975;

    public static int img_orange_arrow_up = 2131689976;

    public static int img_sign_man = 2131690025;

    public static int img_sign_woman = 2131690026;

    public static int img_star = 2131690051;

    public static int img_star_gray = 2131690052;

    public static int img_video_end = 2131690080;

    public static int img_video_start = 2131690081;

    public static int img_work_service_care = 2131690126;

    public static int img_work_service_help = 2131690127;

    private mipmap() {
    }
  }
}
