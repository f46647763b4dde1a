package com.valrovex.loggermodule;

public final class R {
    private R() {
    }
}
