package com.valrovex.lonbonwebsocket;

public final class R {
  private R() {
  }
}
