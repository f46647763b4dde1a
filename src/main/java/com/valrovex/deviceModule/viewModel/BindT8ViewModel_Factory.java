/*
 * Produces a fresh BindT8ViewModel on each get() by resolving its three providers (preferences
 * helper, BindT8Repository and Context) and passing them to newInstance, which calls the
 * constructor. create() is an alternative to the constructor, and newInstance can be used alone
 * with objects already in hand.
 */
package com.valrovex.deviceModule.viewModel;

import android.content.Context;

import com.valrovex.basemodule.util.SharePreferencesUtil;
import com.valrovex.deviceModule.repository.BindT8Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BindT8ViewModel_Factory implements Factory<BindT8ViewModel> {
  private final Provider<SharePreferencesUtil> sharePreferencesUtilProvider;

  private final Provider<BindT8Repository> bindT8RepositoryProvider;

  private final Provider<Context> mContextProvider;

  public BindT8ViewModel_Factory(Provider<SharePreferencesUtil> sharePreferencesUtilProvider,
      Provider<BindT8Repository> bindT8RepositoryProvider, Provider<Context> mContextProvider) {
    this.sharePreferencesUtilProvider = sharePreferencesUtilProvider;
    this.bindT8RepositoryProvider = bindT8RepositoryProvider;
    this.mContextProvider = mContextProvider;
  }

  @Override
  public BindT8ViewModel get() {
    // Arguments follow the constructor's order of preferences, repository, then context, which
    // differs from the Context-first order of the sibling factories, so keep it matched to
    // BindT8ViewModel.
    return newInstance(sharePreferencesUtilProvider.get(), bindT8RepositoryProvider.get(), mContextProvider.get());
  }

  public static BindT8ViewModel_Factory create(
      Provider<SharePreferencesUtil> sharePreferencesUtilProvider,
      Provider<BindT8Repository> bindT8RepositoryProvider, Provider<Context> mContextProvider) {
    return new BindT8ViewModel_Factory(sharePreferencesUtilProvider, bindT8RepositoryProvider, mContextProvider);
  }

  public static BindT8ViewModel newInstance(SharePreferencesUtil sharePreferencesUtil,
      BindT8Repository bindT8Repository, Context mContext) {
    return new BindT8ViewModel(sharePreferencesUtil, bindT8Repository, mContext);
  }
}
