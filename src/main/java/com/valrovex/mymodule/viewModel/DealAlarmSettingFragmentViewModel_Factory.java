/*
 * Builds DealAlarmSettingFragmentViewModel instances for Dagger. Each get() asks the two held
 * providers for a database and an alarm-setting repository, then passes both to the view model's
 * constructor through newInstance. create() wraps a pair of providers in a new factory, and
 * newInstance() serves callers that already hold both dependencies.
 */
package com.valrovex.mymodule.viewModel;

import com.valrovex.basemodule.room.XkDataBase;
import com.valrovex.mymodule.repository.AlarmSettingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DealAlarmSettingFragmentViewModel_Factory implements Factory<DealAlarmSettingFragmentViewModel> {
  /**
   * Source of the database argument; it is read again on every get(), so the provider's own
   * binding decides whether view models share one database object.
   */
  private final Provider<XkDataBase> dataBaseProvider;

  private final Provider<AlarmSettingRepository> repositoryProvider;

  public DealAlarmSettingFragmentViewModel_Factory(Provider<XkDataBase> dataBaseProvider,
      Provider<AlarmSettingRepository> repositoryProvider) {
    this.dataBaseProvider = dataBaseProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DealAlarmSettingFragmentViewModel get() {
    // The database is fetched before the repository, matching the constructor's parameter order;
    // each call yields a new view model.
    return newInstance(dataBaseProvider.get(), repositoryProvider.get());
  }

  public static DealAlarmSettingFragmentViewModel_Factory create(
      Provider<XkDataBase> dataBaseProvider, Provider<AlarmSettingRepository> repositoryProvider) {
    return new DealAlarmSettingFragmentViewModel_Factory(dataBaseProvider, repositoryProvider);
  }

  /**
   * Skips the providers entirely, so the arguments are passed to the constructor exactly as given.
   */
  public static DealAlarmSettingFragmentViewModel newInstance(XkDataBase dataBase,
      AlarmSettingRepository repository) {
    return new DealAlarmSettingFragmentViewModel(dataBase, repository);
  }
}
