/*
 * Creates NotificationRequestUtil objects from a provider of SharePreferencesUtil. get asks the
 * provider for a value and builds a new instance on every call, so any sharing has to be arranged
 * outside this factory. newInstance does the same construction when the caller already holds the
 * preferences object.
 */
package com.valrovex.xinke.util;

import com.valrovex.basemodule.util.SharePreferencesUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class NotificationRequestUtil_Factory implements Factory<NotificationRequestUtil> {
  private final Provider<SharePreferencesUtil> sharePreferencesUtilProvider;

  public NotificationRequestUtil_Factory(
      Provider<SharePreferencesUtil> sharePreferencesUtilProvider) {
    this.sharePreferencesUtilProvider = sharePreferencesUtilProvider;
  }

  @Override
  public NotificationRequestUtil get() {
    return newInstance(sharePreferencesUtilProvider.get());
  }

  public static NotificationRequestUtil_Factory create(
      Provider<SharePreferencesUtil> sharePreferencesUtilProvider) {
    return new NotificationRequestUtil_Factory(sharePreferencesUtilProvider);
  }

  public static NotificationRequestUtil newInstance(
      SharePreferencesUtil sharePreferencesUtil) {
    return new NotificationRequestUtil(sharePreferencesUtil);
  }
}
