/*
 * Builds VerifyAuthCodeUseCase objects for Dagger. get() fetches a SettingRepository from the
 * provider at each call and wraps it in a new use case through newInstance.
 */
package com.valrovex.mymodule.usecase;

import com.valrovex.mymodule.repository.SettingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerifyAuthCodeUseCase_Factory implements Factory<VerifyAuthCodeUseCase> {
  private final Provider<SettingRepository> repositoryProvider;

  public VerifyAuthCodeUseCase_Factory(Provider<SettingRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VerifyAuthCodeUseCase get() {
    // No instance is kept between calls. Each get() constructs a new use case.
    return newInstance(repositoryProvider.get());
  }

  public static VerifyAuthCodeUseCase_Factory create(
      Provider<SettingRepository> repositoryProvider) {
    return new VerifyAuthCodeUseCase_Factory(repositoryProvider);
  }

  public static VerifyAuthCodeUseCase newInstance(SettingRepository repository) {
    return new VerifyAuthCodeUseCase(repository);
  }
}
