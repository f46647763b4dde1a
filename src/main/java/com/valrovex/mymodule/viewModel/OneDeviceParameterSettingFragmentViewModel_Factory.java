/*
 * Builds OneDeviceParameterSettingFragmentViewModel instances for Dagger. create() stores a
 * repository provider, and each get() pulls a repository from that provider and hands it to
 * newInstance, which calls the constructor directly.
 */
package com.valrovex.mymodule.viewModel;

import com.valrovex.mymodule.repository.DeviceParameterProRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OneDeviceParameterSettingFragmentViewModel_Factory implements Factory<OneDeviceParameterSettingFragmentViewModel> {
  private final Provider<DeviceParameterProRepository> repositoryProvider;

  public OneDeviceParameterSettingFragmentViewModel_Factory(
      Provider<DeviceParameterProRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OneDeviceParameterSettingFragmentViewModel get() {
    // The provider is queried on every call, and a new view model is constructed each time, so two
    // get() calls yield two distinct objects.
    return newInstance(repositoryProvider.get());
  }

  public static OneDeviceParameterSettingFragmentViewModel_Factory create(
      Provider<DeviceParameterProRepository> repositoryProvider) {
    return new OneDeviceParameterSettingFragmentViewModel_Factory(repositoryProvider);
  }

  /**
   * Builds the view model from a repository that has already been resolved, and get() delegates
   * here as well.
   */
  public static OneDeviceParameterSettingFragmentViewModel newInstance(
      DeviceParameterProRepository repository) {
    return new OneDeviceParameterSettingFragmentViewModel(repository);
  }
}
