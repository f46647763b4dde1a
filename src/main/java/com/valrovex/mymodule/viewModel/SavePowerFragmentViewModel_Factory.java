/*
 * Creates SavePowerFragmentViewModel objects from a stored DeviceParameterProRepository provider.
 * get() resolves the repository and passes it to the static newInstance, which calls the
 * constructor. The static create() wraps a provider in a new factory.
 */
package com.valrovex.mymodule.viewModel;

import com.valrovex.mymodule.repository.DeviceParameterProRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SavePowerFragmentViewModel_Factory implements Factory<SavePowerFragmentViewModel> {
  private final Provider<DeviceParameterProRepository> repositoryProvider;

  public SavePowerFragmentViewModel_Factory(
      Provider<DeviceParameterProRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SavePowerFragmentViewModel get() {
    // The provider is asked again on every call, so each ViewModel gets whatever that binding
    // yields at that moment.
    return newInstance(repositoryProvider.get());
  }

  public static SavePowerFragmentViewModel_Factory create(
      Provider<DeviceParameterProRepository> repositoryProvider) {
    return new SavePowerFragmentViewModel_Factory(repositoryProvider);
  }

  public static SavePowerFragmentViewModel newInstance(DeviceParameterProRepository repository) {
    return new SavePowerFragmentViewModel(repository);
  }
}
