/*
 * Builds BloodOxygenRemindFragmentViewModel for Dagger using a DeviceParameterProRepository:
 * create() wraps the repository provider in a factory, and get() resolves that provider at call
 * time and forwards the repository to newInstance, which just invokes the constructor.
 */
package com.valrovex.mymodule.viewModel;

import com.valrovex.mymodule.repository.DeviceParameterProRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BloodOxygenRemindFragmentViewModel_Factory implements Factory<BloodOxygenRemindFragmentViewModel> {
  private final Provider<DeviceParameterProRepository> repositoryProvider;

  public BloodOxygenRemindFragmentViewModel_Factory(
      Provider<DeviceParameterProRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BloodOxygenRemindFragmentViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static BloodOxygenRemindFragmentViewModel_Factory create(
      Provider<DeviceParameterProRepository> repositoryProvider) {
    return new BloodOxygenRemindFragmentViewModel_Factory(repositoryProvider);
  }

  /**
   * Usable without a provider when a repository is already in hand; no lookup or caching takes
   * place.
   */
  public static BloodOxygenRemindFragmentViewModel newInstance(
      DeviceParameterProRepository repository) {
    return new BloodOxygenRemindFragmentViewModel(repository);
  }
}
