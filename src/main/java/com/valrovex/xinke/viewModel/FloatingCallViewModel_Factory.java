/*
 * Produces FloatingCallViewModel objects for Dagger by fetching a SharePreferencesUtil from the
 * stored provider on each get() and passing it to newInstance, which invokes the constructor.
 */
package com.valrovex.xinke.viewModel;

import com.valrovex.basemodule.util.SharePreferencesUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FloatingCallViewModel_Factory implements Factory<FloatingCallViewModel> {
  /**
   * Held rather than resolved at construction, so the dependency is looked up on each get() call,
   * not once per factory.
   */
  private final Provider<SharePreferencesUtil> sharePreferencesUtilProvider;

  public FloatingCallViewModel_Factory(Provider<SharePreferencesUtil> sharePreferencesUtilProvider) {
    this.sharePreferencesUtilProvider = sharePreferencesUtilProvider;
  }

  @Override
  public FloatingCallViewModel get() {
    return newInstance(sharePreferencesUtilProvider.get());
  }

  public static FloatingCallViewModel_Factory create(
      Provider<SharePreferencesUtil> sharePreferencesUtilProvider) {
    return new FloatingCallViewModel_Factory(sharePreferencesUtilProvider);
  }

  public static FloatingCallViewModel newInstance(
      SharePreferencesUtil sharePreferencesUtil) {
    return new FloatingCallViewModel(sharePreferencesUtil);
  }
}
