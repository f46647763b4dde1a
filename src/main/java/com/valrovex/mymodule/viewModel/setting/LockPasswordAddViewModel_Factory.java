/*
 * Builds LockPasswordAddViewModel instances from a Context provider and a LockPasswordRepository
 * provider. create() wraps them. get() resolves the Context and then the repository and passes
 * both through newInstance to the view model constructor.
 */
package com.valrovex.mymodule.viewModel.setting;

import android.content.Context;

import com.valrovex.mymodule.repository.LockPasswordRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LockPasswordAddViewModel_Factory implements Factory<LockPasswordAddViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<LockPasswordRepository> repositoryProvider;

  public LockPasswordAddViewModel_Factory(Provider<Context> contextProvider,
      Provider<LockPasswordRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LockPasswordAddViewModel get() {
    // Resolution happens here rather than in the constructor, so each call gets current
    // dependencies and a new view model.
    return newInstance(contextProvider.get(), repositoryProvider.get());
  }

  public static LockPasswordAddViewModel_Factory create(Provider<Context> contextProvider,
      Provider<LockPasswordRepository> repositoryProvider) {
    return new LockPasswordAddViewModel_Factory(contextProvider, repositoryProvider);
  }

  public static LockPasswordAddViewModel newInstance(Context context,
      LockPasswordRepository repository) {
    return new LockPasswordAddViewModel(context, repository);
  }
}
