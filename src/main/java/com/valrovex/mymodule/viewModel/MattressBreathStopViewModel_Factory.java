/*
 * Builds MattressBreathStopViewModel instances for Dagger. create() stores a repository provider,
 * and each get() takes a repository from that provider and hands it to newInstance, which calls
 * the constructor directly.
 */
package com.valrovex.mymodule.viewModel;

import com.valrovex.mymodule.repository.DeviceParameterProRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MattressBreathStopViewModel_Factory implements Factory<MattressBreathStopViewModel> {
  private final Provider<DeviceParameterProRepository> repositoryProvider;

  public MattressBreathStopViewModel_Factory(
      Provider<DeviceParameterProRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MattressBreathStopViewModel get() {
    // The provider is called on every invocation, and a new view model is constructed each time.
    return newInstance(repositoryProvider.get());
  }

  public static MattressBreathStopViewModel_Factory create(
      Provider<DeviceParameterProRepository> repositoryProvider) {
    return new MattressBreathStopViewModel_Factory(repositoryProvider);
  }

  /**
   * Accepts a repository that has already been resolved, and get() funnels through this method
   * too.
   */
  public static MattressBreathStopViewModel newInstance(DeviceParameterProRepository repository) {
    return new MattressBreathStopViewModel(repository);
  }
}
