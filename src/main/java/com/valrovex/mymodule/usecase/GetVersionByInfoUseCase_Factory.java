/*
 * Builds GetVersionByInfoUseCase objects for Dagger. get() asks the stored DeviceUpgradeRepository
 * provider for a repository every time and returns a new use case wrapping it via newInstance.
 */
package com.valrovex.mymodule.usecase;

import com.valrovex.mymodule.repository.DeviceUpgradeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetVersionByInfoUseCase_Factory implements Factory<GetVersionByInfoUseCase> {
  private final Provider<DeviceUpgradeRepository> repositoryProvider;

  public GetVersionByInfoUseCase_Factory(Provider<DeviceUpgradeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetVersionByInfoUseCase get() {
    // The provider is consulted lazily here, never in the constructor. This keeps graph setup free
    // of repository creation.
    return newInstance(repositoryProvider.get());
  }

  public static GetVersionByInfoUseCase_Factory create(
      Provider<DeviceUpgradeRepository> repositoryProvider) {
    return new GetVersionByInfoUseCase_Factory(repositoryProvider);
  }

  public static GetVersionByInfoUseCase newInstance(DeviceUpgradeRepository repository) {
    return new GetVersionByInfoUseCase(repository);
  }
}
