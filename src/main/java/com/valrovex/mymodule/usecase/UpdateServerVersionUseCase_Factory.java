/*
 * Builds UpdateServerVersionUseCase objects for Dagger. get() takes a DeviceUpgradeRepository from
 * the stored provider each time and passes it to newInstance, so every call yields a separate use
 * case.
 */
package com.valrovex.mymodule.usecase;

import com.valrovex.mymodule.repository.DeviceUpgradeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateServerVersionUseCase_Factory implements Factory<UpdateServerVersionUseCase> {
  private final Provider<DeviceUpgradeRepository> repositoryProvider;

  public UpdateServerVersionUseCase_Factory(Provider<DeviceUpgradeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UpdateServerVersionUseCase get() {
    // Repository sharing between the returned use cases is decided by the provider's binding, not
    // by this factory.
    return newInstance(repositoryProvider.get());
  }

  public static UpdateServerVersionUseCase_Factory create(
      Provider<DeviceUpgradeRepository> repositoryProvider) {
    return new UpdateServerVersionUseCase_Factory(repositoryProvider);
  }

  public static UpdateServerVersionUseCase newInstance(DeviceUpgradeRepository repository) {
    return new UpdateServerVersionUseCase(repository);
  }
}
