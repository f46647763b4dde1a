/*
 * Creates FenceViewModel instances from five providers: an AMapLocationClient, a
 * FenceMapRepository, a UserRepository, an XkDataBase and a Moshi instance. The constructor only
 * stores the providers. Each get() resolves all five in one fixed order and forwards them to
 * newInstance, which calls the view model constructor directly, so every call yields a separate
 * view model.
 */
package com.valrovex.mymodule.viewModel;

import com.amap.api.location.AMapLocationClient;
import com.valrovex.basemodule.repository.UserRepository;
import com.valrovex.basemodule.room.XkDataBase;
import com.valrovex.mymodule.repository.FenceMapRepository;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FenceViewModel_Factory implements Factory<FenceViewModel> {
  private final Provider<AMapLocationClient> mapClientProvider;

  private final Provider<FenceMapRepository> fenceMapRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<XkDataBase> xkDataBaseProvider;

  private final Provider<Moshi> moshiProvider;

  /**
   * No provider is called here. Failures in building any of the five dependencies appear only when
   * get() runs.
   */
  public FenceViewModel_Factory(Provider<AMapLocationClient> mapClientProvider,
      Provider<FenceMapRepository> fenceMapRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<XkDataBase> xkDataBaseProvider,
      Provider<Moshi> moshiProvider) {
    this.mapClientProvider = mapClientProvider;
    this.fenceMapRepositoryProvider = fenceMapRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.xkDataBaseProvider = xkDataBaseProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public FenceViewModel get() {
    // Order is map client, fence repository, user repository, database, Moshi, matching
    // newInstance and the view model constructor. Swapping two same-typed arguments would not be
    // caught, but these five types differ, so the compiler rejects a misordered call.
    return newInstance(mapClientProvider.get(), fenceMapRepositoryProvider.get(), userRepositoryProvider.get(), xkDataBaseProvider.get(), moshiProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static FenceViewModel_Factory create(Provider<AMapLocationClient> mapClientProvider,
      Provider<FenceMapRepository> fenceMapRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<XkDataBase> xkDataBaseProvider,
      Provider<Moshi> moshiProvider) {
    return new FenceViewModel_Factory(mapClientProvider, fenceMapRepositoryProvider, userRepositoryProvider, xkDataBaseProvider, moshiProvider);
  }

  /**
   * Builds the view model from dependencies the caller already holds, with no provider lookup.
   */
  public static FenceViewModel newInstance(AMapLocationClient mapClient,
      FenceMapRepository fenceMapRepository, UserRepository userRepository, XkDataBase xkDataBase,
      Moshi moshi) {
    return new FenceViewModel(mapClient, fenceMapRepository, userRepository, xkDataBase, moshi);
  }
}
