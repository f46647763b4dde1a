/*
 * Creates DeviceWhiteListViewModel for Dagger from a DeviceWhiteRepository provider that is
 * resolved on each get().
 */
package com.valrovex.guardmodule.viewModel;

import com.valrovex.guardmodule.repository.DeviceWhiteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceWhiteListViewModel_Factory implements Factory<DeviceWhiteListViewModel> {
  /**
   * This is the same repository type that AddInputWhiteFragmentViewModel_Factory takes, so both
   * view models draw on that type's binding.
   */
  private final Provider<DeviceWhiteRepository> deviceWhiteRepositoryProvider;

  public DeviceWhiteListViewModel_Factory(
      Provider<DeviceWhiteRepository> deviceWhiteRepositoryProvider) {
    this.deviceWhiteRepositoryProvider = deviceWhiteRepositoryProvider;
  }

  @Override
  public DeviceWhiteListViewModel get() {
    // The provider is queried again on each call, and a new view model is returned every time.
    return newInstance(deviceWhiteRepositoryProvider.get());
  }

  public static DeviceWhiteListViewModel_Factory create(
      Provider<DeviceWhiteRepository> deviceWhiteRepositoryProvider) {
    return new DeviceWhiteListViewModel_Factory(deviceWhiteRepositoryProvider);
  }

  /**
   * Direct construction path that bypasses the provider.
   */
  public static DeviceWhiteListViewModel newInstance(
      DeviceWhiteRepository deviceWhiteRepository) {
    return new DeviceWhiteListViewModel(deviceWhiteRepository);
  }
}
