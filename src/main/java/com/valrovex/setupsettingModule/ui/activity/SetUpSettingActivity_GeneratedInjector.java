/*
 * Declares the single method through which a SetUpSettingActivity receives its injected
 * dependencies.
 */
package com.valrovex.setupsettingModule.ui.activity;

public interface SetUpSettingActivity_GeneratedInjector {
  void injectSetUpSettingActivity(SetUpSettingActivity setUpSettingActivity);
}
