package com.valrovex.mymodule.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.valrovex.basemodule.repository.FileRepository;
import com.valrovex.basemodule.util.DeviceUtils;
import com.valrovex.basemodule.util.LoginSharePreferencesUtil;
import com.valrovex.mymodule.repository.HelpCenterRepository;

import javax.inject.Provider;

/**
 * It implements no Factory interface because get() needs arguments that exist only when work runs.
 */
public final class UploadAppLogWorker_Factory {
  private final Provider<HelpCenterRepository> helpCenterRepositoryProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  private final Provider<DeviceUtils> deviceUtilsProvider;

  private final Provider<LoginSharePreferencesUtil> loginSharePreferencesUtilProvider;

  public UploadAppLogWorker_Factory(Provider<HelpCenterRepository> helpCenterRepositoryProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<DeviceUtils> deviceUtilsProvider,
      Provider<LoginSharePreferencesUtil> loginSharePreferencesUtilProvider) {
    this.helpCenterRepositoryProvider = helpCenterRepositoryProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.deviceUtilsProvider = deviceUtilsProvider;
    this.loginSharePreferencesUtilProvider = loginSharePreferencesUtilProvider;
  }

  /**
   * Context and params come first, then the help center repository, file repository, device
   * utilities and preference helper, in the constructor's order. Each provider is asked once per
   * worker, so scoping of those bindings decides whether workers share them.
   */
  public UploadAppLogWorker get(Context context, WorkerParameters params) {
    return newInstance(context, params, helpCenterRepositoryProvider.get(), fileRepositoryProvider.get(), deviceUtilsProvider.get(), loginSharePreferencesUtilProvider.get());
  }

  public static UploadAppLogWorker_Factory create(
      Provider<HelpCenterRepository> helpCenterRepositoryProvider,
      Provider<FileRepository> fileRepositoryProvider, Provider<DeviceUtils> deviceUtilsProvider,
      Provider<LoginSharePreferencesUtil> loginSharePreferencesUtilProvider) {
    // Only stores the providers; nothing is resolved until a worker is requested.
    return new UploadAppLogWorker_Factory(helpCenterRepositoryProvider, fileRepositoryProvider, deviceUtilsProvider, loginSharePreferencesUtilProvider);
  }

  public static UploadAppLogWorker newInstance(Context context, WorkerParameters params,
      HelpCenterRepository helpCenterRepository, FileRepository fileRepository,
      DeviceUtils deviceUtils, LoginSharePreferencesUtil loginSharePreferencesUtil) {
    // Used by get(), and callable directly when all six values are already at hand.
    return new UploadAppLogWorker(context, params, helpCenterRepository, fileRepository, deviceUtils, loginSharePreferencesUtil);
  }
}
