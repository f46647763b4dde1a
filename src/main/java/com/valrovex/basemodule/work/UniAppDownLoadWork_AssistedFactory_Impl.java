/*
 * Implements the UniAppDownLoadWork assisted factory by forwarding the runtime Context and
 * WorkerParameters to UniAppDownLoadWork_Factory, which adds the injected dependencies. Both
 * static methods wrap one new instance in an InstanceFactory, so the provider they return gives
 * back that same object every time. The two methods differ only in the Provider type they return.
 */
package com.valrovex.basemodule.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class UniAppDownLoadWork_AssistedFactory_Impl implements UniAppDownLoadWork_AssistedFactory {
  private final UniAppDownLoadWork_Factory delegateFactory;

  /**
   * Package-private, so outside code obtains instances through the static methods.
   */
  UniAppDownLoadWork_AssistedFactory_Impl(UniAppDownLoadWork_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public UniAppDownLoadWork create(Context appContext, WorkerParameters workerParams) {
    return delegateFactory.get(appContext, workerParams);
  }

  public static Provider<UniAppDownLoadWork_AssistedFactory> create(
      UniAppDownLoadWork_Factory delegateFactory) {
    return InstanceFactory.create(new UniAppDownLoadWork_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<UniAppDownLoadWork_AssistedFactory> createFactoryProvider(
      UniAppDownLoadWork_Factory delegateFactory) {
    return InstanceFactory.create(new UniAppDownLoadWork_AssistedFactory_Impl(delegateFactory));
  }
}
