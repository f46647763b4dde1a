package com.valrovex.onvif;

public final class R {
    private R() {
    }
    public static final class string {
        public static int app_name = 0x7f1200a2;

        private string() {
        }
    }

}
