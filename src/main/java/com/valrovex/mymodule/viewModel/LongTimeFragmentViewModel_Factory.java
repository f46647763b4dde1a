/*
 * Builds LongTimeFragmentViewModel instances for Dagger. create() stores a repository provider,
 * and each get() takes a repository from that provider and passes it to newInstance, which calls
 * the constructor directly.
 */
package com.valrovex.mymodule.viewModel;

import com.valrovex.mymodule.repository.DeviceParameterProRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LongTimeFragmentViewModel_Factory implements Factory<LongTimeFragmentViewModel> {
  private final Provider<DeviceParameterProRepository> repositoryProvider;

  public LongTimeFragmentViewModel_Factory(
      Provider<DeviceParameterProRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LongTimeFragmentViewModel get() {
    // The provider is queried on every call, so repeated get() calls return separate view model
    // objects.
    return newInstance(repositoryProvider.get());
  }

  public static LongTimeFragmentViewModel_Factory create(
      Provider<DeviceParameterProRepository> repositoryProvider) {
    return new LongTimeFragmentViewModel_Factory(repositoryProvider);
  }

  /**
   * Takes a repository that has already been resolved, and get() delegates here as well.
   */
  public static LongTimeFragmentViewModel newInstance(DeviceParameterProRepository repository) {
    return new LongTimeFragmentViewModel(repository);
  }
}
