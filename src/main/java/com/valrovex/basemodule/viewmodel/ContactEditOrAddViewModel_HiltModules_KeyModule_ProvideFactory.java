/*
 * Turns the ContactEditOrAddViewModel KeyModule flag into a Factory<Boolean>. Both get() and
 * provide() yield KeyModule.provide(), which is always true.
 */
package com.valrovex.basemodule.viewmodel;

import dagger.internal.Factory;

public final class ContactEditOrAddViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ContactEditOrAddViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ContactEditOrAddViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Created lazily and only once, on first access from create(), through JVM class initialization.
   */
  private static final class InstanceHolder {
    private static final ContactEditOrAddViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ContactEditOrAddViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
