/*
 * Builds MainMenuGuardViewModel objects for Dagger by holding one Provider per constructor
 * dependency. Each get() asks every provider for a value and passes the nine results to
 * newInstance, which calls the ViewModel constructor. create() wraps a set of providers in a new
 * factory. newInstance lets code that already holds the dependencies build the ViewModel without
 * providers. The only state is the final provider fields, set once in the constructor.
 */
package com.valrovex.guardmodule.viewModel;

import android.content.Context;

import com.valrovex.basemodule.network.FileNetWorkUtil;
import com.valrovex.basemodule.repository.DeviceRepository;
import com.valrovex.basemodule.repository.ElderCardRepository;
import com.valrovex.basemodule.repository.ResourceRecordRepository;
import com.valrovex.basemodule.util.RefreshSharePreferenceUtil;
import com.valrovex.basemodule.util.SharePreferencesUtil;
import com.valrovex.guardmodule.repository.ConfigRepository;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainMenuGuardViewModel_Factory implements Factory<MainMenuGuardViewModel> {
  // The nine provider fields are fixed at construction and read on every get(). Their order
  // follows the MainMenuGuardViewModel constructor parameters.
  private final Provider<ElderCardRepository> elderCardRepositoryProvider;

  private final Provider<ResourceRecordRepository> resourceRepositoryProvider;

  private final Provider<RefreshSharePreferenceUtil> refreshSharePreferenceUtilProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<SharePreferencesUtil> sharePreferencesUtilProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<FileNetWorkUtil> fileDownUtilProvider;

  private final Provider<Context> contextProvider;

  public MainMenuGuardViewModel_Factory(Provider<ElderCardRepository> elderCardRepositoryProvider,
      Provider<ResourceRecordRepository> resourceRepositoryProvider,
      Provider<RefreshSharePreferenceUtil> refreshSharePreferenceUtilProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<SharePreferencesUtil> sharePreferencesUtilProvider,
      Provider<ConfigRepository> configRepositoryProvider, Provider<Moshi> moshiProvider,
      Provider<FileNetWorkUtil> fileDownUtilProvider, Provider<Context> contextProvider) {
    this.elderCardRepositoryProvider = elderCardRepositoryProvider;
    this.resourceRepositoryProvider = resourceRepositoryProvider;
    this.refreshSharePreferenceUtilProvider = refreshSharePreferenceUtilProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.sharePreferencesUtilProvider = sharePreferencesUtilProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.moshiProvider = moshiProvider;
    this.fileDownUtilProvider = fileDownUtilProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MainMenuGuardViewModel get() {
    // Each call resolves all nine providers afresh, so repeated get() calls yield distinct
    // ViewModel objects. Whether the dependencies themselves are shared between those objects
    // depends on how their own bindings are scoped. All nine types differ, so a swapped argument
    // fails to compile rather than silently mixing values.
    return newInstance(elderCardRepositoryProvider.get(), resourceRepositoryProvider.get(), refreshSharePreferenceUtilProvider.get(), deviceRepositoryProvider.get(), sharePreferencesUtilProvider.get(), configRepositoryProvider.get(), moshiProvider.get(), fileDownUtilProvider.get(), contextProvider.get());
  }

  public static MainMenuGuardViewModel_Factory create(
      Provider<ElderCardRepository> elderCardRepositoryProvider,
      Provider<ResourceRecordRepository> resourceRepositoryProvider,
      Provider<RefreshSharePreferenceUtil> refreshSharePreferenceUtilProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<SharePreferencesUtil> sharePreferencesUtilProvider,
      Provider<ConfigRepository> configRepositoryProvider, Provider<Moshi> moshiProvider,
      Provider<FileNetWorkUtil> fileDownUtilProvider, Provider<Context> contextProvider) {
    // Returns a fresh factory on every call. Unlike the key factories, no single instance is kept.
    return new MainMenuGuardViewModel_Factory(elderCardRepositoryProvider, resourceRepositoryProvider, refreshSharePreferenceUtilProvider, deviceRepositoryProvider, sharePreferencesUtilProvider, configRepositoryProvider, moshiProvider, fileDownUtilProvider, contextProvider);
  }

  public static MainMenuGuardViewModel newInstance(ElderCardRepository elderCardRepository,
      ResourceRecordRepository resourceRepository,
      RefreshSharePreferenceUtil refreshSharePreferenceUtil, DeviceRepository deviceRepository,
      SharePreferencesUtil sharePreferencesUtil, ConfigRepository configRepository, Moshi moshi,
      FileNetWorkUtil fileDownUtil, Context context) {
    // get() also routes through here. A change to the ViewModel constructor therefore means
    // updating this call, the get() argument list and the provider fields together.
    return new MainMenuGuardViewModel(elderCardRepository, resourceRepository, refreshSharePreferenceUtil, deviceRepository, sharePreferencesUtil, configRepository, moshi, fileDownUtil, context);
  }
}
