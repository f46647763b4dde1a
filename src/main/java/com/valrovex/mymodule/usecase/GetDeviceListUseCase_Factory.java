/*
 * Builds GetDeviceListUseCase objects for Dagger. get() resolves a DeviceUpgradeRepository from
 * the provider per call and feeds it to newInstance, so repeated calls give distinct use cases.
 */
package com.valrovex.mymodule.usecase;

import com.valrovex.mymodule.repository.DeviceUpgradeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetDeviceListUseCase_Factory implements Factory<GetDeviceListUseCase> {
  private final Provider<DeviceUpgradeRepository> repositoryProvider;

  public GetDeviceListUseCase_Factory(Provider<DeviceUpgradeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetDeviceListUseCase get() {
    // Whether those distinct use cases share one repository depends on how the provider is bound.
    return newInstance(repositoryProvider.get());
  }

  public static GetDeviceListUseCase_Factory create(
      Provider<DeviceUpgradeRepository> repositoryProvider) {
    return new GetDeviceListUseCase_Factory(repositoryProvider);
  }

  public static GetDeviceListUseCase newInstance(DeviceUpgradeRepository repository) {
    return new GetDeviceListUseCase(repository);
  }
}
