/*
 * Builds UpdatePasswordUseCase objects for Dagger from a SettingRepository provider. get()
 * resolves the repository per call and hands it to newInstance to construct the use case.
 */
package com.valrovex.mymodule.usecase;

import com.valrovex.mymodule.repository.SettingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdatePasswordUseCase_Factory implements Factory<UpdatePasswordUseCase> {
  private final Provider<SettingRepository> repositoryProvider;

  public UpdatePasswordUseCase_Factory(Provider<SettingRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UpdatePasswordUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static UpdatePasswordUseCase_Factory create(
      Provider<SettingRepository> repositoryProvider) {
    return new UpdatePasswordUseCase_Factory(repositoryProvider);
  }

  /**
   * A direct construction path for callers holding a repository. get() also routes through it.
   */
  public static UpdatePasswordUseCase newInstance(SettingRepository repository) {
    return new UpdatePasswordUseCase(repository);
  }
}
