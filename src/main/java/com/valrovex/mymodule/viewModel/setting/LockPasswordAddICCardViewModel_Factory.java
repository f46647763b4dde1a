/*
 * Builds LockPasswordAddICCardViewModel instances. The factory keeps a Context provider and a
 * LockPasswordRepository provider. get() resolves both in that order and hands them to
 * newInstance, which calls the view model constructor. create() is the static wrapper that defers
 * all resolution to get().
 */
package com.valrovex.mymodule.viewModel.setting;

import android.content.Context;

import com.valrovex.mymodule.repository.LockPasswordRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LockPasswordAddICCardViewModel_Factory implements Factory<LockPasswordAddICCardViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<LockPasswordRepository> repositoryProvider;

  public LockPasswordAddICCardViewModel_Factory(Provider<Context> contextProvider,
      Provider<LockPasswordRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LockPasswordAddICCardViewModel get() {
    // Both providers are queried on every call, and a new view model is returned each time.
    return newInstance(contextProvider.get(), repositoryProvider.get());
  }

  public static LockPasswordAddICCardViewModel_Factory create(Provider<Context> contextProvider,
      Provider<LockPasswordRepository> repositoryProvider) {
    return new LockPasswordAddICCardViewModel_Factory(contextProvider, repositoryProvider);
  }

  public static LockPasswordAddICCardViewModel newInstance(Context context,
      LockPasswordRepository repository) {
    return new LockPasswordAddICCardViewModel(context, repository);
  }
}
