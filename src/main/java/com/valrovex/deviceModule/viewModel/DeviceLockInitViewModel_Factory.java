/*
 * Dagger factory for DeviceLockInitViewModel: it stores a LoginSharePreferencesUtil provider, and
 * on each get() it takes a value from it and hands it to the ViewModel constructor through
 * newInstance.
 */
package com.valrovex.deviceModule.viewModel;

import com.valrovex.basemodule.util.LoginSharePreferencesUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceLockInitViewModel_Factory implements Factory<DeviceLockInitViewModel> {
  private final Provider<LoginSharePreferencesUtil> loginSharePreferenceProvider;

  public DeviceLockInitViewModel_Factory(
      Provider<LoginSharePreferencesUtil> loginSharePreferenceProvider) {
    this.loginSharePreferenceProvider = loginSharePreferenceProvider;
  }

  @Override
  public DeviceLockInitViewModel get() {
    // Each call builds a new ViewModel; whether the util is shared across calls depends on how its
    // provider is scoped.
    return newInstance(loginSharePreferenceProvider.get());
  }

  public static DeviceLockInitViewModel_Factory create(
      Provider<LoginSharePreferencesUtil> loginSharePreferenceProvider) {
    return new DeviceLockInitViewModel_Factory(loginSharePreferenceProvider);
  }

  public static DeviceLockInitViewModel newInstance(
      LoginSharePreferencesUtil loginSharePreferenceUtil) {
    return new DeviceLockInitViewModel(loginSharePreferenceUtil);
  }
}
