/*
 * Builds GetVerificationCodeUseCase objects for Dagger from a SettingRepository provider. get()
 * resolves the repository on each call and constructs the use case through newInstance.
 */
package com.valrovex.mymodule.usecase;

import com.valrovex.mymodule.repository.SettingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetVerificationCodeUseCase_Factory implements Factory<GetVerificationCodeUseCase> {
  private final Provider<SettingRepository> repositoryProvider;

  public GetVerificationCodeUseCase_Factory(Provider<SettingRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetVerificationCodeUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetVerificationCodeUseCase_Factory create(
      Provider<SettingRepository> repositoryProvider) {
    return new GetVerificationCodeUseCase_Factory(repositoryProvider);
  }

  /**
   * This is the lone constructor call. It suits callers that already hold a SettingRepository and
   * need no provider.
   */
  public static GetVerificationCodeUseCase newInstance(SettingRepository repository) {
    return new GetVerificationCodeUseCase(repository);
  }
}
