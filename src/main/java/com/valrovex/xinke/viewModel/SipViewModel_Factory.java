package com.valrovex.xinke.viewModel;

import android.content.Context;
import com.valrovex.basemodule.util.SharePreferencesUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds SipViewModel from its constructor's dependencies, asking each provider again on every get().
 */
public final class SipViewModel_Factory implements Factory<SipViewModel> {
  private final Provider<Context> mContextProvider;

  private final Provider<SharePreferencesUtil> sharePreferencesUtilProvider;

  public SipViewModel_Factory(Provider<Context> mContextProvider, Provider<SharePreferencesUtil> sharePreferencesUtilProvider) {
    this.mContextProvider = mContextProvider;
    this.sharePreferencesUtilProvider = sharePreferencesUtilProvider;
  }

  @Override
  public SipViewModel get() {
    return newInstance(mContextProvider.get(), sharePreferencesUtilProvider.get());
  }

  public static SipViewModel_Factory create(Provider<Context> mContextProvider, Provider<SharePreferencesUtil> sharePreferencesUtilProvider) {
    return new SipViewModel_Factory(mContextProvider, sharePreferencesUtilProvider);
  }

  public static SipViewModel newInstance(Context mContext, SharePreferencesUtil sharePreferencesUtil) {
    return new SipViewModel(mContext, sharePreferencesUtil);
  }
}
