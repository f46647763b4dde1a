/*
 * Produces SensitiveSettingFragmentViewModel instances for dependency injection. The factory keeps
 * a DeviceParameterProRepository provider. Each get() call resolves it and passes the repository
 * to the static newInstance, which calls the constructor. The static create() builds a factory
 * around a given provider.
 */
package com.valrovex.mymodule.viewModel;

import com.valrovex.mymodule.repository.DeviceParameterProRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SensitiveSettingFragmentViewModel_Factory implements Factory<SensitiveSettingFragmentViewModel> {
  private final Provider<DeviceParameterProRepository> repositoryProvider;

  public SensitiveSettingFragmentViewModel_Factory(
      Provider<DeviceParameterProRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SensitiveSettingFragmentViewModel get() {
    // The repository is looked up per call, not cached here. Scoping, if any, comes from the
    // provider's own binding.
    return newInstance(repositoryProvider.get());
  }

  public static SensitiveSettingFragmentViewModel_Factory create(
      Provider<DeviceParameterProRepository> repositoryProvider) {
    return new SensitiveSettingFragmentViewModel_Factory(repositoryProvider);
  }

  public static SensitiveSettingFragmentViewModel newInstance(
      DeviceParameterProRepository repository) {
    return new SensitiveSettingFragmentViewModel(repository);
  }
}
