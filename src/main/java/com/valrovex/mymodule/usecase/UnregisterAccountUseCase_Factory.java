/*
 * Builds UnregisterAccountUseCase objects for Dagger. get() takes a SettingRepository from the
 * provider at each call and passes it to newInstance, which returns a fresh use case.
 */
package com.valrovex.mymodule.usecase;

import com.valrovex.mymodule.repository.SettingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnregisterAccountUseCase_Factory implements Factory<UnregisterAccountUseCase> {
  private final Provider<SettingRepository> repositoryProvider;

  public UnregisterAccountUseCase_Factory(Provider<SettingRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UnregisterAccountUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * This only wraps the provider. No repository is obtained until get() is invoked.
   */
  public static UnregisterAccountUseCase_Factory create(
      Provider<SettingRepository> repositoryProvider) {
    return new UnregisterAccountUseCase_Factory(repositoryProvider);
  }

  public static UnregisterAccountUseCase newInstance(SettingRepository repository) {
    return new UnregisterAccountUseCase(repository);
  }
}
