/*
 * Creates a new ChooseOneDeviceViewModel on each get() by resolving its single DeviceRepository
 * provider and handing the result to newInstance, which calls the constructor. create() matches
 * the constructor, and newInstance takes a repository directly.
 */
package com.valrovex.deviceModule.viewModel;

import com.valrovex.deviceModule.repository.DeviceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChooseOneDeviceViewModel_Factory implements Factory<ChooseOneDeviceViewModel> {
  private final Provider<DeviceRepository> deviceRepositoryProvider;

  public ChooseOneDeviceViewModel_Factory(Provider<DeviceRepository> deviceRepositoryProvider) {
    this.deviceRepositoryProvider = deviceRepositoryProvider;
  }

  @Override
  public ChooseOneDeviceViewModel get() {
    // The provider is resolved on every call and never cached by this factory.
    return newInstance(deviceRepositoryProvider.get());
  }

  public static ChooseOneDeviceViewModel_Factory create(
      Provider<DeviceRepository> deviceRepositoryProvider) {
    return new ChooseOneDeviceViewModel_Factory(deviceRepositoryProvider);
  }

  public static ChooseOneDeviceViewModel newInstance(DeviceRepository deviceRepository) {
    return new ChooseOneDeviceViewModel(deviceRepository);
  }
}
