/*
 * Produces UserLockPasswordDeviceViewModel objects from an XkDataBase and a DeviceRepository. The
 * two providers are kept from construction. Each get call reads both, database first, and hands
 * them to newInstance, so every call builds a new view model.
 */
package com.valrovex.mymodule.viewModel.setting;

import com.valrovex.basemodule.room.XkDataBase;
import com.valrovex.deviceModule.repository.DeviceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserLockPasswordDeviceViewModel_Factory implements Factory<UserLockPasswordDeviceViewModel> {
  private final Provider<XkDataBase> xkDataBaseProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  public UserLockPasswordDeviceViewModel_Factory(Provider<XkDataBase> xkDataBaseProvider,
      Provider<DeviceRepository> deviceRepositoryProvider) {
    this.xkDataBaseProvider = xkDataBaseProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
  }

  @Override
  public UserLockPasswordDeviceViewModel get() {
    return newInstance(xkDataBaseProvider.get(), deviceRepositoryProvider.get());
  }

  /**
   * A static alternative to the constructor. It returns a new factory on every call, unlike the
   * key factories, which hold no dependencies and share one instance.
   */
  public static UserLockPasswordDeviceViewModel_Factory create(
      Provider<XkDataBase> xkDataBaseProvider,
      Provider<DeviceRepository> deviceRepositoryProvider) {
    return new UserLockPasswordDeviceViewModel_Factory(xkDataBaseProvider, deviceRepositoryProvider);
  }

  public static UserLockPasswordDeviceViewModel newInstance(XkDataBase xkDataBase,
      DeviceRepository deviceRepository) {
    return new UserLockPasswordDeviceViewModel(xkDataBase, deviceRepository);
  }
}
