/*
 * Supplies UploadDeviceLogUtil objects to Dagger: create() wraps a Context provider, and get()
 * resolves it and calls newInstance, which can also be called directly when a Context is already
 * at hand.
 */
package com.valrovex.mymodule.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadDeviceLogUtil_Factory implements Factory<UploadDeviceLogUtil> {
  private final Provider<Context> contextProvider;

  public UploadDeviceLogUtil_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UploadDeviceLogUtil get() {
    return newInstance(contextProvider.get());
  }

  public static UploadDeviceLogUtil_Factory create(Provider<Context> contextProvider) {
    return new UploadDeviceLogUtil_Factory(contextProvider);
  }

  /**
   * No provider lookup happens here; the caller passes the Context itself.
   */
  public static UploadDeviceLogUtil newInstance(Context context) {
    return new UploadDeviceLogUtil(context);
  }
}
