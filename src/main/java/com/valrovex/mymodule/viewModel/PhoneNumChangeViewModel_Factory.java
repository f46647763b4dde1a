/*
 * Produces PhoneNumChangeViewModel objects from a provider of PhoneNumChangeRepository. The
 * provider is stored when the factory is made. Each get reads it once and passes the repository to
 * newInstance, which calls the constructor directly.
 */
package com.valrovex.mymodule.viewModel;

import com.valrovex.mymodule.repository.PhoneNumChangeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneNumChangeViewModel_Factory implements Factory<PhoneNumChangeViewModel> {
  private final Provider<PhoneNumChangeRepository> phoneNumChangeRepositoryProvider;

  public PhoneNumChangeViewModel_Factory(
      Provider<PhoneNumChangeRepository> phoneNumChangeRepositoryProvider) {
    this.phoneNumChangeRepositoryProvider = phoneNumChangeRepositoryProvider;
  }

  @Override
  public PhoneNumChangeViewModel get() {
    // A new view model is created on every call, even when the provider returns the same
    // repository.
    return newInstance(phoneNumChangeRepositoryProvider.get());
  }

  public static PhoneNumChangeViewModel_Factory create(
      Provider<PhoneNumChangeRepository> phoneNumChangeRepositoryProvider) {
    return new PhoneNumChangeViewModel_Factory(phoneNumChangeRepositoryProvider);
  }

  public static PhoneNumChangeViewModel newInstance(
      PhoneNumChangeRepository phoneNumChangeRepository) {
    return new PhoneNumChangeViewModel(phoneNumChangeRepository);
  }
}
