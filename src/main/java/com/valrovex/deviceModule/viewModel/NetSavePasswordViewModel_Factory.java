/*
 * Dagger factory for NetSavePasswordViewModel: it keeps providers for a Context, a
 * SharePreferencesUtil and a WifiRepository, and get() resolves them and passes them, in
 * constructor order, to newInstance.
 */
package com.valrovex.deviceModule.viewModel;

import android.content.Context;

import com.valrovex.basemodule.repository.WifiRepository;
import com.valrovex.basemodule.util.SharePreferencesUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetSavePasswordViewModel_Factory implements Factory<NetSavePasswordViewModel> {
  /**
   * The source of the Context handed to the ViewModel; it is read only when get() runs.
   */
  private final Provider<Context> mContextProvider;

  private final Provider<SharePreferencesUtil> preferenceUtilProvider;

  private final Provider<WifiRepository> wifiRepositoryProvider;

  public NetSavePasswordViewModel_Factory(Provider<Context> mContextProvider,
      Provider<SharePreferencesUtil> preferenceUtilProvider,
      Provider<WifiRepository> wifiRepositoryProvider) {
    this.mContextProvider = mContextProvider;
    this.preferenceUtilProvider = preferenceUtilProvider;
    this.wifiRepositoryProvider = wifiRepositoryProvider;
  }

  @Override
  public NetSavePasswordViewModel get() {
    // The providers are resolved on every call, so each get() yields a new ViewModel; which
    // Context is supplied depends on the binding behind mContextProvider.
    return newInstance(mContextProvider.get(), preferenceUtilProvider.get(), wifiRepositoryProvider.get());
  }

  public static NetSavePasswordViewModel_Factory create(
      Provider<Context> mContextProvider, Provider<SharePreferencesUtil> preferenceUtilProvider,
      Provider<WifiRepository> wifiRepositoryProvider) {
    return new NetSavePasswordViewModel_Factory(mContextProvider, preferenceUtilProvider, wifiRepositoryProvider);
  }

  /**
   * A static constructor path for callers that already hold the three dependencies.
   */
  public static NetSavePasswordViewModel newInstance(Context mContext,
      SharePreferencesUtil preferenceUtil, WifiRepository wifiRepository) {
    return new NetSavePasswordViewModel(mContext, preferenceUtil, wifiRepository);
  }
}
