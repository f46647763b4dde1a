/*
 * Builds BindDeviceViewModel instances for dependency injection from seven providers. The
 * constructor or create() only stores them; each get() then pulls one value from every provider
 * and hands the set to newInstance, which calls the view-model constructor directly. The view
 * model is not cached, so every get() yields a new BindDeviceViewModel, while whether the seven
 * dependencies are shared between calls depends on how each provider is bound elsewhere.
 * newInstance can also be called on its own with ready-made objects, skipping the providers.
 */
package com.valrovex.deviceModule.viewModel;

import android.content.Context;

import com.valrovex.basemodule.repository.FileRepository;
import com.valrovex.basemodule.repository.WhiteDeviceRepository;
import com.valrovex.basemodule.util.RefreshSharePreferenceUtil;
import com.valrovex.basemodule.util.SharePreferencesUtil;
import com.valrovex.deviceModule.repository.DeviceRepository;
import com.valrovex.setupsettingModule.respository.DeviceSetupRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BindDeviceViewModel_Factory implements Factory<BindDeviceViewModel> {
  /**
   * The seven providers are held unresolved and nothing is fetched until get() runs, so building
   * the factory itself constructs no dependency.
   */
  private final Provider<Context> contextProvider;

  private final Provider<RefreshSharePreferenceUtil> refreshSharePreferenceUtilProvider;

  private final Provider<SharePreferencesUtil> sharePreferencesUtilProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<WhiteDeviceRepository> whiteDeviceRepositoryProvider;

  private final Provider<DeviceSetupRepository> deviceSetUpRepositoryProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  public BindDeviceViewModel_Factory(Provider<Context> contextProvider,
      Provider<RefreshSharePreferenceUtil> refreshSharePreferenceUtilProvider,
      Provider<SharePreferencesUtil> sharePreferencesUtilProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<WhiteDeviceRepository> whiteDeviceRepositoryProvider,
      Provider<DeviceSetupRepository> deviceSetUpRepositoryProvider,
      Provider<FileRepository> fileRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.refreshSharePreferenceUtilProvider = refreshSharePreferenceUtilProvider;
    this.sharePreferencesUtilProvider = sharePreferencesUtilProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.whiteDeviceRepositoryProvider = whiteDeviceRepositoryProvider;
    this.deviceSetUpRepositoryProvider = deviceSetUpRepositoryProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  @Override
  public BindDeviceViewModel get() {
    // Providers are resolved left to right in the constructor's parameter order, and that order
    // must stay aligned with BindDeviceViewModel's constructor because newInstance passes them by
    // position.
    return newInstance(contextProvider.get(), refreshSharePreferenceUtilProvider.get(), sharePreferencesUtilProvider.get(), deviceRepositoryProvider.get(), whiteDeviceRepositoryProvider.get(), deviceSetUpRepositoryProvider.get(), fileRepositoryProvider.get());
  }

  /**
   * Gives the same result as calling the constructor with these seven providers in this order.
   */
  public static BindDeviceViewModel_Factory create(Provider<Context> contextProvider,
      Provider<RefreshSharePreferenceUtil> refreshSharePreferenceUtilProvider,
      Provider<SharePreferencesUtil> sharePreferencesUtilProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<WhiteDeviceRepository> whiteDeviceRepositoryProvider,
      Provider<DeviceSetupRepository> deviceSetUpRepositoryProvider,
      Provider<FileRepository> fileRepositoryProvider) {
    return new BindDeviceViewModel_Factory(contextProvider, refreshSharePreferenceUtilProvider, sharePreferencesUtilProvider, deviceRepositoryProvider, whiteDeviceRepositoryProvider, deviceSetUpRepositoryProvider, fileRepositoryProvider);
  }

  /**
   * Direct construction path with no providers involved; each argument goes to the view model
   * unchanged.
   */
  public static BindDeviceViewModel newInstance(Context context,
      RefreshSharePreferenceUtil refreshSharePreferenceUtil,
      SharePreferencesUtil sharePreferencesUtil, DeviceRepository deviceRepository,
      WhiteDeviceRepository whiteDeviceRepository, DeviceSetupRepository deviceSetUpRepository,
      FileRepository fileRepository) {
    return new BindDeviceViewModel(context, refreshSharePreferenceUtil, sharePreferencesUtil, deviceRepository, whiteDeviceRepository, deviceSetUpRepository, fileRepository);
  }
}
