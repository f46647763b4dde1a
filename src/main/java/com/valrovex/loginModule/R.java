package com.valrovex.loginModule;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static int splash = 2131231228;


    }

    public static final class mipmap {

        public static int background = 2131689481;
        public static int img_login_delete = 2131689945;
        public static int img_login_launch = 2131689946;
        public static int img_phone_login = 2131689995;
        public static int img_wexin_login = 2131690109;

        private mipmap() {
        }
    }


    public static final class style {
        public static int Theme_xkapp = 2131952308;

        private style() {
        }
    }


}
