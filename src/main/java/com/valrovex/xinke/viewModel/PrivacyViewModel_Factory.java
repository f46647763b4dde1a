/*
 * Builds PrivacyViewModel objects for Dagger: get() takes a PrivacyRepository from the stored
 * provider and passes it through newInstance to the constructor.
 */
package com.valrovex.xinke.viewModel;

import com.valrovex.xinke.repository.PrivacyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrivacyViewModel_Factory implements Factory<PrivacyViewModel> {
  private final Provider<PrivacyRepository> privacyRepositoryProvider;

  public PrivacyViewModel_Factory(Provider<PrivacyRepository> privacyRepositoryProvider) {
    this.privacyRepositoryProvider = privacyRepositoryProvider;
  }

  @Override
  public PrivacyViewModel get() {
    // The provider is called again on each get(), so this factory never reuses a view model.
    return newInstance(privacyRepositoryProvider.get());
  }

  public static PrivacyViewModel_Factory create(
      Provider<PrivacyRepository> privacyRepositoryProvider) {
    return new PrivacyViewModel_Factory(privacyRepositoryProvider);
  }

  public static PrivacyViewModel newInstance(PrivacyRepository privacyRepository) {
    return new PrivacyViewModel(privacyRepository);
  }
}
