/*
 * Creates MySuggestionsViewModel objects for Dagger from a Context provider and a
 * SuggestionsRepository provider. get() resolves both providers on each call and hands the values
 * to newInstance, which calls the constructor. create() only wraps the two providers and resolves
 * nothing.
 */
package com.valrovex.mymodule.viewModel.suggestions;

import android.content.Context;

import com.valrovex.mymodule.repository.SuggestionsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MySuggestionsViewModel_Factory implements Factory<MySuggestionsViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<SuggestionsRepository> suggestionsRepositoryProvider;

  public MySuggestionsViewModel_Factory(Provider<Context> contextProvider,
      Provider<SuggestionsRepository> suggestionsRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.suggestionsRepositoryProvider = suggestionsRepositoryProvider;
  }

  @Override
  public MySuggestionsViewModel get() {
    // The context is read before the repository, matching the constructor's parameter order. Each
    // call builds a new view model.
    return newInstance(contextProvider.get(), suggestionsRepositoryProvider.get());
  }

  public static MySuggestionsViewModel_Factory create(Provider<Context> contextProvider,
      Provider<SuggestionsRepository> suggestionsRepositoryProvider) {
    // The providers are kept, not resolved, so neither dependency exists until get() is called.
    return new MySuggestionsViewModel_Factory(contextProvider, suggestionsRepositoryProvider);
  }

  public static MySuggestionsViewModel newInstance(Context context,
      SuggestionsRepository suggestionsRepository) {
    return new MySuggestionsViewModel(context, suggestionsRepository);
  }
}
