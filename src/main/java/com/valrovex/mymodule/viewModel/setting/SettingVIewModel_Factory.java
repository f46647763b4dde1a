/*
 * Creates SettingVIewModel objects from a single LoginSharePreferencesUtil dependency. The
 * constructor stores the provider, and get reads it on every call and passes the value to
 * newInstance.
 */
package com.valrovex.mymodule.viewModel.setting;

import com.valrovex.basemodule.util.LoginSharePreferencesUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingVIewModel_Factory implements Factory<SettingVIewModel> {
  private final Provider<LoginSharePreferencesUtil> loginSharePreferencesUtilProvider;

  public SettingVIewModel_Factory(
      Provider<LoginSharePreferencesUtil> loginSharePreferencesUtilProvider) {
    this.loginSharePreferencesUtilProvider = loginSharePreferencesUtilProvider;
  }

  @Override
  public SettingVIewModel get() {
    return newInstance(loginSharePreferencesUtilProvider.get());
  }

  public static SettingVIewModel_Factory create(
      Provider<LoginSharePreferencesUtil> loginSharePreferencesUtilProvider) {
    return new SettingVIewModel_Factory(loginSharePreferencesUtilProvider);
  }

  /**
   * This static entry point skips providers, so callers can build the view model from a util
   * object they already hold.
   */
  public static SettingVIewModel newInstance(
      LoginSharePreferencesUtil loginSharePreferencesUtil) {
    return new SettingVIewModel(loginSharePreferencesUtil);
  }
}
