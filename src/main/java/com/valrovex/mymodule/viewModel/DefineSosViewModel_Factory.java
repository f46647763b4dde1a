/*
 * Creates DefineSosViewModel objects for Dagger from one device-parameter repository provider.
 * get() reads the provider and calls newInstance(). create() builds a factory around a given
 * provider, and newInstance() serves callers that already have a repository.
 */
package com.valrovex.mymodule.viewModel;

import com.valrovex.mymodule.repository.DeviceParameterRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefineSosViewModel_Factory implements Factory<DefineSosViewModel> {
  /**
   * Read again on every get(), so the provider's binding decides whether view models share one
   * repository.
   */
  private final Provider<DeviceParameterRepository> deviceParameterRepositoryProvider;

  public DefineSosViewModel_Factory(
      Provider<DeviceParameterRepository> deviceParameterRepositoryProvider) {
    this.deviceParameterRepositoryProvider = deviceParameterRepositoryProvider;
  }

  @Override
  public DefineSosViewModel get() {
    // Every call constructs a new view model; nothing is cached here.
    return newInstance(deviceParameterRepositoryProvider.get());
  }

  public static DefineSosViewModel_Factory create(
      Provider<DeviceParameterRepository> deviceParameterRepositoryProvider) {
    return new DefineSosViewModel_Factory(deviceParameterRepositoryProvider);
  }

  public static DefineSosViewModel newInstance(DeviceParameterRepository deviceParameterRepository) {
    return new DefineSosViewModel(deviceParameterRepository);
  }
}
