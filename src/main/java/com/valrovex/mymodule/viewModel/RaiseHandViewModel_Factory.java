/*
 * Builds RaiseHandViewModel from a DeviceParameterProRepository provider. The constructor and
 * create only store the provider. get reads it on each call and passes the repository to
 * newInstance, which invokes the view model's constructor.
 */
package com.valrovex.mymodule.viewModel;

import com.valrovex.mymodule.repository.DeviceParameterProRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RaiseHandViewModel_Factory implements Factory<RaiseHandViewModel> {
  private final Provider<DeviceParameterProRepository> repositoryProvider;

  public RaiseHandViewModel_Factory(Provider<DeviceParameterProRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RaiseHandViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static RaiseHandViewModel_Factory create(
      Provider<DeviceParameterProRepository> repositoryProvider) {
    return new RaiseHandViewModel_Factory(repositoryProvider);
  }

  /**
   * Static entry point for callers that already have a repository and need no provider.
   */
  public static RaiseHandViewModel newInstance(DeviceParameterProRepository repository) {
    return new RaiseHandViewModel(repository);
  }
}
