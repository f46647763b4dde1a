/*
 * Fills the sharePreferencesUtil and moshi fields of an existing MyWebsocketService from two
 * providers. injectMembers takes one value from each provider and writes them in that order
 * through the static setters. Those setters can also be called on their own with ready values.
 */
package com.valrovex.xinke;

import com.valrovex.basemodule.util.SharePreferencesUtil;
import com.squareup.moshi.Moshi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyWebsocketService_MembersInjector implements MembersInjector<MyWebsocketService> {
  private final Provider<SharePreferencesUtil> sharePreferencesUtilProvider;

  private final Provider<Moshi> moshiProvider;

  public MyWebsocketService_MembersInjector(
      Provider<SharePreferencesUtil> sharePreferencesUtilProvider,
      Provider<Moshi> moshiProvider) {
    this.sharePreferencesUtilProvider = sharePreferencesUtilProvider;
    this.moshiProvider = moshiProvider;
  }

  public static MembersInjector<MyWebsocketService> create(
      Provider<SharePreferencesUtil> sharePreferencesUtilProvider,
      Provider<Moshi> moshiProvider) {
    return new MyWebsocketService_MembersInjector(sharePreferencesUtilProvider, moshiProvider);
  }

  @Override
  public void injectMembers(MyWebsocketService instance) {
    // The fields are assigned directly, so they cannot be private, and they are set only after the
    // service object exists; code that runs earlier sees them unset.
    injectSharePreferencesUtil(instance, sharePreferencesUtilProvider.get());
    injectMoshi(instance, moshiProvider.get());
  }

  public static void injectSharePreferencesUtil(MyWebsocketService instance,
      SharePreferencesUtil sharePreferencesUtil) {
    instance.sharePreferencesUtil = sharePreferencesUtil;
  }

  public static void injectMoshi(MyWebsocketService instance, Moshi moshi) {
    instance.moshi = moshi;
  }
}
