/*
 * Supplies AppStatusModel objects through one shared factory, which builds a new no-argument model
 * on every get call.
 */
package com.valrovex.xinke.model;

import dagger.internal.Factory;

public final class AppStatusModel_Factory implements Factory<AppStatusModel> {
  @Override
  public AppStatusModel get() {
    return newInstance();
  }

  public static AppStatusModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppStatusModel newInstance() {
    return new AppStatusModel();
  }

  /**
   * The holder class delays creating the shared factory until create first touches it, using
   * one-time class initialization.
   */
  private static final class InstanceHolder {
    private static final AppStatusModel_Factory INSTANCE = new AppStatusModel_Factory();
  }
}
