package com.valrovex.guardmodule;

public final class R {
    private R() {}

    public static final class drawable {
        public static int iv_introduction_1 = 0x7f0800a7;

        private drawable() {}
    }

    public static final class string {
        public static int sure_edit = 0x7f1203b6;

        private string() {}
    }

    public static final class mipmap {
        public static int icon_heart_rate_demo = 0x7f0f0480;
        public static int icon_pressure = 0x7f0f00c2;
        public static int image_location = 0x7f0f0104;
        public static int img_corridor_standby2 = 0x7f0f016d;
        public static int add_pictures_btn = 2131689476;
        public static int icon_rubbish = 2131689716;
        public static int img_call_white_list_bg = 2131689809;
        public static int img_circle_refresh = 2131689834;
        public static int img_horn = 2131689915;
        public static int img_loaded = 2131689943;
        public static int img_message_check_flow = 2131689959;
        public static int img_orange_warn = 2131689978;
        public static int img_scan_introduce_1 = 2131690013;
        public static int img_scan_introduce_2 = 2131690014;
        public static int img_white_add_audit = 2131690110;
        public static int img_white_add_fail = 2131690111;
        public static int img_white_audit_fail = 2131690112;
        public static int img_white_del_audit = 2131690113;
        public static int img_white_device_message = 2131690115;
        public static int img_white_success = 2131690118;
        public static int img_white_wait_message = 2131690119;

        private mipmap() {}
    }
}
