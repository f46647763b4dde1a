/*
 * Creates AddInputWhiteFragmentViewModel for Dagger from a single DeviceWhiteRepository provider,
 * which is resolved only when get() runs.
 */
package com.valrovex.guardmodule.viewModel;

import com.valrovex.guardmodule.repository.DeviceWhiteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddInputWhiteFragmentViewModel_Factory implements Factory<AddInputWhiteFragmentViewModel> {
  private final Provider<DeviceWhiteRepository> deviceRepositoryProvider;

  public AddInputWhiteFragmentViewModel_Factory(
      Provider<DeviceWhiteRepository> deviceRepositoryProvider) {
    this.deviceRepositoryProvider = deviceRepositoryProvider;
  }

  @Override
  public AddInputWhiteFragmentViewModel get() {
    // Each call queries the provider again and constructs a new view model; the factory caches
    // nothing.
    return newInstance(deviceRepositoryProvider.get());
  }

  public static AddInputWhiteFragmentViewModel_Factory create(
      Provider<DeviceWhiteRepository> deviceRepositoryProvider) {
    return new AddInputWhiteFragmentViewModel_Factory(deviceRepositoryProvider);
  }

  /**
   * Takes the repository directly and bypasses the provider, for callers that already hold one.
   */
  public static AddInputWhiteFragmentViewModel newInstance(DeviceWhiteRepository deviceRepository) {
    return new AddInputWhiteFragmentViewModel(deviceRepository);
  }
}
