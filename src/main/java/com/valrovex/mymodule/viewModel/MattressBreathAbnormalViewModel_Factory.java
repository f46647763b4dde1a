/*
 * Builds MattressBreathAbnormalViewModel instances for Dagger. create() keeps a repository
 * provider, and every get() pulls one repository from it and forwards it to newInstance, which
 * invokes the constructor directly.
 */
package com.valrovex.mymodule.viewModel;

import com.valrovex.mymodule.repository.DeviceParameterProRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MattressBreathAbnormalViewModel_Factory implements Factory<MattressBreathAbnormalViewModel> {
  private final Provider<DeviceParameterProRepository> repositoryProvider;

  public MattressBreathAbnormalViewModel_Factory(
      Provider<DeviceParameterProRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MattressBreathAbnormalViewModel get() {
    // Because the provider is called and a new object is constructed each time, every get() yields
    // a distinct view model.
    return newInstance(repositoryProvider.get());
  }

  public static MattressBreathAbnormalViewModel_Factory create(
      Provider<DeviceParameterProRepository> repositoryProvider) {
    return new MattressBreathAbnormalViewModel_Factory(repositoryProvider);
  }

  /**
   * Builds the view model from a repository that has already been resolved, and get() uses this
   * same path.
   */
  public static MattressBreathAbnormalViewModel newInstance(DeviceParameterProRepository repository) {
    return new MattressBreathAbnormalViewModel(repository);
  }
}
