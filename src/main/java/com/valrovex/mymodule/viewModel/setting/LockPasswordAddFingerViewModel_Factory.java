/*
 * Builds LockPasswordAddFingerViewModel instances from a Context provider and a
 * LockPasswordRepository provider. create() stores both without resolving them. get() resolves
 * them, Context first, and newInstance passes both to the constructor.
 */
package com.valrovex.mymodule.viewModel.setting;

import android.content.Context;

import com.valrovex.mymodule.repository.LockPasswordRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LockPasswordAddFingerViewModel_Factory implements Factory<LockPasswordAddFingerViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<LockPasswordRepository> repositoryProvider;

  public LockPasswordAddFingerViewModel_Factory(Provider<Context> contextProvider,
      Provider<LockPasswordRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LockPasswordAddFingerViewModel get() {
    // A fresh view model per call; whether the repository is shared between calls depends on its
    // own binding scope.
    return newInstance(contextProvider.get(), repositoryProvider.get());
  }

  public static LockPasswordAddFingerViewModel_Factory create(Provider<Context> contextProvider,
      Provider<LockPasswordRepository> repositoryProvider) {
    return new LockPasswordAddFingerViewModel_Factory(contextProvider, repositoryProvider);
  }

  public static LockPasswordAddFingerViewModel newInstance(Context context,
      LockPasswordRepository repository) {
    return new LockPasswordAddFingerViewModel(context, repository);
  }
}
