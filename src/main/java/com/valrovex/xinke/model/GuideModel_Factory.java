/*
 * Supplies GuideModel objects through one shared factory, which builds a new no-argument model on
 * every get call.
 */
package com.valrovex.xinke.model;

import dagger.internal.Factory;

public final class GuideModel_Factory implements Factory<GuideModel> {
  @Override
  public GuideModel get() {
    return newInstance();
  }

  public static GuideModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GuideModel newInstance() {
    return new GuideModel();
  }

  private static final class InstanceHolder {
    private static final GuideModel_Factory INSTANCE = new GuideModel_Factory();
  }
}
