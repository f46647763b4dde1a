/*
 * Produces T8SettingFragmentViewModel objects from a stored DeviceParameterProRepository provider.
 * get() resolves the repository and passes it to the static newInstance, which calls the
 * constructor. The static create() builds a factory around a given provider.
 */
package com.valrovex.mymodule.viewModel;

import com.valrovex.mymodule.repository.DeviceParameterProRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class T8SettingFragmentViewModel_Factory implements Factory<T8SettingFragmentViewModel> {
  private final Provider<DeviceParameterProRepository> repositoryProvider;

  public T8SettingFragmentViewModel_Factory(
      Provider<DeviceParameterProRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public T8SettingFragmentViewModel get() {
    // The repository is fetched per call. Any sharing between ViewModels comes from the provider's
    // binding, not from this factory.
    return newInstance(repositoryProvider.get());
  }

  public static T8SettingFragmentViewModel_Factory create(
      Provider<DeviceParameterProRepository> repositoryProvider) {
    return new T8SettingFragmentViewModel_Factory(repositoryProvider);
  }

  public static T8SettingFragmentViewModel newInstance(DeviceParameterProRepository repository) {
    return new T8SettingFragmentViewModel(repository);
  }
}
