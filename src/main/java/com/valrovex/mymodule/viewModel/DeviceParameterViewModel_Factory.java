/*
 * Builds DeviceParameterViewModel objects for Dagger from a database provider and a
 * DeviceRepository provider. get() reads both providers and forwards the values to newInstance(),
 * which calls the constructor. create() makes a factory from the two providers, and newInstance()
 * serves code that already holds both dependencies.
 */
package com.valrovex.mymodule.viewModel;

import com.valrovex.basemodule.room.XkDataBase;
import com.valrovex.deviceModule.repository.DeviceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceParameterViewModel_Factory implements Factory<DeviceParameterViewModel> {
  /**
   * Queried on every get(); the binding behind this provider decides whether the database object
   * is shared.
   */
  private final Provider<XkDataBase> xkDataBaseProvider;

  /**
   * The repository comes from the device module, not from this module's repository package.
   */
  private final Provider<DeviceRepository> deviceRepositoryProvider;

  public DeviceParameterViewModel_Factory(Provider<XkDataBase> xkDataBaseProvider,
      Provider<DeviceRepository> deviceRepositoryProvider) {
    this.xkDataBaseProvider = xkDataBaseProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
  }

  @Override
  public DeviceParameterViewModel get() {
    // The database is fetched first and the repository second, in the constructor's parameter
    // order; each call yields a distinct view model.
    return newInstance(xkDataBaseProvider.get(), deviceRepositoryProvider.get());
  }

  public static DeviceParameterViewModel_Factory create(Provider<XkDataBase> xkDataBaseProvider,
      Provider<DeviceRepository> deviceRepositoryProvider) {
    return new DeviceParameterViewModel_Factory(xkDataBaseProvider, deviceRepositoryProvider);
  }

  public static DeviceParameterViewModel newInstance(XkDataBase xkDataBase,
      DeviceRepository deviceRepository) {
    // Arguments go straight to the constructor with no checks in this method.
    return new DeviceParameterViewModel(xkDataBase, deviceRepository);
  }
}
