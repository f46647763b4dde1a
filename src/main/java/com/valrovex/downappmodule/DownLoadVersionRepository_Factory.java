/*
 * Supplies DownLoadVersionRepository objects to Dagger. The factory stores four providers; each
 * get() reads one value from each and passes them to the repository constructor through
 * newInstance. The static create() builds the factory for wiring the graph, while newInstance()
 * builds a repository directly from objects that are already resolved, bypassing the providers.
 */
package com.valrovex.downappmodule;

import android.content.Context;

import com.valrovex.basemodule.network.FileNetWorkUtil;
import com.valrovex.basemodule.util.NotificationUtil;
import com.valrovex.basemodule.util.UrlFileUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownLoadVersionRepository_Factory implements Factory<DownLoadVersionRepository> {
  private final Provider<FileNetWorkUtil> fileNetWorkUtilProvider;

  private final Provider<NotificationUtil> notificationUtilProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UrlFileUtil> downUtilProvider;

  public DownLoadVersionRepository_Factory(Provider<FileNetWorkUtil> fileNetWorkUtilProvider,
      Provider<NotificationUtil> notificationUtilProvider, Provider<Context> contextProvider,
      Provider<UrlFileUtil> downUtilProvider) {
    this.fileNetWorkUtilProvider = fileNetWorkUtilProvider;
    this.notificationUtilProvider = notificationUtilProvider;
    this.contextProvider = contextProvider;
    this.downUtilProvider = downUtilProvider;
  }

  @Override
  public DownLoadVersionRepository get() {
    // The argument order must match the repository constructor: file network util, notification
    // util, context, then download util. Every provider is read again on each call, so nothing is
    // cached in this factory.
    return newInstance(fileNetWorkUtilProvider.get(), notificationUtilProvider.get(), contextProvider.get(), downUtilProvider.get());
  }

  public static DownLoadVersionRepository_Factory create(
      Provider<FileNetWorkUtil> fileNetWorkUtilProvider,
      Provider<NotificationUtil> notificationUtilProvider, Provider<Context> contextProvider,
      Provider<UrlFileUtil> downUtilProvider) {
    return new DownLoadVersionRepository_Factory(fileNetWorkUtilProvider, notificationUtilProvider, contextProvider, downUtilProvider);
  }

  public static DownLoadVersionRepository newInstance(FileNetWorkUtil fileNetWorkUtil,
      NotificationUtil notificationUtil, Context context, UrlFileUtil downUtil) {
    return new DownLoadVersionRepository(fileNetWorkUtil, notificationUtil, context, downUtil);
  }
}
