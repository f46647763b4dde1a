/*
 * Builds ElderHistoryTrackViewModel objects from a Context, an AlarmRepository, an
 * ElderCardRepository and a Moshi instance. The four providers are stored without being resolved.
 * Each get() resolves them once, in field order, and hands the values to newInstance, which calls
 * the view model constructor directly. Positional order is what ties each value to its constructor
 * parameter.
 */
package com.valrovex.alarmmodule.viewModel;

import android.content.Context;

import com.valrovex.alarmmodule.repository.AlarmRepository;
import com.valrovex.basemodule.repository.ElderCardRepository;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ElderHistoryTrackViewModel_Factory implements Factory<ElderHistoryTrackViewModel> {
  private final Provider<Context> contextProvider;

  /**
   * The AlarmRepository comes second, before the elder repository, which is the reverse of the map
   * variant's factory.
   */
  private final Provider<AlarmRepository> repositoryProvider;

  private final Provider<ElderCardRepository> elderRepositoryProvider;

  private final Provider<Moshi> moshiProvider;

  public ElderHistoryTrackViewModel_Factory(Provider<Context> contextProvider,
      Provider<AlarmRepository> repositoryProvider,
      Provider<ElderCardRepository> elderRepositoryProvider, Provider<Moshi> moshiProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.elderRepositoryProvider = elderRepositoryProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public ElderHistoryTrackViewModel get() {
    // Returns a new ElderHistoryTrackViewModel on every call, resolving each provider exactly
    // once.
    return newInstance(contextProvider.get(), repositoryProvider.get(), elderRepositoryProvider.get(), moshiProvider.get());
  }

  public static ElderHistoryTrackViewModel_Factory create(Provider<Context> contextProvider,
      Provider<AlarmRepository> repositoryProvider,
      Provider<ElderCardRepository> elderRepositoryProvider, Provider<Moshi> moshiProvider) {
    return new ElderHistoryTrackViewModel_Factory(contextProvider, repositoryProvider, elderRepositoryProvider, moshiProvider);
  }

  /**
   * Takes resolved values instead of providers, so callers that already hold the dependencies can
   * build the view model directly.
   */
  public static ElderHistoryTrackViewModel newInstance(Context context,
      AlarmRepository repository, ElderCardRepository elderRepository, Moshi moshi) {
    return new ElderHistoryTrackViewModel(context, repository, elderRepository, moshi);
  }
}
