/*
 * Implements the worker's assisted factory by forwarding create(Context, WorkerParameters) to an
 * UploadAppLogWorker_Factory, which adds the injected dependencies. Each of the two static methods
 * wraps a new implementation in an InstanceFactory, so lookups through the returned provider yield
 * that same object. The two methods differ only in the Provider type they return.
 */
package com.valrovex.mymodule.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class UploadAppLogWorker_AssistedFactory_Impl implements UploadAppLogWorker_AssistedFactory {
  private final UploadAppLogWorker_Factory delegateFactory;

  UploadAppLogWorker_AssistedFactory_Impl(UploadAppLogWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public UploadAppLogWorker create(Context context, WorkerParameters workerParams) {
    // The runtime arguments pass straight through. Each call gives a new worker.
    return delegateFactory.get(context, workerParams);
  }

  public static Provider<UploadAppLogWorker_AssistedFactory> create(
      UploadAppLogWorker_Factory delegateFactory) {
    return InstanceFactory.create(new UploadAppLogWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<UploadAppLogWorker_AssistedFactory> createFactoryProvider(
      UploadAppLogWorker_Factory delegateFactory) {
    return InstanceFactory.create(new UploadAppLogWorker_AssistedFactory_Impl(delegateFactory));
  }
}
