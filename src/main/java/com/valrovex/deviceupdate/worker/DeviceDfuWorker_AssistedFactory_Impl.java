/*
 * Implements the assisted factory by forwarding the runtime Context and WorkerParameters to
 * DeviceDfuWorker_Factory, which adds the injected dependencies; both static methods wrap one new
 * instance in an InstanceFactory provider.
 */
package com.valrovex.deviceupdate.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DeviceDfuWorker_AssistedFactory_Impl implements DeviceDfuWorker_AssistedFactory {
  private final DeviceDfuWorker_Factory delegateFactory;

  DeviceDfuWorker_AssistedFactory_Impl(DeviceDfuWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DeviceDfuWorker create(Context rContext, WorkerParameters workerParams) {
    // The Context and parameters arrive when the worker is created, while Moshi and UpdateLogUtil
    // are resolved inside the delegate.
    return delegateFactory.get(rContext, workerParams);
  }

  public static Provider<DeviceDfuWorker_AssistedFactory> create(
      DeviceDfuWorker_Factory delegateFactory) {
    return InstanceFactory.create(new DeviceDfuWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<DeviceDfuWorker_AssistedFactory> createFactoryProvider(
      DeviceDfuWorker_Factory delegateFactory) {
    return InstanceFactory.create(new DeviceDfuWorker_AssistedFactory_Impl(delegateFactory));
  }
}
