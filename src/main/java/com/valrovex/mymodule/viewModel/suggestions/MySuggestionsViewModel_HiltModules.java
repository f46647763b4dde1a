/*
 * Registers MySuggestionsViewModel with Hilt's view model lookup through two Dagger modules.
 * BindsModule maps the class key to the instance binding. KeyModule adds a marker under the same
 * class key to the key set.
 */
package com.valrovex.mymodule.viewModel.suggestions;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MySuggestionsViewModel_HiltModules  {
  /**
   * The private constructor blocks instantiation; only the nested modules are used.
   */
  private MySuggestionsViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(MySuggestionsViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(MySuggestionsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(MySuggestionsViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is only a marker; only the presence of the key matters.
      return true;
    }
  }
}
