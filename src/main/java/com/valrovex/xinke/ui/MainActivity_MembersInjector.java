/*
 * Fills the dependency fields of a MainActivity from eight providers. The providers are captured
 * once, through the constructor or create, and injectMembers then asks each one for a value and
 * hands it to a static setter that writes the matching field directly. Because these setters
 * assign fields of MainActivity from another class, those fields cannot be private, and they stay
 * unset until injectMembers has run on the instance. A static setter can also be called on its own
 * to place a single value, such as a test double.
 */
package com.valrovex.xinke.ui;

import com.valrovex.basemodule.network.FileNetWorkUtil;
import com.valrovex.basemodule.room.XkDataBase;
import com.valrovex.basemodule.util.DeviceUtils;
import com.valrovex.basemodule.util.LoginSharePreferencesUtil;
import com.valrovex.basemodule.util.SharePreferencesUtil;
import com.valrovex.xinke.util.NotificationRequestUtil;
import com.squareup.moshi.Moshi;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<NotificationRequestUtil> notificationUtilProvider;

  private final Provider<DeviceUtils> deviceUtilProvider;

  private final Provider<FileNetWorkUtil> downProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<SharePreferencesUtil> sharePreferencesUtilProvider;

  private final Provider<XkDataBase> databaseProvider;

  private final Provider<LoginSharePreferencesUtil> loginSharePreferencesUtilProvider;

  // This has the same type as sharePreferencesUtilProvider, and the two are told apart only by
  // their position in the constructor and in create. Swapping those arguments would silently swap
  // which object each field receives.
  private final Provider<SharePreferencesUtil> xkSharePreferencesUtilProvider;

  public MainActivity_MembersInjector(Provider<NotificationRequestUtil> notificationUtilProvider,
      Provider<DeviceUtils> deviceUtilProvider, Provider<FileNetWorkUtil> downProvider,
      Provider<Moshi> moshiProvider, Provider<SharePreferencesUtil> sharePreferencesUtilProvider,
      Provider<XkDataBase> databaseProvider,
      Provider<LoginSharePreferencesUtil> loginSharePreferencesUtilProvider,
      Provider<SharePreferencesUtil> xkSharePreferencesUtilProvider) {
    this.notificationUtilProvider = notificationUtilProvider;
    this.deviceUtilProvider = deviceUtilProvider;
    this.downProvider = downProvider;
    this.moshiProvider = moshiProvider;
    this.sharePreferencesUtilProvider = sharePreferencesUtilProvider;
    this.databaseProvider = databaseProvider;
    this.loginSharePreferencesUtilProvider = loginSharePreferencesUtilProvider;
    this.xkSharePreferencesUtilProvider = xkSharePreferencesUtilProvider;
  }

  // Builds the same injector as the constructor. The argument order must match it exactly, because
  // two of the arguments share a type.
  public static MembersInjector<MainActivity> create(
      Provider<NotificationRequestUtil> notificationUtilProvider,
      Provider<DeviceUtils> deviceUtilProvider, Provider<FileNetWorkUtil> downProvider,
      Provider<Moshi> moshiProvider, Provider<SharePreferencesUtil> sharePreferencesUtilProvider,
      Provider<XkDataBase> databaseProvider,
      Provider<LoginSharePreferencesUtil> loginSharePreferencesUtilProvider,
      Provider<SharePreferencesUtil> xkSharePreferencesUtilProvider) {
    return new MainActivity_MembersInjector(notificationUtilProvider, deviceUtilProvider, downProvider, moshiProvider, sharePreferencesUtilProvider, databaseProvider, loginSharePreferencesUtilProvider, xkSharePreferencesUtilProvider);
  }

  // Calls get on every provider each time it injects, so each provider decides whether the
  // activity gets a shared object or a new one. The calls run in declaration order and stop at the
  // first provider that throws, which leaves the later fields unset.
  @Override
  public void injectMembers(MainActivity instance) {
    injectNotificationUtil(instance, notificationUtilProvider.get());
    injectDeviceUtil(instance, deviceUtilProvider.get());
    injectDown(instance, downProvider.get());
    injectMoshi(instance, moshiProvider.get());
    injectSharePreferencesUtil(instance, sharePreferencesUtilProvider.get());
    injectDatabase(instance, databaseProvider.get());
    injectLoginSharePreferencesUtil(instance, loginSharePreferencesUtilProvider.get());
    injectXkSharePreferencesUtil(instance, xkSharePreferencesUtilProvider.get());
  }

  // Each static setter only assigns: it does not check for null or read the old value, so calling
  // one again replaces the field.
  public static void injectNotificationUtil(MainActivity instance,
      NotificationRequestUtil notificationUtil) {
    instance.notificationUtil = notificationUtil;
  }

  public static void injectDeviceUtil(MainActivity instance, DeviceUtils deviceUtil) {
    instance.deviceUtil = deviceUtil;
  }

  public static void injectDown(MainActivity instance, FileNetWorkUtil down) {
    instance.down = down;
  }

  public static void injectMoshi(MainActivity instance, Moshi moshi) {
    instance.moshi = moshi;
  }

  public static void injectSharePreferencesUtil(MainActivity instance,
      SharePreferencesUtil sharePreferencesUtil) {
    instance.sharePreferencesUtil = sharePreferencesUtil;
  }

  public static void injectDatabase(MainActivity instance, XkDataBase database) {
    instance.database = database;
  }

  public static void injectLoginSharePreferencesUtil(MainActivity instance,
      LoginSharePreferencesUtil loginSharePreferencesUtil) {
    instance.loginSharePreferencesUtil = loginSharePreferencesUtil;
  }

  public static void injectXkSharePreferencesUtil(MainActivity instance,
      SharePreferencesUtil xkSharePreferencesUtil) {
    instance.xkSharePreferencesUtil = xkSharePreferencesUtil;
  }
}
