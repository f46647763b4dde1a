/*
 * Creates WearHeartAbnormalFragmentViewModel for Dagger around a DeviceParameterProRepository
 * provider. get() resolves the repository and passes it to newInstance(), which calls the
 * constructor. create() builds a factory from a provider.
 */
package com.valrovex.mymodule.viewModel;

import com.valrovex.mymodule.repository.DeviceParameterProRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WearHeartAbnormalFragmentViewModel_Factory implements Factory<WearHeartAbnormalFragmentViewModel> {
  private final Provider<DeviceParameterProRepository> repositoryProvider;

  public WearHeartAbnormalFragmentViewModel_Factory(
      Provider<DeviceParameterProRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WearHeartAbnormalFragmentViewModel get() {
    // The repository is fetched on each call, so two view models get the same repository object
    // only if its provider returns the same instance each time.
    return newInstance(repositoryProvider.get());
  }

  public static WearHeartAbnormalFragmentViewModel_Factory create(
      Provider<DeviceParameterProRepository> repositoryProvider) {
    return new WearHeartAbnormalFragmentViewModel_Factory(repositoryProvider);
  }

  public static WearHeartAbnormalFragmentViewModel newInstance(
      DeviceParameterProRepository repository) {
    return new WearHeartAbnormalFragmentViewModel(repository);
  }
}
