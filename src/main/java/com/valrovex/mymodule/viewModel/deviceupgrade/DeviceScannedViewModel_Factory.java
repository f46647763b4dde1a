/*
 * Builds DeviceScannedViewModel objects for dependency injection from nine Provider fields, one
 * per constructor argument. The fields are final and are set once, either in the constructor or
 * through create. get then asks every provider for a value and passes the nine results, in a fixed
 * order, to newInstance, which calls the view model constructor. Each get call therefore yields a
 * new view model, while whether its dependencies are shared depends on how each Provider is bound.
 */
package com.valrovex.mymodule.viewModel.deviceupgrade;

import android.app.Application;
import android.content.Context;

import com.valrovex.basemodule.util.SharePreferencesUtil;
import com.valrovex.deviceupdate.utils.ZipFileNetWorkUtil;
import com.valrovex.mymodule.usecase.GetVersionByInfoUseCase;
import com.valrovex.mymodule.usecase.UpdateServerVersionUseCase;
import com.valrovex.mymodule.usecase.UploadUpdateFailedLogUseCase;
import com.valrovex.mymodule.utils.UpdateLogUtil;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceScannedViewModel_Factory implements Factory<DeviceScannedViewModel> {
  /**
   * Each field holds the source of one constructor argument, and no provider is called until get
   * runs.
   */
  private final Provider<Context> mContextProvider;

  private final Provider<SharePreferencesUtil> xkSharePreferencesUtilProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<GetVersionByInfoUseCase> getVersionByInfoUseCaseProvider;

  private final Provider<ZipFileNetWorkUtil> zipFileNetWorkUtilProvider;

  private final Provider<UpdateServerVersionUseCase> updateServerVersionUseCaseProvider;

  private final Provider<UpdateLogUtil> updateLogUtilProvider;

  private final Provider<UploadUpdateFailedLogUseCase> uploadUpdateFailedLogUseCaseProvider;

  /**
   * No argument is checked for null, so a null provider only fails later, when get calls it.
   */
  public DeviceScannedViewModel_Factory(Provider<Context> mContextProvider,
      Provider<SharePreferencesUtil> xkSharePreferencesUtilProvider,
      Provider<Moshi> moshiProvider, Provider<Application> applicationProvider,
      Provider<GetVersionByInfoUseCase> getVersionByInfoUseCaseProvider,
      Provider<ZipFileNetWorkUtil> zipFileNetWorkUtilProvider,
      Provider<UpdateServerVersionUseCase> updateServerVersionUseCaseProvider,
      Provider<UpdateLogUtil> updateLogUtilProvider,
      Provider<UploadUpdateFailedLogUseCase> uploadUpdateFailedLogUseCaseProvider) {
    this.mContextProvider = mContextProvider;
    this.xkSharePreferencesUtilProvider = xkSharePreferencesUtilProvider;
    this.moshiProvider = moshiProvider;
    this.applicationProvider = applicationProvider;
    this.getVersionByInfoUseCaseProvider = getVersionByInfoUseCaseProvider;
    this.zipFileNetWorkUtilProvider = zipFileNetWorkUtilProvider;
    this.updateServerVersionUseCaseProvider = updateServerVersionUseCaseProvider;
    this.updateLogUtilProvider = updateLogUtilProvider;
    this.uploadUpdateFailedLogUseCaseProvider = uploadUpdateFailedLogUseCaseProvider;
  }

  @Override
  public DeviceScannedViewModel get() {
    // Providers are called left to right, in the same order the view model constructor takes its
    // arguments. Any value a provider returns, null included, is passed on unchanged.
    return newInstance(mContextProvider.get(), xkSharePreferencesUtilProvider.get(), moshiProvider.get(), applicationProvider.get(), getVersionByInfoUseCaseProvider.get(), zipFileNetWorkUtilProvider.get(), updateServerVersionUseCaseProvider.get(), updateLogUtilProvider.get(), uploadUpdateFailedLogUseCaseProvider.get());
  }

  /**
   * Static entry point that does the same as calling the constructor with the same nine providers
   * in the same order.
   */
  public static DeviceScannedViewModel_Factory create(Provider<Context> mContextProvider,
      Provider<SharePreferencesUtil> xkSharePreferencesUtilProvider,
      Provider<Moshi> moshiProvider, Provider<Application> applicationProvider,
      Provider<GetVersionByInfoUseCase> getVersionByInfoUseCaseProvider,
      Provider<ZipFileNetWorkUtil> zipFileNetWorkUtilProvider,
      Provider<UpdateServerVersionUseCase> updateServerVersionUseCaseProvider,
      Provider<UpdateLogUtil> updateLogUtilProvider,
      Provider<UploadUpdateFailedLogUseCase> uploadUpdateFailedLogUseCaseProvider) {
    return new DeviceScannedViewModel_Factory(mContextProvider, xkSharePreferencesUtilProvider, moshiProvider, applicationProvider, getVersionByInfoUseCaseProvider, zipFileNetWorkUtilProvider, updateServerVersionUseCaseProvider, updateLogUtilProvider, uploadUpdateFailedLogUseCaseProvider);
  }

  /**
   * Takes ready-made dependencies instead of providers, so a view model can be built directly. The
   * parameter order must stay in step with the DeviceScannedViewModel constructor, since arguments
   * are matched by position.
   */
  public static DeviceScannedViewModel newInstance(Context mContext,
      SharePreferencesUtil xkSharePreferencesUtil, Moshi moshi, Application application,
      GetVersionByInfoUseCase getVersionByInfoUseCase, ZipFileNetWorkUtil zipFileNetWorkUtil,
      UpdateServerVersionUseCase updateServerVersionUseCase, UpdateLogUtil updateLogUtil,
      UploadUpdateFailedLogUseCase uploadUpdateFailedLogUseCase) {
    return new DeviceScannedViewModel(mContext, xkSharePreferencesUtil, moshi, application, getVersionByInfoUseCase, zipFileNetWorkUtil, updateServerVersionUseCase, updateLogUtil, uploadUpdateFailedLogUseCase);
  }
}
