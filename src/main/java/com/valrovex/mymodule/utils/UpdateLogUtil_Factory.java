/*
 * Creates UpdateLogUtil objects for Dagger by pulling a Context from the stored provider and
 * handing it to the constructor.
 */
package com.valrovex.mymodule.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateLogUtil_Factory implements Factory<UpdateLogUtil> {
  private final Provider<Context> contextProvider;

  public UpdateLogUtil_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UpdateLogUtil get() {
    // The provider is read on every call, so each get() builds a new UpdateLogUtil rather than
    // returning a cached one.
    return newInstance(contextProvider.get());
  }

  public static UpdateLogUtil_Factory create(Provider<Context> contextProvider) {
    return new UpdateLogUtil_Factory(contextProvider);
  }

  public static UpdateLogUtil newInstance(Context context) {
    return new UpdateLogUtil(context);
  }
}
