/*
 * Declares the one method through which MainActivity receives its injected fields.
 */
package com.valrovex.xinke.ui;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
