/*
 * Wraps KeyModule.provide() as a Dagger factory that returns the boxed key-set marker. create()
 * returns one shared instance held in InstanceHolder.
 */
package com.valrovex.mymodule.viewModel;

import dagger.internal.Factory;

public final class MediaRemindViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MediaRemindViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MediaRemindViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Loaded on the first create() call, so the shared instance is built only then.
   */
  private static final class InstanceHolder {
    private static final MediaRemindViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MediaRemindViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
