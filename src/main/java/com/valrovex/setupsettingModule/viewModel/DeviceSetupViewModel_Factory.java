/*
 * Builds DeviceSetupViewModel objects for Dagger from two providers, one for the repository and
 * one for the Application. The get method pulls one value from each provider and hands both to
 * newInstance, which calls the view model constructor with the repository first and the
 * Application second.
 */
package com.valrovex.setupsettingModule.viewModel;

import android.app.Application;

import com.valrovex.setupsettingModule.respository.DeviceSetupRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceSetupViewModel_Factory implements Factory<DeviceSetupViewModel> {
  private final Provider<DeviceSetupRepository> deviceSetupRepositoryProvider;

  private final Provider<Application> applicationProvider;

  public DeviceSetupViewModel_Factory(
      Provider<DeviceSetupRepository> deviceSetupRepositoryProvider,
      Provider<Application> applicationProvider) {
    this.deviceSetupRepositoryProvider = deviceSetupRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DeviceSetupViewModel get() {
    // Asks both providers for values on every call and keeps nothing, so each get yields a
    // separate view model.
    return newInstance(deviceSetupRepositoryProvider.get(), applicationProvider.get());
  }

  public static DeviceSetupViewModel_Factory create(
      Provider<DeviceSetupRepository> deviceSetupRepositoryProvider,
      Provider<Application> applicationProvider) {
    return new DeviceSetupViewModel_Factory(deviceSetupRepositoryProvider, applicationProvider);
  }

  public static DeviceSetupViewModel newInstance(DeviceSetupRepository deviceSetupRepository,
      Application application) {
    return new DeviceSetupViewModel(deviceSetupRepository, application);
  }
}
