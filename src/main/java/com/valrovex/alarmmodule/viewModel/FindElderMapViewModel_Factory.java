/*
 * Builds FindElderMapViewModel from six dependencies that are held as providers. The constructor
 * and the static create only store the providers, and nothing is resolved until get runs. get asks
 * each provider for a value and passes the results to newInstance. Each get therefore yields a new
 * view model, and whether its collaborators are shared depends on how the providers are scoped.
 */
package com.valrovex.alarmmodule.viewModel;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.valrovex.alarmmodule.repository.AlarmRepository;
import com.valrovex.basemodule.repository.ElderCardRepository;
import com.valrovex.basemodule.util.SharePreferencesUtil;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FindElderMapViewModel_Factory implements Factory<FindElderMapViewModel> {
  /**
   * Providers are kept instead of values so that resolution is put off until each get call.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AMapLocationClient> mapClientProvider;

  private final Provider<AlarmRepository> alarmRepositoryProvider;

  private final Provider<ElderCardRepository> elderRepositoryProvider;

  private final Provider<SharePreferencesUtil> preferenceUtilProvider;

  private final Provider<Moshi> moshiProvider;

  public FindElderMapViewModel_Factory(Provider<Context> contextProvider,
      Provider<AMapLocationClient> mapClientProvider,
      Provider<AlarmRepository> alarmRepositoryProvider,
      Provider<ElderCardRepository> elderRepositoryProvider,
      Provider<SharePreferencesUtil> preferenceUtilProvider, Provider<Moshi> moshiProvider) {
    this.contextProvider = contextProvider;
    this.mapClientProvider = mapClientProvider;
    this.alarmRepositoryProvider = alarmRepositoryProvider;
    this.elderRepositoryProvider = elderRepositoryProvider;
    this.preferenceUtilProvider = preferenceUtilProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public FindElderMapViewModel get() {
    // The six values are fetched in newInstance's parameter order. Because all six types differ,
    // reordering them would fail to compile rather than swap arguments.
    return newInstance(contextProvider.get(), mapClientProvider.get(), alarmRepositoryProvider.get(), elderRepositoryProvider.get(), preferenceUtilProvider.get(), moshiProvider.get());
  }

  public static FindElderMapViewModel_Factory create(Provider<Context> contextProvider,
      Provider<AMapLocationClient> mapClientProvider,
      Provider<AlarmRepository> alarmRepositoryProvider,
      Provider<ElderCardRepository> elderRepositoryProvider,
      Provider<SharePreferencesUtil> preferenceUtilProvider, Provider<Moshi> moshiProvider) {
    // Does the same as the public constructor.
    return new FindElderMapViewModel_Factory(contextProvider, mapClientProvider, alarmRepositoryProvider, elderRepositoryProvider, preferenceUtilProvider, moshiProvider);
  }

  /**
   * Calls the constructor directly with values that are already resolved; get is a thin wrapper
   * over this method.
   */
  public static FindElderMapViewModel newInstance(Context context, AMapLocationClient mapClient,
      AlarmRepository alarmRepository, ElderCardRepository elderRepository,
      SharePreferencesUtil preferenceUtil, Moshi moshi) {
    return new FindElderMapViewModel(context, mapClient, alarmRepository, elderRepository, preferenceUtil, moshi);
  }
}
