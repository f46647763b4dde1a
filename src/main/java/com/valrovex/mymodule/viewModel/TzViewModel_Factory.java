/*
 * Creates TzViewModel objects from two stored providers, a TzRepository and a Moshi instance.
 * get() resolves both, repository first, and passes them to the static newInstance, which calls
 * the constructor. The static create() wraps the two providers in a new factory.
 */
package com.valrovex.mymodule.viewModel;

import com.valrovex.mymodule.repository.TzRepository;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TzViewModel_Factory implements Factory<TzViewModel> {
  private final Provider<TzRepository> tzRepositoryProvider;

  private final Provider<Moshi> moshiProvider;

  public TzViewModel_Factory(Provider<TzRepository> tzRepositoryProvider,
      Provider<Moshi> moshiProvider) {
    this.tzRepositoryProvider = tzRepositoryProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public TzViewModel get() {
    // Both dependencies are requested anew on each call. Whether the Moshi or repository object is
    // shared is decided by their bindings.
    return newInstance(tzRepositoryProvider.get(), moshiProvider.get());
  }

  public static TzViewModel_Factory create(Provider<TzRepository> tzRepositoryProvider,
      Provider<Moshi> moshiProvider) {
    return new TzViewModel_Factory(tzRepositoryProvider, moshiProvider);
  }

  public static TzViewModel newInstance(TzRepository tzRepository, Moshi moshi) {
    return new TzViewModel(tzRepository, moshi);
  }
}
