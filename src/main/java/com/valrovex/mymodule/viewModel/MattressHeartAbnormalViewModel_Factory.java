/*
 * Builds MattressHeartAbnormalViewModel instances for Dagger. create() stores a repository
 * provider, and each get() pulls a repository from it and passes it to newInstance, which calls
 * the constructor directly.
 */
package com.valrovex.mymodule.viewModel;

import com.valrovex.mymodule.repository.DeviceParameterProRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MattressHeartAbnormalViewModel_Factory implements Factory<MattressHeartAbnormalViewModel> {
  private final Provider<DeviceParameterProRepository> repositoryProvider;

  public MattressHeartAbnormalViewModel_Factory(
      Provider<DeviceParameterProRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MattressHeartAbnormalViewModel get() {
    // The provider is consulted and a new view model is constructed on every call, so each get()
    // returns a distinct object.
    return newInstance(repositoryProvider.get());
  }

  public static MattressHeartAbnormalViewModel_Factory create(
      Provider<DeviceParameterProRepository> repositoryProvider) {
    return new MattressHeartAbnormalViewModel_Factory(repositoryProvider);
  }

  /**
   * Builds the view model from a repository that has already been resolved, and get() delegates to
   * this method.
   */
  public static MattressHeartAbnormalViewModel newInstance(
      DeviceParameterProRepository repository) {
    return new MattressHeartAbnormalViewModel(repository);
  }
}
