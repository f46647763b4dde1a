/*
 * Builds NewPasswordViewModel objects from five dependencies: the login preferences util, the
 * password update use case, an EncryptionResultFactory, the Application and the login database.
 * The constructor only stores the providers. Each get call reads all five and passes them to
 * newInstance, which forwards them to the view model's constructor in the same order. Nothing is
 * cached, so repeated get calls return distinct view models.
 */
package com.valrovex.mymodule.viewModel.setting.changepassword;

import android.app.Application;

import com.valrovex.basemodule.encryption.EncryptionResultFactory;
import com.valrovex.basemodule.room.XkLoginDataBase;
import com.valrovex.basemodule.util.LoginSharePreferencesUtil;
import com.valrovex.mymodule.usecase.UpdatePasswordUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewPasswordViewModel_Factory implements Factory<NewPasswordViewModel> {
  private final Provider<LoginSharePreferencesUtil> loginSharePreferencesUtilProvider;

  private final Provider<UpdatePasswordUseCase> updatePasswordUseCaseProvider;

  private final Provider<EncryptionResultFactory> encryPasswordProvider;

  private final Provider<Application> appProvider;

  private final Provider<XkLoginDataBase> xkLoginDataBaseProvider;

  public NewPasswordViewModel_Factory(
      Provider<LoginSharePreferencesUtil> loginSharePreferencesUtilProvider,
      Provider<UpdatePasswordUseCase> updatePasswordUseCaseProvider,
      Provider<EncryptionResultFactory> encryPasswordProvider, Provider<Application> appProvider,
      Provider<XkLoginDataBase> xkLoginDataBaseProvider) {
    this.loginSharePreferencesUtilProvider = loginSharePreferencesUtilProvider;
    this.updatePasswordUseCaseProvider = updatePasswordUseCaseProvider;
    this.encryPasswordProvider = encryPasswordProvider;
    this.appProvider = appProvider;
    this.xkLoginDataBaseProvider = xkLoginDataBaseProvider;
  }

  @Override
  public NewPasswordViewModel get() {
    // The argument order here must match newInstance's parameter list. All five types differ, so a
    // swapped pair would fail to compile rather than pass the wrong object.
    return newInstance(loginSharePreferencesUtilProvider.get(), updatePasswordUseCaseProvider.get(), encryPasswordProvider.get(), appProvider.get(), xkLoginDataBaseProvider.get());
  }

  public static NewPasswordViewModel_Factory create(
      Provider<LoginSharePreferencesUtil> loginSharePreferencesUtilProvider,
      Provider<UpdatePasswordUseCase> updatePasswordUseCaseProvider,
      Provider<EncryptionResultFactory> encryPasswordProvider, Provider<Application> appProvider,
      Provider<XkLoginDataBase> xkLoginDataBaseProvider) {
    return new NewPasswordViewModel_Factory(loginSharePreferencesUtilProvider, updatePasswordUseCaseProvider, encryPasswordProvider, appProvider, xkLoginDataBaseProvider);
  }

  /**
   * Takes ready objects instead of providers. Here upuc receives the UpdatePasswordUseCase and
   * encryPassword the EncryptionResultFactory, in constructor order.
   */
  public static NewPasswordViewModel newInstance(LoginSharePreferencesUtil loginSharePreferencesUtil,
      UpdatePasswordUseCase upuc, EncryptionResultFactory encryPassword, Application app,
      XkLoginDataBase xkLoginDataBase) {
    return new NewPasswordViewModel(loginSharePreferencesUtil, upuc, encryPassword, app, xkLoginDataBase);
  }
}
