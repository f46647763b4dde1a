/*
 * Builds HelpCenterHomeViewModel instances for Dagger by holding one Provider per constructor
 * dependency. create wraps the five providers in a factory. get pulls a value from each provider
 * in constructor order and passes them to newInstance, which only makes the plain constructor
 * call. Code that already holds concrete dependencies can call newInstance directly and skip the
 * providers.
 */
package com.valrovex.mymodule.viewModel.helpcenter;

import android.content.Context;

import com.valrovex.basemodule.repository.FileRepository;
import com.valrovex.basemodule.util.DeviceUtils;
import com.valrovex.basemodule.util.LoginSharePreferencesUtil;
import com.valrovex.mymodule.repository.HelpCenterRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HelpCenterHomeViewModel_Factory implements Factory<HelpCenterHomeViewModel> {
  /**
   * The providers themselves are stored, not their values, so every get() asks them again. Whether
   * that yields a shared object or a new one depends on how each provider is scoped.
   */
  private final Provider<Context> contextProvider;

  private final Provider<HelpCenterRepository> helpCenterRepositoryProvider;

  private final Provider<DeviceUtils> deviceUtilsProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  private final Provider<LoginSharePreferencesUtil> loginSharePreferencesUtilProvider;

  public HelpCenterHomeViewModel_Factory(Provider<Context> contextProvider,
      Provider<HelpCenterRepository> helpCenterRepositoryProvider,
      Provider<DeviceUtils> deviceUtilsProvider, Provider<FileRepository> fileRepositoryProvider,
      Provider<LoginSharePreferencesUtil> loginSharePreferencesUtilProvider) {
    this.contextProvider = contextProvider;
    this.helpCenterRepositoryProvider = helpCenterRepositoryProvider;
    this.deviceUtilsProvider = deviceUtilsProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.loginSharePreferencesUtilProvider = loginSharePreferencesUtilProvider;
  }

  @Override
  public HelpCenterHomeViewModel get() {
    // Each call builds a new view model, and nothing in this factory caches it.
    return newInstance(contextProvider.get(), helpCenterRepositoryProvider.get(), deviceUtilsProvider.get(), fileRepositoryProvider.get(), loginSharePreferencesUtilProvider.get());
  }

  public static HelpCenterHomeViewModel_Factory create(Provider<Context> contextProvider,
      Provider<HelpCenterRepository> helpCenterRepositoryProvider,
      Provider<DeviceUtils> deviceUtilsProvider, Provider<FileRepository> fileRepositoryProvider,
      Provider<LoginSharePreferencesUtil> loginSharePreferencesUtilProvider) {
    return new HelpCenterHomeViewModel_Factory(contextProvider, helpCenterRepositoryProvider, deviceUtilsProvider, fileRepositoryProvider, loginSharePreferencesUtilProvider);
  }

  /**
   * Static, so callers that already hold the dependency objects can construct the view model
   * without any Provider.
   */
  public static HelpCenterHomeViewModel newInstance(Context context,
      HelpCenterRepository helpCenterRepository, DeviceUtils deviceUtils,
      FileRepository fileRepository, LoginSharePreferencesUtil loginSharePreferencesUtil) {
    return new HelpCenterHomeViewModel(context, helpCenterRepository, deviceUtils, fileRepository, loginSharePreferencesUtil);
  }
}
