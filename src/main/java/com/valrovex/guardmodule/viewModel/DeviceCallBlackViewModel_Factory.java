/*
 * Constructs DeviceCallBlackViewModel for Dagger from an ElderDeviceRepository provider and defers
 * resolution until get() is called.
 */
package com.valrovex.guardmodule.viewModel;

import com.valrovex.guardmodule.repository.ElderDeviceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceCallBlackViewModel_Factory implements Factory<DeviceCallBlackViewModel> {
  /**
   * Although the name suggests a black-list repository, this provider yields an
   * ElderDeviceRepository, the same type that CallElderViewModel_Factory takes.
   */
  private final Provider<ElderDeviceRepository> deviceBlackRepositoryProvider;

  public DeviceCallBlackViewModel_Factory(
      Provider<ElderDeviceRepository> deviceBlackRepositoryProvider) {
    this.deviceBlackRepositoryProvider = deviceBlackRepositoryProvider;
  }

  @Override
  public DeviceCallBlackViewModel get() {
    // Every call resolves the provider again and returns a new view model.
    return newInstance(deviceBlackRepositoryProvider.get());
  }

  public static DeviceCallBlackViewModel_Factory create(
      Provider<ElderDeviceRepository> deviceBlackRepositoryProvider) {
    return new DeviceCallBlackViewModel_Factory(deviceBlackRepositoryProvider);
  }

  /**
   * Builds the view model directly from a repository the caller already holds.
   */
  public static DeviceCallBlackViewModel newInstance(
      ElderDeviceRepository deviceBlackRepository) {
    return new DeviceCallBlackViewModel(deviceBlackRepository);
  }
}
