/*
 * Creates FamilyGPSViewModel instances from three providers: an AMapLocationClient, a Context and
 * a UserRepository. The constructor stores them untouched. get() resolves all three in order and
 * forwards them to newInstance, which calls the view model constructor, so each get() produces a
 * fresh view model.
 */
package com.valrovex.mymodule.viewModel;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.valrovex.basemodule.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FamilyGPSViewModel_Factory implements Factory<FamilyGPSViewModel> {
  private final Provider<AMapLocationClient> mapClientProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public FamilyGPSViewModel_Factory(Provider<AMapLocationClient> mapClientProvider,
      Provider<Context> contextProvider, Provider<UserRepository> userRepositoryProvider) {
    this.mapClientProvider = mapClientProvider;
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public FamilyGPSViewModel get() {
    // Providers are queried in constructor order: map client, context, user repository. If the
    // view model constructor's parameter order changes, this call and newInstance must change with
    // it.
    return newInstance(mapClientProvider.get(), contextProvider.get(), userRepositoryProvider.get());
  }

  /**
   * Same as calling the constructor, offered as a static entry point.
   */
  public static FamilyGPSViewModel_Factory create(
      Provider<AMapLocationClient> mapClientProvider, Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new FamilyGPSViewModel_Factory(mapClientProvider, contextProvider, userRepositoryProvider);
  }

  /**
   * Builds the view model straight from ready dependencies, without any provider lookup.
   */
  public static FamilyGPSViewModel newInstance(AMapLocationClient mapClient, Context context,
      UserRepository userRepository) {
    return new FamilyGPSViewModel(mapClient, context, userRepository);
  }
}
