/*
 * Dagger factory for PairAndBlueScanViewModel: it keeps providers for BindT8Repository and
 * DeviceRepository, and each get() resolves both and passes them through newInstance to the
 * constructor.
 */
package com.valrovex.deviceModule.viewModel;

import com.valrovex.deviceModule.repository.BindT8Repository;
import com.valrovex.deviceModule.repository.DeviceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PairAndBlueScanViewModel_Factory implements Factory<PairAndBlueScanViewModel> {
  private final Provider<BindT8Repository> bindT8RepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  public PairAndBlueScanViewModel_Factory(Provider<BindT8Repository> bindT8RepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider) {
    this.bindT8RepositoryProvider = bindT8RepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
  }

  @Override
  public PairAndBlueScanViewModel get() {
    // BindT8Repository comes first to match the constructor; both providers are read afresh on
    // every call, which gives a new ViewModel each time.
    return newInstance(bindT8RepositoryProvider.get(), deviceRepositoryProvider.get());
  }

  public static PairAndBlueScanViewModel_Factory create(
      Provider<BindT8Repository> bindT8RepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider) {
    return new PairAndBlueScanViewModel_Factory(bindT8RepositoryProvider, deviceRepositoryProvider);
  }

  /**
   * Builds the ViewModel straight from repositories that are already resolved, without providers.
   */
  public static PairAndBlueScanViewModel newInstance(BindT8Repository bindT8Repository,
      DeviceRepository deviceRepository) {
    return new PairAndBlueScanViewModel(bindT8Repository, deviceRepository);
  }
}
