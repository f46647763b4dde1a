package com.valrovex.loginModule;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static int eye_open_ic = 2131231744;
        public static int eys_close_ic = 2131231745;
        public static int ic_check_btn_selected = 2131231746;
        public static int ic_check_btn_unselected = 2131231747;
        public static int splash = 2131231228;


    }

    public static final class mipmap {

        public static int arrow_down_gray6 = 2131690496;
        public static int background = 2131689481;
        public static int ic_eye_notsee = 2131690497;
        public static int img_login_delete = 2131689945;
        public static int img_login_launch = 2131689946;
        public static int img_phone_login = 2131689995;
        public static int img_wexin_login = 2131690109;
        public static int yanjing = 2131690498;

        private mipmap() {
        }
    }


    public static final class string {
        public static int input_the_password1 = 2131887360;
        public static int input_the_password2 = 2131887361;

        private string() {
        }
    }


    public static final class style {
        public static int Theme_xkapp = 2131952308;

        private style() {
        }
    }


}
