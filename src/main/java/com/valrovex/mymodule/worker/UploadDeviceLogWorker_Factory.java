/*
 * Builds UploadDeviceLogWorker objects by joining the Context and WorkerParameters known only when
 * work runs with three injected dependencies. It stores the providers and resolves them on each
 * get(). newInstance holds the single constructor call.
 */
package com.valrovex.mymodule.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.valrovex.basemodule.repository.FileRepository;
import com.valrovex.mymodule.repository.HelpCenterRepository;
import com.valrovex.mymodule.utils.UploadDeviceLogUtil;

import javax.inject.Provider;

public final class UploadDeviceLogWorker_Factory {
  private final Provider<UploadDeviceLogUtil> uploadDeviceLogUtilProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  private final Provider<HelpCenterRepository> helpCenterRepositoryProvider;

  public UploadDeviceLogWorker_Factory(
      Provider<UploadDeviceLogUtil> uploadDeviceLogUtilProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<HelpCenterRepository> helpCenterRepositoryProvider) {
    this.uploadDeviceLogUtilProvider = uploadDeviceLogUtilProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.helpCenterRepositoryProvider = helpCenterRepositoryProvider;
  }

  public UploadDeviceLogWorker get(Context context, WorkerParameters params) {
    // Runtime values come first, then the upload utility, file repository and help center
    // repository. This follows the constructor's order.
    return newInstance(context, params, uploadDeviceLogUtilProvider.get(), fileRepositoryProvider.get(), helpCenterRepositoryProvider.get());
  }

  public static UploadDeviceLogWorker_Factory create(
      Provider<UploadDeviceLogUtil> uploadDeviceLogUtilProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<HelpCenterRepository> helpCenterRepositoryProvider) {
    // Nothing is resolved here; each dependency is created only when get() runs.
    return new UploadDeviceLogWorker_Factory(uploadDeviceLogUtilProvider, fileRepositoryProvider, helpCenterRepositoryProvider);
  }

  public static UploadDeviceLogWorker newInstance(Context context, WorkerParameters params,
      UploadDeviceLogUtil uploadDeviceLogUtil, FileRepository fileRepository,
      HelpCenterRepository helpCenterRepository) {
    return new UploadDeviceLogWorker(context, params, uploadDeviceLogUtil, fileRepository, helpCenterRepository);
  }
}
