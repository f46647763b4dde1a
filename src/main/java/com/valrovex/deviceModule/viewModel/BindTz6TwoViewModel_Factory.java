/*
 * Builds BindTz6TwoViewModel on request from four providers: Context, the preferences helper,
 * BindTz6Repository and WifiRepository. The constructor or create() stores the providers
 * untouched. get() resolves all four in that order and passes them to newInstance, which calls the
 * view-model constructor, so each get() returns a new view model. newInstance also stands alone
 * for callers holding the four objects.
 */
package com.valrovex.deviceModule.viewModel;

import android.content.Context;

import com.valrovex.basemodule.repository.WifiRepository;
import com.valrovex.basemodule.util.SharePreferencesUtil;
import com.valrovex.deviceModule.repository.BindTz6Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BindTz6TwoViewModel_Factory implements Factory<BindTz6TwoViewModel> {
  private final Provider<Context> mContextProvider;

  private final Provider<SharePreferencesUtil> sharePreferencesUtilProvider;

  private final Provider<BindTz6Repository> bindTz6RepositoryProvider;

  /**
   * The WifiRepository provider is the one dependency this factory adds over the three in
   * BindTz6ViewModel_Factory.
   */
  private final Provider<WifiRepository> wifiRepositoryProvider;

  public BindTz6TwoViewModel_Factory(Provider<Context> mContextProvider,
      Provider<SharePreferencesUtil> sharePreferencesUtilProvider,
      Provider<BindTz6Repository> bindTz6RepositoryProvider,
      Provider<WifiRepository> wifiRepositoryProvider) {
    this.mContextProvider = mContextProvider;
    this.sharePreferencesUtilProvider = sharePreferencesUtilProvider;
    this.bindTz6RepositoryProvider = bindTz6RepositoryProvider;
    this.wifiRepositoryProvider = wifiRepositoryProvider;
  }

  @Override
  public BindTz6TwoViewModel get() {
    // If any provider's get() throws, the exception propagates out and no view model is built.
    return newInstance(mContextProvider.get(), sharePreferencesUtilProvider.get(), bindTz6RepositoryProvider.get(), wifiRepositoryProvider.get());
  }

  public static BindTz6TwoViewModel_Factory create(Provider<Context> mContextProvider,
      Provider<SharePreferencesUtil> sharePreferencesUtilProvider,
      Provider<BindTz6Repository> bindTz6RepositoryProvider,
      Provider<WifiRepository> wifiRepositoryProvider) {
    return new BindTz6TwoViewModel_Factory(mContextProvider, sharePreferencesUtilProvider, bindTz6RepositoryProvider, wifiRepositoryProvider);
  }

  public static BindTz6TwoViewModel newInstance(Context mContext,
      SharePreferencesUtil sharePreferencesUtil, BindTz6Repository bindTz6Repository,
      WifiRepository wifiRepository) {
    return new BindTz6TwoViewModel(mContext, sharePreferencesUtil, bindTz6Repository, wifiRepository);
  }
}
