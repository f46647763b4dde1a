/*
 * Presents the ContactWithTypeEditOrAddViewModel key-set flag as a Factory<Boolean>. provide()
 * forwards to KeyModule.provide(), and get() boxes that true result.
 */
package com.valrovex.basemodule.viewmodel;

import dagger.internal.Factory;

public final class ContactWithTypeEditOrAddViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ContactWithTypeEditOrAddViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ContactWithTypeEditOrAddViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder idiom gives one lazily created instance without synchronization, because the JVM
   * initializes this class only once.
   */
  private static final class InstanceHolder {
    private static final ContactWithTypeEditOrAddViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ContactWithTypeEditOrAddViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
