/*
 * Makes SoundAlarmViewModel instances. get() resolves the held DeviceParameterProRepository
 * provider and hands the repository to the static newInstance, which calls the constructor. The
 * static create() wraps a provider in a new factory.
 */
package com.valrovex.mymodule.viewModel;

import com.valrovex.mymodule.repository.DeviceParameterProRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SoundAlarmViewModel_Factory implements Factory<SoundAlarmViewModel> {
  private final Provider<DeviceParameterProRepository> repositoryProvider;

  public SoundAlarmViewModel_Factory(
      Provider<DeviceParameterProRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SoundAlarmViewModel get() {
    // The provider is consulted on each get(), so no repository is cached by this factory.
    return newInstance(repositoryProvider.get());
  }

  public static SoundAlarmViewModel_Factory create(
      Provider<DeviceParameterProRepository> repositoryProvider) {
    return new SoundAlarmViewModel_Factory(repositoryProvider);
  }

  public static SoundAlarmViewModel newInstance(DeviceParameterProRepository repository) {
    return new SoundAlarmViewModel(repository);
  }
}
