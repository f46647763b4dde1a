/*
 * Fills the dependency fields of an XkApp instance from eight providers given at construction.
 * create builds the injector. injectMembers then asks each provider for one value, in a fixed
 * order, and writes it into the matching field through a static per-field setter. Those setters
 * can also be called alone to set one field without any providers. Because they assign fields
 * directly, those XkApp fields cannot be private and must be visible from this package.
 */
package com.valrovex.xinke;

import androidx.hilt.work.HiltWorkerFactory;

import com.valrovex.basemodule.room.XkDataBase;
import com.valrovex.basemodule.util.DeviceUtils;
import com.valrovex.basemodule.util.LoginSharePreferencesUtil;
import com.valrovex.basemodule.util.NotificationUtil;
import com.valrovex.basemodule.util.RefreshSharePreferenceUtil;
import com.valrovex.basemodule.util.SharePreferencesUtil;
import com.squareup.moshi.Moshi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class XkApp_MembersInjector implements MembersInjector<XkApp> {
  /**
   * Each provider is kept in a final field, and get is only called on it when injectMembers runs.
   * Whether a field receives a new object or a shared one therefore depends on how that provider
   * is scoped.
   */
  private final Provider<DeviceUtils> deviceUtilProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<RefreshSharePreferenceUtil> refreshSharePreferenceUtilProvider;

  private final Provider<XkDataBase> databaseProvider;

  private final Provider<LoginSharePreferencesUtil> loginSharePreferencesUtilProvider;

  private final Provider<NotificationUtil> notificationUtilProvider;

  private final Provider<SharePreferencesUtil> sharePreferencesUtilProvider;

  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  public XkApp_MembersInjector(Provider<DeviceUtils> deviceUtilProvider,
      Provider<Moshi> moshiProvider,
      Provider<RefreshSharePreferenceUtil> refreshSharePreferenceUtilProvider,
      Provider<XkDataBase> databaseProvider,
      Provider<LoginSharePreferencesUtil> loginSharePreferencesUtilProvider,
      Provider<NotificationUtil> notificationUtilProvider,
      Provider<SharePreferencesUtil> sharePreferencesUtilProvider,
      Provider<HiltWorkerFactory> workerFactoryProvider) {
    this.deviceUtilProvider = deviceUtilProvider;
    this.moshiProvider = moshiProvider;
    this.refreshSharePreferenceUtilProvider = refreshSharePreferenceUtilProvider;
    this.databaseProvider = databaseProvider;
    this.loginSharePreferencesUtilProvider = loginSharePreferencesUtilProvider;
    this.notificationUtilProvider = notificationUtilProvider;
    this.sharePreferencesUtilProvider = sharePreferencesUtilProvider;
    this.workerFactoryProvider = workerFactoryProvider;
  }

  /**
   * Returns a new injector and does no checking. A null provider passed here only fails later,
   * when injectMembers calls get on it.
   */
  public static MembersInjector<XkApp> create(Provider<DeviceUtils> deviceUtilProvider,
      Provider<Moshi> moshiProvider,
      Provider<RefreshSharePreferenceUtil> refreshSharePreferenceUtilProvider,
      Provider<XkDataBase> databaseProvider,
      Provider<LoginSharePreferencesUtil> loginSharePreferencesUtilProvider,
      Provider<NotificationUtil> notificationUtilProvider,
      Provider<SharePreferencesUtil> sharePreferencesUtilProvider,
      Provider<HiltWorkerFactory> workerFactoryProvider) {
    return new XkApp_MembersInjector(deviceUtilProvider, moshiProvider, refreshSharePreferenceUtilProvider, databaseProvider, loginSharePreferencesUtilProvider, notificationUtilProvider, sharePreferencesUtilProvider, workerFactoryProvider);
  }

  @Override
  public void injectMembers(XkApp instance) {
    // Fields are filled in this order, and each provider is queried just before its field is
    // written. If one provider throws, the fields above it are already set and those below it stay
    // untouched.
    injectDeviceUtil(instance, deviceUtilProvider.get());
    injectMoshi(instance, moshiProvider.get());
    injectRefreshSharePreferenceUtil(instance, refreshSharePreferenceUtilProvider.get());
    injectDatabase(instance, databaseProvider.get());
    injectLoginSharePreferencesUtil(instance, loginSharePreferencesUtilProvider.get());
    injectNotificationUtil(instance, notificationUtilProvider.get());
    injectSharePreferencesUtil(instance, sharePreferencesUtilProvider.get());
    injectWorkerFactory(instance, workerFactoryProvider.get());
  }

  /**
   * Plain field assignment with no null check, so a null argument leaves the field null.
   */
  public static void injectDeviceUtil(XkApp instance, DeviceUtils deviceUtil) {
    instance.deviceUtil = deviceUtil;
  }

  public static void injectMoshi(XkApp instance, Moshi moshi) {
    instance.moshi = moshi;
  }

  public static void injectRefreshSharePreferenceUtil(XkApp instance,
      RefreshSharePreferenceUtil refreshSharePreferenceUtil) {
    instance.refreshSharePreferenceUtil = refreshSharePreferenceUtil;
  }

  public static void injectDatabase(XkApp instance, XkDataBase database) {
    instance.database = database;
  }

  public static void injectLoginSharePreferencesUtil(XkApp instance,
      LoginSharePreferencesUtil loginSharePreferencesUtil) {
    instance.loginSharePreferencesUtil = loginSharePreferencesUtil;
  }

  public static void injectNotificationUtil(XkApp instance, NotificationUtil notificationUtil) {
    instance.notificationUtil = notificationUtil;
  }

  public static void injectSharePreferencesUtil(XkApp instance,
      SharePreferencesUtil sharePreferencesUtil) {
    instance.sharePreferencesUtil = sharePreferencesUtil;
  }

  /**
   * This setter runs last in injectMembers, after every other field has been assigned.
   */
  public static void injectWorkerFactory(XkApp instance, HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }
}
