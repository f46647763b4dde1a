/*
 * Creates AlwaysBodyMoveViewModel for Dagger from a single DeviceParameterProRepository: create()
 * keeps the repository provider, and get() resolves it on each call and passes the result to
 * newInstance, which calls the constructor.
 */
package com.valrovex.mymodule.viewModel;

import com.valrovex.mymodule.repository.DeviceParameterProRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlwaysBodyMoveViewModel_Factory implements Factory<AlwaysBodyMoveViewModel> {
  private final Provider<DeviceParameterProRepository> repositoryProvider;

  public AlwaysBodyMoveViewModel_Factory(
      Provider<DeviceParameterProRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AlwaysBodyMoveViewModel get() {
    // A new view model is built per call; whether the repository is shared depends on how its
    // binding is scoped.
    return newInstance(repositoryProvider.get());
  }

  public static AlwaysBodyMoveViewModel_Factory create(
      Provider<DeviceParameterProRepository> repositoryProvider) {
    return new AlwaysBodyMoveViewModel_Factory(repositoryProvider);
  }

  public static AlwaysBodyMoveViewModel newInstance(DeviceParameterProRepository repository) {
    return new AlwaysBodyMoveViewModel(repository);
  }
}
