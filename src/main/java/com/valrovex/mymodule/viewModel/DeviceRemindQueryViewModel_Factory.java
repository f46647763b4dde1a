/*
 * Creates DeviceRemindQueryViewModel objects for Dagger from one device-parameter repository
 * provider. get() pulls a repository and passes it to newInstance(), which calls the constructor.
 * create() builds a factory around a provider, and newInstance() serves callers that already have
 * a repository.
 */
package com.valrovex.mymodule.viewModel;

import com.valrovex.mymodule.repository.DeviceParameterRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceRemindQueryViewModel_Factory implements Factory<DeviceRemindQueryViewModel> {
  /**
   * Consulted on each get(), so repository sharing between view models depends on how the provider
   * is bound.
   */
  private final Provider<DeviceParameterRepository> deviceParameterRepositoryProvider;

  public DeviceRemindQueryViewModel_Factory(
      Provider<DeviceParameterRepository> deviceParameterRepositoryProvider) {
    this.deviceParameterRepositoryProvider = deviceParameterRepositoryProvider;
  }

  @Override
  public DeviceRemindQueryViewModel get() {
    // No caching: every get() call returns a newly constructed view model.
    return newInstance(deviceParameterRepositoryProvider.get());
  }

  public static DeviceRemindQueryViewModel_Factory create(
      Provider<DeviceParameterRepository> deviceParameterRepositoryProvider) {
    return new DeviceRemindQueryViewModel_Factory(deviceParameterRepositoryProvider);
  }

  public static DeviceRemindQueryViewModel newInstance(
      DeviceParameterRepository deviceParameterRepository) {
    // The argument reaches the constructor exactly as given; this method adds no checks.
    return new DeviceRemindQueryViewModel(deviceParameterRepository);
  }
}
