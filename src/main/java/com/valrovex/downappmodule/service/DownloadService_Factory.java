/*
 * Builds a DownloadService with its no-argument constructor, then fills its notificationUtil field
 * from the held provider through the members injector's static setter.
 */
package com.valrovex.downappmodule.service;

import com.valrovex.basemodule.util.NotificationUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DownloadService_Factory implements Factory<DownloadService> {
  private final Provider<NotificationUtil> notificationUtilProvider;

  public DownloadService_Factory(Provider<NotificationUtil> notificationUtilProvider) {
    this.notificationUtilProvider = notificationUtilProvider;
  }

  @Override
  public DownloadService get() {
    DownloadService instance = newInstance();
    // Injection must follow construction, because newInstance leaves notificationUtil unset; each
    // get call builds a new service and asks the provider again.
    DownloadService_MembersInjector.injectNotificationUtil(instance, notificationUtilProvider.get());
    return instance;
  }

  public static DownloadService_Factory create(Provider<NotificationUtil> notificationUtilProvider) {
    return new DownloadService_Factory(notificationUtilProvider);
  }

  public static DownloadService newInstance() {
    return new DownloadService();
  }
}
