/*
 * Creates HeartAlarmFragmentViewModel instances from one DeviceParameterProRepository provider.
 * get() resolves the provider on each call and forwards the result to newInstance, which calls the
 * constructor.
 */
package com.valrovex.mymodule.viewModel;

import com.valrovex.mymodule.repository.DeviceParameterProRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HeartAlarmFragmentViewModel_Factory implements Factory<HeartAlarmFragmentViewModel> {
  private final Provider<DeviceParameterProRepository> repositoryProvider;

  public HeartAlarmFragmentViewModel_Factory(
      Provider<DeviceParameterProRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HeartAlarmFragmentViewModel get() {
    // A new view model per call. The repository instance it receives follows the provider's scope.
    return newInstance(repositoryProvider.get());
  }

  public static HeartAlarmFragmentViewModel_Factory create(
      Provider<DeviceParameterProRepository> repositoryProvider) {
    return new HeartAlarmFragmentViewModel_Factory(repositoryProvider);
  }

  /**
   * Builds the view model directly from a repository the caller already holds.
   */
  public static HeartAlarmFragmentViewModel newInstance(DeviceParameterProRepository repository) {
    return new HeartAlarmFragmentViewModel(repository);
  }
}
