/*
 * Writes a NotificationUtil into an existing DownloadService. injectMembers pulls a value from the
 * held provider. The static injectNotificationUtil takes a ready value, and
 * DownloadService_Factory also calls it right after construction.
 */
package com.valrovex.downappmodule.service;

import com.valrovex.basemodule.util.NotificationUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DownloadService_MembersInjector implements MembersInjector<DownloadService> {
  private final Provider<NotificationUtil> notificationUtilProvider;

  public DownloadService_MembersInjector(Provider<NotificationUtil> notificationUtilProvider) {
    this.notificationUtilProvider = notificationUtilProvider;
  }

  public static MembersInjector<DownloadService> create(
      Provider<NotificationUtil> notificationUtilProvider) {
    return new DownloadService_MembersInjector(notificationUtilProvider);
  }

  @Override
  public void injectMembers(DownloadService instance) {
    injectNotificationUtil(instance, notificationUtilProvider.get());
  }

  public static void injectNotificationUtil(DownloadService instance,
      NotificationUtil notificationUtil) {
    // Assigns the field directly, so DownloadService must keep notificationUtil non-private and in
    // this package.
    instance.notificationUtil = notificationUtil;
  }
}
