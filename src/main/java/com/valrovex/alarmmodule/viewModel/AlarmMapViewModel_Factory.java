/*
 * Supplies AlarmMapViewModel instances from four providers: a Context, an AMapLocationClient, an
 * AlarmRepository and an ElderCardRepository. The providers are captured at construction and
 * resolved only inside get(), so building the factory never builds its dependencies. Callers can
 * build the factory with create, or skip the providers and call newInstance with ready values.
 */
package com.valrovex.alarmmodule.viewModel;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.valrovex.alarmmodule.repository.AlarmRepository;
import com.valrovex.basemodule.repository.ElderCardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlarmMapViewModel_Factory implements Factory<AlarmMapViewModel> {
  private final Provider<Context> contextProvider;

  /**
   * Whether repeated get() calls share one location client depends on how this provider is bound,
   * not on this factory.
   */
  private final Provider<AMapLocationClient> mapClientProvider;

  private final Provider<AlarmRepository> alarmRepositoryProvider;

  private final Provider<ElderCardRepository> elderRepositoryProvider;

  public AlarmMapViewModel_Factory(Provider<Context> contextProvider,
      Provider<AMapLocationClient> mapClientProvider,
      Provider<AlarmRepository> alarmRepositoryProvider,
      Provider<ElderCardRepository> elderRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.mapClientProvider = mapClientProvider;
    this.alarmRepositoryProvider = alarmRepositoryProvider;
    this.elderRepositoryProvider = elderRepositoryProvider;
  }

  @Override
  public AlarmMapViewModel get() {
    // A new view model is built on every call, with each provider's get() called exactly once in
    // the argument order of newInstance.
    return newInstance(contextProvider.get(), mapClientProvider.get(), alarmRepositoryProvider.get(), elderRepositoryProvider.get());
  }

  public static AlarmMapViewModel_Factory create(Provider<Context> contextProvider,
      Provider<AMapLocationClient> mapClientProvider,
      Provider<AlarmRepository> alarmRepositoryProvider,
      Provider<ElderCardRepository> elderRepositoryProvider) {
    return new AlarmMapViewModel_Factory(contextProvider, mapClientProvider, alarmRepositoryProvider, elderRepositoryProvider);
  }

  /**
   * The argument order must match the AlarmMapViewModel constructor: context, map client, alarm
   * repository, then elder repository.
   */
  public static AlarmMapViewModel newInstance(Context context, AMapLocationClient mapClient,
      AlarmRepository alarmRepository, ElderCardRepository elderRepository) {
    return new AlarmMapViewModel(context, mapClient, alarmRepository, elderRepository);
  }
}
