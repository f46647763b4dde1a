package com.valrovex.recordmodule;

public final class R {

    public static final class mipmap {
        public static int nursing_home = 0x7f0f0294;
        public static int img_health_default = 0x7f0f01b8;

        public static int health_sign = 0x7f0f0035;

        public static int healthy_classroom = 0x7f0f0036;

        public static int square_dancing = 0x7f0f02a3;

        public static int health_banner = 0x7f0f0034;

        public static int door_to_door_services = 0x7f0f0027;

        public static int img_health_icon = 0x7f0f01b9;

        public static int online_medical_inquiries = 0x7f0f0295;

        public static int img_big_item2 = 0x7f0f013c;

        public static int img_big_item1 = 0x7f0f013b;

        private mipmap() {
        }
    }

    private R() {
    }

}
