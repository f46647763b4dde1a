/*
 * Provides the BodyReferenceRangeViewModel key-set flag as a Boolean factory. get() delegates to
 * provide(), which returns KeyModule.provide() and so is always true.
 */
package com.valrovex.basemodule.viewmodel;

import dagger.internal.Factory;

public final class BodyReferenceRangeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BodyReferenceRangeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BodyReferenceRangeViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * One factory is created per class loader, on the first create() call.
   */
  private static final class InstanceHolder {
    private static final BodyReferenceRangeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BodyReferenceRangeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
