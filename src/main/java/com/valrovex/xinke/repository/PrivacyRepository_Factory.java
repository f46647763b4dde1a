/*
 * Creates PrivacyRepository objects that depend only on a SharePreferencesUtil. get reads the
 * stored provider on each call and forwards the value to newInstance, which calls the constructor.
 */
package com.valrovex.xinke.repository;

import com.valrovex.basemodule.util.SharePreferencesUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrivacyRepository_Factory implements Factory<PrivacyRepository> {
  private final Provider<SharePreferencesUtil> sharePreferencesUtilProvider;

  public PrivacyRepository_Factory(Provider<SharePreferencesUtil> sharePreferencesUtilProvider) {
    this.sharePreferencesUtilProvider = sharePreferencesUtilProvider;
  }

  @Override
  public PrivacyRepository get() {
    // The provider is queried again on every get, so no repository is cached by this factory.
    return newInstance(sharePreferencesUtilProvider.get());
  }

  public static PrivacyRepository_Factory create(
      Provider<SharePreferencesUtil> sharePreferencesUtilProvider) {
    return new PrivacyRepository_Factory(sharePreferencesUtilProvider);
  }

  public static PrivacyRepository newInstance(SharePreferencesUtil sharePreferencesUtil) {
    return new PrivacyRepository(sharePreferencesUtil);
  }
}
