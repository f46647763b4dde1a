/*
 * Builds FindElderChooseDeviceViewModel objects from two providers, for the XkDataBase and the
 * AlarmRepository. The providers are held until get() resolves them and passes them, database
 * first, to newInstance.
 */
package com.valrovex.alarmmodule.viewModel;

import com.valrovex.alarmmodule.repository.AlarmRepository;
import com.valrovex.basemodule.room.XkDataBase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FindElderChooseDeviceViewModel_Factory implements Factory<FindElderChooseDeviceViewModel> {
  private final Provider<XkDataBase> databaseProvider;

  private final Provider<AlarmRepository> repositoryProvider;

  public FindElderChooseDeviceViewModel_Factory(Provider<XkDataBase> databaseProvider,
      Provider<AlarmRepository> repositoryProvider) {
    this.databaseProvider = databaseProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FindElderChooseDeviceViewModel get() {
    // Each call resolves both providers once and returns a new view model.
    return newInstance(databaseProvider.get(), repositoryProvider.get());
  }

  public static FindElderChooseDeviceViewModel_Factory create(
      Provider<XkDataBase> databaseProvider, Provider<AlarmRepository> repositoryProvider) {
    return new FindElderChooseDeviceViewModel_Factory(databaseProvider, repositoryProvider);
  }

  /**
   * The database is the first parameter and the repository the second, matching the view model's
   * constructor.
   */
  public static FindElderChooseDeviceViewModel newInstance(XkDataBase database,
      AlarmRepository repository) {
    return new FindElderChooseDeviceViewModel(database, repository);
  }
}
