/*
 * Builds SoftVersionViewModel instances for dependency injection. The constructor stores a
 * HelpCenterRepository provider and a Context provider. get() resolves both and passes them to
 * newInstance, which calls the view model constructor. create() only wraps the providers, so
 * nothing is resolved until get() runs.
 */
package com.valrovex.mymodule.viewModel.helpcenter.softwareversion;

import android.content.Context;

import com.valrovex.mymodule.repository.HelpCenterRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SoftVersionViewModel_Factory implements Factory<SoftVersionViewModel> {
  private final Provider<HelpCenterRepository> helpCenterRepositoryProvider;

  private final Provider<Context> contextProvider;

  public SoftVersionViewModel_Factory(Provider<HelpCenterRepository> helpCenterRepositoryProvider,
      Provider<Context> contextProvider) {
    this.helpCenterRepositoryProvider = helpCenterRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SoftVersionViewModel get() {
    // Each call queries both providers again, repository first, and returns a new view model
    // rather than a cached one.
    return newInstance(helpCenterRepositoryProvider.get(), contextProvider.get());
  }

  public static SoftVersionViewModel_Factory create(
      Provider<HelpCenterRepository> helpCenterRepositoryProvider,
      Provider<Context> contextProvider) {
    return new SoftVersionViewModel_Factory(helpCenterRepositoryProvider, contextProvider);
  }

  public static SoftVersionViewModel newInstance(HelpCenterRepository helpCenterRepository,
      Context context) {
    return new SoftVersionViewModel(helpCenterRepository, context);
  }
}
