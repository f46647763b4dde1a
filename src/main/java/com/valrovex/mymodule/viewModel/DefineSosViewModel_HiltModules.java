/*
 * Adds DefineSosViewModel to Hilt's view model maps under a lazy class key. BindsModule
 * contributes the injected instance as a ViewModel, and KeyModule contributes a true flag to the
 * key set that Hilt checks to tell whether a class is injectable.
 */
package com.valrovex.mymodule.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DefineSosViewModel_HiltModules {
  /**
   * The private constructor means this holder of the two modules cannot be created from outside.
   */
  private DefineSosViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DefineSosViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(DefineSosViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DefineSosViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
