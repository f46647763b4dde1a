/*
 * Implements the device log worker's assisted factory by forwarding create(Context,
 * WorkerParameters) to an UploadDeviceLogWorker_Factory, which supplies the injected dependencies.
 * Both static methods wrap a new implementation in an InstanceFactory, so lookups through the
 * returned provider give that one object. The two methods differ only in the Provider type they
 * return.
 */
package com.valrovex.mymodule.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class UploadDeviceLogWorker_AssistedFactory_Impl implements UploadDeviceLogWorker_AssistedFactory {
  private final UploadDeviceLogWorker_Factory delegateFactory;

  UploadDeviceLogWorker_AssistedFactory_Impl(UploadDeviceLogWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public UploadDeviceLogWorker create(Context context, WorkerParameters workerParams) {
    // Each call yields a new worker built from these runtime arguments.
    return delegateFactory.get(context, workerParams);
  }

  public static Provider<UploadDeviceLogWorker_AssistedFactory> create(
      UploadDeviceLogWorker_Factory delegateFactory) {
    return InstanceFactory.create(new UploadDeviceLogWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<UploadDeviceLogWorker_AssistedFactory> createFactoryProvider(
      UploadDeviceLogWorker_Factory delegateFactory) {
    return InstanceFactory.create(new UploadDeviceLogWorker_AssistedFactory_Impl(delegateFactory));
  }
}
