package com.valrovex.xinke;

/**
 * The application component implements this to set XkApp's injected fields.
 */
public interface XkApp_GeneratedInjector {
  void injectXkApp(XkApp xkApp);
}
