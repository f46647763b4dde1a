package com.valrovex.websocketModule;

public final class R {
  private R() {}
}
