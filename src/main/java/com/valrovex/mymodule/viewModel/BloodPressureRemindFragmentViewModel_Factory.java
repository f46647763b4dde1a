/*
 * Creates BloodPressureRemindFragmentViewModel for Dagger from a DeviceParameterProRepository: the
 * factory stores the repository provider given to create(), and each get() resolves it and passes
 * the repository through newInstance to the constructor.
 */
package com.valrovex.mymodule.viewModel;

import com.valrovex.mymodule.repository.DeviceParameterProRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BloodPressureRemindFragmentViewModel_Factory implements Factory<BloodPressureRemindFragmentViewModel> {
  private final Provider<DeviceParameterProRepository> repositoryProvider;

  public BloodPressureRemindFragmentViewModel_Factory(
      Provider<DeviceParameterProRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BloodPressureRemindFragmentViewModel get() {
    // Every call yields a new view model, and the repository provider is read again each time
    // rather than cached here.
    return newInstance(repositoryProvider.get());
  }

  public static BloodPressureRemindFragmentViewModel_Factory create(
      Provider<DeviceParameterProRepository> repositoryProvider) {
    return new BloodPressureRemindFragmentViewModel_Factory(repositoryProvider);
  }

  public static BloodPressureRemindFragmentViewModel newInstance(
      DeviceParameterProRepository repository) {
    return new BloodPressureRemindFragmentViewModel(repository);
  }
}
