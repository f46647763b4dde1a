/*
 * Builds GetAllVersionUseCase objects for Dagger. get() asks the DeviceUpgradeRepository provider
 * for a repository each time and wraps it in a new use case through newInstance.
 */
package com.valrovex.mymodule.usecase;

import com.valrovex.mymodule.repository.DeviceUpgradeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAllVersionUseCase_Factory implements Factory<GetAllVersionUseCase> {
  private final Provider<DeviceUpgradeRepository> repositoryProvider;

  public GetAllVersionUseCase_Factory(Provider<DeviceUpgradeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetAllVersionUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Only stores the provider. Nothing is resolved until get() runs, so the repository's lifetime
   * stays with the provider.
   */
  public static GetAllVersionUseCase_Factory create(
      Provider<DeviceUpgradeRepository> repositoryProvider) {
    return new GetAllVersionUseCase_Factory(repositoryProvider);
  }

  public static GetAllVersionUseCase newInstance(DeviceUpgradeRepository repository) {
    return new GetAllVersionUseCase(repository);
  }
}
