/*
 * Dagger factory for HaveInstallDeviceVIewModel: it holds providers for XkDataBase,
 * SharePreferencesUtil and DeviceRepository, and get() resolves all three and passes them, in that
 * order, to the constructor through newInstance. The constructor only stores the providers;
 * nothing is resolved until get() runs.
 */
package com.valrovex.deviceModule.viewModel;

import com.valrovex.basemodule.room.XkDataBase;
import com.valrovex.basemodule.util.SharePreferencesUtil;
import com.valrovex.deviceModule.repository.DeviceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HaveInstallDeviceVIewModel_Factory implements Factory<HaveInstallDeviceVIewModel> {
  private final Provider<XkDataBase> xkDataBaseProvider;

  private final Provider<SharePreferencesUtil> sharePreferencesUtilProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  public HaveInstallDeviceVIewModel_Factory(Provider<XkDataBase> xkDataBaseProvider,
      Provider<SharePreferencesUtil> sharePreferencesUtilProvider,
      Provider<DeviceRepository> deviceRepositoryProvider) {
    this.xkDataBaseProvider = xkDataBaseProvider;
    this.sharePreferencesUtilProvider = sharePreferencesUtilProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
  }

  @Override
  public HaveInstallDeviceVIewModel get() {
    // Each call resolves all three providers again and returns a new ViewModel; whether the
    // database, preferences and repository are shared between ViewModels depends on how their
    // bindings are scoped.
    return newInstance(xkDataBaseProvider.get(), sharePreferencesUtilProvider.get(), deviceRepositoryProvider.get());
  }

  public static HaveInstallDeviceVIewModel_Factory create(
      Provider<XkDataBase> xkDataBaseProvider,
      Provider<SharePreferencesUtil> sharePreferencesUtilProvider,
      Provider<DeviceRepository> deviceRepositoryProvider) {
    return new HaveInstallDeviceVIewModel_Factory(xkDataBaseProvider, sharePreferencesUtilProvider, deviceRepositoryProvider);
  }

  /**
   * Builds the ViewModel directly from dependencies that are already resolved, so callers that
   * hold these instances need no providers.
   */
  public static HaveInstallDeviceVIewModel newInstance(XkDataBase xkDataBase,
      SharePreferencesUtil sharePreferencesUtil, DeviceRepository deviceRepository) {
    return new HaveInstallDeviceVIewModel(xkDataBase, sharePreferencesUtil, deviceRepository);
  }
}
