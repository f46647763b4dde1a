package com.valrovex.base;

public final class R {
  private R() {}

  public static final class string {
    public static int account_period_tip = 2131886121;
    public static int app_ipconflict_toast_tip = 2131886240;
    public static int app_ipconflictdialog_title = 2131886241;
    public static int base_cancel = 2131886244;
    public static int base_confirm = 2131886245;
    public static int base_tip = 2131886251;
    public static int bed_extension = 2131886252;
    public static int camera = 2131886282;
    public static int cell_doorway_machine = 2131886284;
    public static int cell_intelligent_terminal = 2131886285;
    public static int console_product_name = 2131886305;
    public static int default_gateway = 2131886583;
    public static int detain_doorway_machine = 2131886590;
    public static int help_monitor_intercom = 2131886636;
    public static int info_hint_empty = 2131886650;
    public static int interactive_machine = 2131886651;
    public static int ip_address = 2131886652;
    public static int ip_host = 2131886653;
    public static int ipconflictdialog_verification = 2131886654;
    public static int ipconflictdialog_verification_later = 2131886655;
    public static int lb_dialog_stop = 2131886661;
    public static int lb_dialog_sure = 2131886662;
    public static int lcd_alarm = 2131886663;
    public static int lcd_bedclean = 2131886664;
    public static int lcd_calling = 2131886665;
    public static int lcd_caring = 2131886666;
    public static int lcd_dresschange = 2131886667;
    public static int lcd_infusion = 2131886668;
    public static int lcd_reinforcement = 2131886669;
    public static int medical_terminal = 2131886796;
    public static int network_door_host = 2131886865;
    public static int network_master_10000 = 2131886866;
    public static int network_master_120 = 2131886867;
    public static int network_master_30 = 2131886868;
    public static int network_master_300 = 2131886869;
    public static int network_master_60 = 2131886870;
    public static int network_master_600 = 2131886871;
    public static int network_master_90 = 2131886872;
    public static int network_paging_host = 2131886873;
    public static int network_visual_extension = 2131886874;
    public static int nurse_station_host = 2131886876;
    public static int reboot_dialog_message = 2131886922;
    public static int save = 2131886981;
    public static int serial_number_sn = 2131887000;
    public static int subnet_mak = 2131887027;
    public static int visit_an_extension = 2131887047;
    public static int warning_code = 2131887048;

    private string() {}
  }
}
