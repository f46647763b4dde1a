/*
 * Registers SubmitSuggestionViewModel with Hilt's view model lookup through two Dagger modules.
 * BindsModule maps the class key to the instance binding. KeyModule adds a marker under the same
 * class key to the key set.
 */
package com.valrovex.mymodule.viewModel.suggestions;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SubmitSuggestionViewModel_HiltModules  {
  /**
   * The private constructor prevents instances; only the nested modules are read.
   */
  private SubmitSuggestionViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(SubmitSuggestionViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(SubmitSuggestionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(SubmitSuggestionViewModel.class)
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is only a marker; what counts is that the key is present.
      return true;
    }
  }
}
