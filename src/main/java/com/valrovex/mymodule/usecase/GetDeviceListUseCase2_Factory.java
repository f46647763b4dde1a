/*
 * Builds GetDeviceListUseCase2 objects for Dagger. get() takes a DeviceUpgradeRepository from the
 * stored provider at each call and passes it to newInstance, which constructs a fresh use case.
 */
package com.valrovex.mymodule.usecase;

import com.valrovex.mymodule.repository.DeviceUpgradeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetDeviceListUseCase2_Factory implements Factory<GetDeviceListUseCase2> {
  private final Provider<DeviceUpgradeRepository> repositoryProvider;

  public GetDeviceListUseCase2_Factory(Provider<DeviceUpgradeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetDeviceListUseCase2 get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetDeviceListUseCase2_Factory create(
      Provider<DeviceUpgradeRepository> repositoryProvider) {
    return new GetDeviceListUseCase2_Factory(repositoryProvider);
  }

  /**
   * This can be called directly with a repository already in hand, skipping the provider entirely.
   */
  public static GetDeviceListUseCase2 newInstance(DeviceUpgradeRepository repository) {
    return new GetDeviceListUseCase2(repository);
  }
}
