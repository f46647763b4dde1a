/*
 * Builds WatchPhoneFragmentViewModel for Dagger from a single Wr5dPhoneRepository provider. get()
 * fetches the repository and hands it to newInstance(), create() wraps a provider in a new
 * factory, and newInstance() builds the view model directly from a repository already in hand.
 */
package com.valrovex.mymodule.viewModel;

import com.valrovex.mymodule.repository.Wr5dPhoneRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WatchPhoneFragmentViewModel_Factory implements Factory<WatchPhoneFragmentViewModel> {
  private final Provider<Wr5dPhoneRepository> repositoryProvider;

  public WatchPhoneFragmentViewModel_Factory(Provider<Wr5dPhoneRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WatchPhoneFragmentViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static WatchPhoneFragmentViewModel_Factory create(
      Provider<Wr5dPhoneRepository> repositoryProvider) {
    return new WatchPhoneFragmentViewModel_Factory(repositoryProvider);
  }

  public static WatchPhoneFragmentViewModel newInstance(Wr5dPhoneRepository repository) {
    return new WatchPhoneFragmentViewModel(repository);
  }
}
