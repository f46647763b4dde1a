package com.valrovex.familyhelper;

public final class R {
    private R() {}
    public static final class id {
        public static int textViewLeft = 2131297178;
        public static int textViewRight = 2131297179;
        private id() {}
    }

    public static final class layout {
        public static int item_layout = 2131492993;
        private layout() {}
    }
}
