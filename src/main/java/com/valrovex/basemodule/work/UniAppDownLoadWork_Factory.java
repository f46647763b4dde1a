/*
 * Builds UniAppDownLoadWork workers by combining the Context and WorkerParameters passed on each
 * call with a FileNetWorkUtil and a SharePreferencesUtil taken from providers. The class has no
 * Factory interface because get needs those two runtime arguments.
 * UniAppDownLoadWork_AssistedFactory_Impl calls get from its create.
 */
package com.valrovex.basemodule.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.valrovex.basemodule.network.FileNetWorkUtil;
import com.valrovex.basemodule.util.SharePreferencesUtil;

import javax.inject.Provider;

public final class UniAppDownLoadWork_Factory {
  private final Provider<FileNetWorkUtil> fileDownUtilProvider;

  private final Provider<SharePreferencesUtil> sharePreferenceProvider;

  public UniAppDownLoadWork_Factory(Provider<FileNetWorkUtil> fileDownUtilProvider,
      Provider<SharePreferencesUtil> sharePreferenceProvider) {
    this.fileDownUtilProvider = fileDownUtilProvider;
    this.sharePreferenceProvider = sharePreferenceProvider;
  }

  public UniAppDownLoadWork get(Context appContext, WorkerParameters workerParams) {
    // Argument order must match the worker constructor: context, parameters, then the download
    // helper and the preferences helper. Both providers are queried afresh for each worker.
    return newInstance(appContext, workerParams, fileDownUtilProvider.get(), sharePreferenceProvider.get());
  }

  public static UniAppDownLoadWork_Factory create(Provider<FileNetWorkUtil> fileDownUtilProvider,
      Provider<SharePreferencesUtil> sharePreferenceProvider) {
    return new UniAppDownLoadWork_Factory(fileDownUtilProvider, sharePreferenceProvider);
  }

  public static UniAppDownLoadWork newInstance(Context appContext, WorkerParameters workerParams,
      FileNetWorkUtil fileDownUtil, SharePreferencesUtil sharePreference) {
    return new UniAppDownLoadWork(appContext, workerParams, fileDownUtil, sharePreference);
  }
}
