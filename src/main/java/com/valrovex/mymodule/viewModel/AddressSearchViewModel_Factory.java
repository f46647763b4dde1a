/*
 * Builds AddressSearchViewModel for Dagger from three dependencies: a location client, a Context
 * and a UserRepository. create() stores one provider for each dependency, get() resolves all three
 * at call time, and newInstance forwards them to the constructor in the same order.
 */
package com.valrovex.mymodule.viewModel;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.valrovex.basemodule.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddressSearchViewModel_Factory implements Factory<AddressSearchViewModel> {
  private final Provider<AMapLocationClient> mapClientProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public AddressSearchViewModel_Factory(Provider<AMapLocationClient> mapClientProvider,
      Provider<Context> contextProvider, Provider<UserRepository> userRepositoryProvider) {
    this.mapClientProvider = mapClientProvider;
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public AddressSearchViewModel get() {
    // Every provider is resolved again on each call, so each call builds a new view model with
    // whatever instances the bindings supply at that moment.
    return newInstance(mapClientProvider.get(), contextProvider.get(), userRepositoryProvider.get());
  }

  public static AddressSearchViewModel_Factory create(
      Provider<AMapLocationClient> mapClientProvider, Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new AddressSearchViewModel_Factory(mapClientProvider, contextProvider, userRepositoryProvider);
  }

  /**
   * The argument order must match the view model constructor: map client, then context, then user
   * repository.
   */
  public static AddressSearchViewModel newInstance(AMapLocationClient mapClient, Context context,
      UserRepository userRepository) {
    return new AddressSearchViewModel(mapClient, context, userRepository);
  }
}
