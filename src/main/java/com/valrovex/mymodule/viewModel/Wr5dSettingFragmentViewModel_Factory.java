/*
 * Creates Wr5dSettingFragmentViewModel for Dagger from a DeviceParameterProRepository provider,
 * the same repository type that the WearHeartAbnormalFragmentViewModel factory uses. get()
 * resolves the repository and forwards it to newInstance().
 */
package com.valrovex.mymodule.viewModel;

import com.valrovex.mymodule.repository.DeviceParameterProRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Wr5dSettingFragmentViewModel_Factory implements Factory<Wr5dSettingFragmentViewModel> {
  private final Provider<DeviceParameterProRepository> repositoryProvider;

  public Wr5dSettingFragmentViewModel_Factory(
      Provider<DeviceParameterProRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Wr5dSettingFragmentViewModel get() {
    // A new view model is built on every call. The repository comes from the provider each time,
    // so sharing between view models depends on that provider's scope.
    return newInstance(repositoryProvider.get());
  }

  public static Wr5dSettingFragmentViewModel_Factory create(
      Provider<DeviceParameterProRepository> repositoryProvider) {
    return new Wr5dSettingFragmentViewModel_Factory(repositoryProvider);
  }

  public static Wr5dSettingFragmentViewModel newInstance(DeviceParameterProRepository repository) {
    return new Wr5dSettingFragmentViewModel(repository);
  }
}
