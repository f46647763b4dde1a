/*
 * Builds a new DeviceInitViewModel on each get() from one provider of LoginSharePreferencesUtil,
 * resolved at call time and passed to newInstance, which calls the constructor. create() returns a
 * factory identical to one from the constructor, and newInstance accepts the helper directly
 * without a provider.
 */
package com.valrovex.deviceModule.viewModel;

import com.valrovex.basemodule.util.LoginSharePreferencesUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceInitViewModel_Factory implements Factory<DeviceInitViewModel> {
  private final Provider<LoginSharePreferencesUtil> loginSharePreferenceProvider;

  public DeviceInitViewModel_Factory(
      Provider<LoginSharePreferencesUtil> loginSharePreferenceProvider) {
    this.loginSharePreferenceProvider = loginSharePreferenceProvider;
  }

  @Override
  public DeviceInitViewModel get() {
    // Nothing is cached here, so repeated calls each construct a new view model.
    return newInstance(loginSharePreferenceProvider.get());
  }

  public static DeviceInitViewModel_Factory create(
      Provider<LoginSharePreferencesUtil> loginSharePreferenceProvider) {
    return new DeviceInitViewModel_Factory(loginSharePreferenceProvider);
  }

  public static DeviceInitViewModel newInstance(LoginSharePreferencesUtil loginSharePreference) {
    return new DeviceInitViewModel(loginSharePreference);
  }
}
