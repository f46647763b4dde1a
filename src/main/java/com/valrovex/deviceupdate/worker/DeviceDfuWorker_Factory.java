/*
 * Creates DeviceDfuWorker objects by combining two per-call values, the Context and
 * WorkerParameters, with a Moshi and an UpdateLogUtil drawn from stored providers. It does not
 * implement Factory because get() needs those runtime arguments; the assisted factory
 * implementation calls get() once for each worker it builds.
 */
package com.valrovex.deviceupdate.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.valrovex.mymodule.utils.UpdateLogUtil;
import com.squareup.moshi.Moshi;

import javax.inject.Provider;

public final class DeviceDfuWorker_Factory {
  private final Provider<Moshi> moshiProvider;

  private final Provider<UpdateLogUtil> updateLogUtilProvider;

  public DeviceDfuWorker_Factory(Provider<Moshi> moshiProvider,
      Provider<UpdateLogUtil> updateLogUtilProvider) {
    this.moshiProvider = moshiProvider;
    this.updateLogUtilProvider = updateLogUtilProvider;
  }

  public DeviceDfuWorker get(Context rContext, WorkerParameters workerParams) {
    // Both providers are queried on every call, so each worker receives whatever instances their
    // bindings yield at that moment.
    return newInstance(rContext, workerParams, moshiProvider.get(), updateLogUtilProvider.get());
  }

  public static DeviceDfuWorker_Factory create(Provider<Moshi> moshiProvider,
      Provider<UpdateLogUtil> updateLogUtilProvider) {
    return new DeviceDfuWorker_Factory(moshiProvider, updateLogUtilProvider);
  }

  public static DeviceDfuWorker newInstance(Context rContext, WorkerParameters workerParams,
      Moshi moshi, UpdateLogUtil updateLogUtil) {
    return new DeviceDfuWorker(rContext, workerParams, moshi, updateLogUtil);
  }
}
