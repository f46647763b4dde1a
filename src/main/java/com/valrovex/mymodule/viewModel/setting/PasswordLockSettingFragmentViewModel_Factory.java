/*
 * Builds PasswordLockSettingFragmentViewModel objects from a Context and a LockPasswordRepository.
 * The constructor only stores the two providers. Each get call pulls a value from both and passes
 * them to newInstance, which calls the view model's constructor.
 */
package com.valrovex.mymodule.viewModel.setting;

import android.content.Context;

import com.valrovex.mymodule.repository.LockPasswordRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PasswordLockSettingFragmentViewModel_Factory implements Factory<PasswordLockSettingFragmentViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<LockPasswordRepository> repositoryProvider;

  public PasswordLockSettingFragmentViewModel_Factory(Provider<Context> contextProvider,
      Provider<LockPasswordRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PasswordLockSettingFragmentViewModel get() {
    // The providers are read here and not in the constructor, so each view model gets whatever the
    // providers return at creation time. The argument order must match newInstance.
    return newInstance(contextProvider.get(), repositoryProvider.get());
  }

  public static PasswordLockSettingFragmentViewModel_Factory create(
      Provider<Context> contextProvider, Provider<LockPasswordRepository> repositoryProvider) {
    return new PasswordLockSettingFragmentViewModel_Factory(contextProvider, repositoryProvider);
  }

  public static PasswordLockSettingFragmentViewModel newInstance(Context context,
      LockPasswordRepository repository) {
    return new PasswordLockSettingFragmentViewModel(context, repository);
  }
}
