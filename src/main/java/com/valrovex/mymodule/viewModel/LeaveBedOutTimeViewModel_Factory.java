/*
 * Builds LeaveBedOutTimeViewModel instances for Dagger. create() stores a repository provider, and
 * each get() takes a repository from that provider and passes it to newInstance, which calls the
 * constructor directly.
 */
package com.valrovex.mymodule.viewModel;

import com.valrovex.mymodule.repository.DeviceParameterProRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LeaveBedOutTimeViewModel_Factory implements Factory<LeaveBedOutTimeViewModel> {
  private final Provider<DeviceParameterProRepository> repositoryProvider;

  public LeaveBedOutTimeViewModel_Factory(
      Provider<DeviceParameterProRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LeaveBedOutTimeViewModel get() {
    // The provider is asked again on every call, so each get() returns a new view model.
    return newInstance(repositoryProvider.get());
  }

  public static LeaveBedOutTimeViewModel_Factory create(
      Provider<DeviceParameterProRepository> repositoryProvider) {
    return new LeaveBedOutTimeViewModel_Factory(repositoryProvider);
  }

  /**
   * Takes a repository that has already been resolved, and get() also goes through this method.
   */
  public static LeaveBedOutTimeViewModel newInstance(DeviceParameterProRepository repository) {
    return new LeaveBedOutTimeViewModel(repository);
  }
}
