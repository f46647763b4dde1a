package com.valrovex.dataanalysismodule;

public final class R {
    private R() {}
}
