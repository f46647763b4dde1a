/*
 * Builds VerificationCodeViewModel objects from the login preferences util and two use cases:
 * GetVerificationCodeUseCase and VerifyAuthCodeUseCase. The constructor stores three providers.
 * Each get call reads every provider once and passes the results to newInstance, which calls the
 * view model's constructor. Every get returns a fresh view model.
 */
package com.valrovex.mymodule.viewModel.setting.changepassword;

import com.valrovex.basemodule.util.LoginSharePreferencesUtil;
import com.valrovex.mymodule.usecase.GetVerificationCodeUseCase;
import com.valrovex.mymodule.usecase.VerifyAuthCodeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerificationCodeViewModel_Factory implements Factory<VerificationCodeViewModel> {
  private final Provider<LoginSharePreferencesUtil> loginSharePreferencesUtilProvider;

  private final Provider<GetVerificationCodeUseCase> getVerificationCodeUseCaseProvider;

  private final Provider<VerifyAuthCodeUseCase> verifyAuthCodeUseCaseProvider;

  public VerificationCodeViewModel_Factory(
      Provider<LoginSharePreferencesUtil> loginSharePreferencesUtilProvider,
      Provider<GetVerificationCodeUseCase> getVerificationCodeUseCaseProvider,
      Provider<VerifyAuthCodeUseCase> verifyAuthCodeUseCaseProvider) {
    this.loginSharePreferencesUtilProvider = loginSharePreferencesUtilProvider;
    this.getVerificationCodeUseCaseProvider = getVerificationCodeUseCaseProvider;
    this.verifyAuthCodeUseCaseProvider = verifyAuthCodeUseCaseProvider;
  }

  @Override
  public VerificationCodeViewModel get() {
    // Reads the providers in parameter order: util, then GetVerificationCodeUseCase, then
    // VerifyAuthCodeUseCase.
    return newInstance(loginSharePreferencesUtilProvider.get(), getVerificationCodeUseCaseProvider.get(), verifyAuthCodeUseCaseProvider.get());
  }

  public static VerificationCodeViewModel_Factory create(
      Provider<LoginSharePreferencesUtil> loginSharePreferencesUtilProvider,
      Provider<GetVerificationCodeUseCase> getVerificationCodeUseCaseProvider,
      Provider<VerifyAuthCodeUseCase> verifyAuthCodeUseCaseProvider) {
    return new VerificationCodeViewModel_Factory(loginSharePreferencesUtilProvider, getVerificationCodeUseCaseProvider, verifyAuthCodeUseCaseProvider);
  }

  /**
   * A static path for callers that already hold the three objects. Here gvcuc takes the
   * GetVerificationCodeUseCase and vacuc the VerifyAuthCodeUseCase.
   */
  public static VerificationCodeViewModel newInstance(
      LoginSharePreferencesUtil loginSharePreferencesUtil, GetVerificationCodeUseCase gvcuc,
      VerifyAuthCodeUseCase vacuc) {
    return new VerificationCodeViewModel(loginSharePreferencesUtil, gvcuc, vacuc);
  }
}
