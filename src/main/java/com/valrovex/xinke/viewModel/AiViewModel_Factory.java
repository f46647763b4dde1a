/*
 * Creates AiViewModel objects for Dagger: get() takes a LoginSharePreferencesUtil from the stored
 * provider and hands it to newInstance, which only calls the view model's constructor.
 */
package com.valrovex.xinke.viewModel;

import com.valrovex.basemodule.util.LoginSharePreferencesUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AiViewModel_Factory implements Factory<AiViewModel> {
  private final Provider<LoginSharePreferencesUtil> loginSharePreferencesUtilProvider;

  public AiViewModel_Factory(Provider<LoginSharePreferencesUtil> loginSharePreferencesUtilProvider) {
    this.loginSharePreferencesUtilProvider = loginSharePreferencesUtilProvider;
  }

  @Override
  public AiViewModel get() {
    // The provider is queried anew on every call, so each get() yields a fresh view model.
    return newInstance(loginSharePreferencesUtilProvider.get());
  }

  public static AiViewModel_Factory create(
      Provider<LoginSharePreferencesUtil> loginSharePreferencesUtilProvider) {
    return new AiViewModel_Factory(loginSharePreferencesUtilProvider);
  }

  public static AiViewModel newInstance(LoginSharePreferencesUtil loginSharePreferencesUtil) {
    return new AiViewModel(loginSharePreferencesUtil);
  }
}
