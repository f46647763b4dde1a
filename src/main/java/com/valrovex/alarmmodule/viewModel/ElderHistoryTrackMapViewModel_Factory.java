/*
 * Builds ElderHistoryTrackMapViewModel objects from a Context, an ElderCardRepository and an
 * AlarmRepository. The providers are saved at construction and resolved only in get(). get() then
 * passes them to newInstance in the constructor's order: context, elder repository, alarm
 * repository. That order differs from the elder history track factory, which takes the alarm
 * repository before the elder repository.
 */
package com.valrovex.alarmmodule.viewModel;

import android.content.Context;

import com.valrovex.alarmmodule.repository.AlarmRepository;
import com.valrovex.basemodule.repository.ElderCardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ElderHistoryTrackMapViewModel_Factory implements Factory<ElderHistoryTrackMapViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<ElderCardRepository> elderRepositoryProvider;

  private final Provider<AlarmRepository> repositoryProvider;

  public ElderHistoryTrackMapViewModel_Factory(Provider<Context> contextProvider,
      Provider<ElderCardRepository> elderRepositoryProvider,
      Provider<AlarmRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.elderRepositoryProvider = elderRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ElderHistoryTrackMapViewModel get() {
    // Each call resolves the three providers once and returns a new view model.
    return newInstance(contextProvider.get(), elderRepositoryProvider.get(), repositoryProvider.get());
  }

  public static ElderHistoryTrackMapViewModel_Factory create(Provider<Context> contextProvider,
      Provider<ElderCardRepository> elderRepositoryProvider,
      Provider<AlarmRepository> repositoryProvider) {
    return new ElderHistoryTrackMapViewModel_Factory(contextProvider, elderRepositoryProvider, repositoryProvider);
  }

  /**
   * The elder repository comes before the alarm repository here, so swapping these two arguments
   * would not compile.
   */
  public static ElderHistoryTrackMapViewModel newInstance(Context context,
      ElderCardRepository elderRepository, AlarmRepository repository) {
    return new ElderHistoryTrackMapViewModel(context, elderRepository, repository);
  }
}
