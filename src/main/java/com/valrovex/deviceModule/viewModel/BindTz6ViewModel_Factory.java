/*
 * Supplies a new BindTz6ViewModel on every get() by resolving three providers (Context,
 * preferences helper, BindTz6Repository) and passing the results to newInstance, which calls the
 * constructor. create() returns the same factory the constructor would, and newInstance lets
 * callers with the three objects skip the providers.
 */
package com.valrovex.deviceModule.viewModel;

import android.content.Context;

import com.valrovex.basemodule.util.SharePreferencesUtil;
import com.valrovex.deviceModule.repository.BindTz6Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BindTz6ViewModel_Factory implements Factory<BindTz6ViewModel> {
  private final Provider<Context> mContextProvider;

  private final Provider<SharePreferencesUtil> sharePreferencesUtilProvider;

  private final Provider<BindTz6Repository> bindTz6RepositoryProvider;

  public BindTz6ViewModel_Factory(Provider<Context> mContextProvider,
      Provider<SharePreferencesUtil> sharePreferencesUtilProvider,
      Provider<BindTz6Repository> bindTz6RepositoryProvider) {
    this.mContextProvider = mContextProvider;
    this.sharePreferencesUtilProvider = sharePreferencesUtilProvider;
    // Only references are stored, and no provider is called until get().
    this.bindTz6RepositoryProvider = bindTz6RepositoryProvider;
  }

  @Override
  public BindTz6ViewModel get() {
    // Arguments run in the constructor's order: context, preferences, repository.
    return newInstance(mContextProvider.get(), sharePreferencesUtilProvider.get(), bindTz6RepositoryProvider.get());
  }

  public static BindTz6ViewModel_Factory create(Provider<Context> mContextProvider,
      Provider<SharePreferencesUtil> sharePreferencesUtilProvider,
      Provider<BindTz6Repository> bindTz6RepositoryProvider) {
    return new BindTz6ViewModel_Factory(mContextProvider, sharePreferencesUtilProvider, bindTz6RepositoryProvider);
  }

  public static BindTz6ViewModel newInstance(Context mContext,
      SharePreferencesUtil sharePreferencesUtil, BindTz6Repository bindTz6Repository) {
    return new BindTz6ViewModel(mContext, sharePreferencesUtil, bindTz6Repository);
  }
}
