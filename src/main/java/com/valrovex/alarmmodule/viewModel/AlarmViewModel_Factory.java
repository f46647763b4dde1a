/*
 * Builds AlarmViewModel objects from six providers: repositories, a preference helper, a Context
 * and the XkDataBase. The constructor keeps the providers unresolved. Each get() resolves all six
 * in a fixed order and hands the values to newInstance, which constructs the view model. The
 * parameter order of create, the constructor, get and newInstance must match the AlarmViewModel
 * constructor, because get forwards values by position.
 */
package com.valrovex.alarmmodule.viewModel;

import android.content.Context;

import com.valrovex.alarmmodule.repository.AlarmRepository;
import com.valrovex.basemodule.repository.ElderCardRepository;
import com.valrovex.basemodule.repository.WhiteDeviceRepository;
import com.valrovex.basemodule.room.XkDataBase;
import com.valrovex.basemodule.util.RefreshSharePreferenceUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlarmViewModel_Factory implements Factory<AlarmViewModel> {
  private final Provider<AlarmRepository> repositoryProvider;

  private final Provider<ElderCardRepository> elderCardRepositoryProvider;

  private final Provider<RefreshSharePreferenceUtil> refreshSharePreferenceUtilProvider;

  /**
   * Supplies the WhiteDeviceRepository, passed fourth, between the preference helper and the
   * Context.
   */
  private final Provider<WhiteDeviceRepository> whiteRepositoryProvider;

  /**
   * The Context goes in fifth, after all the repositories and the preference helper.
   */
  private final Provider<Context> mContextProvider;

  private final Provider<XkDataBase> databaseProvider;

  public AlarmViewModel_Factory(Provider<AlarmRepository> repositoryProvider,
      Provider<ElderCardRepository> elderCardRepositoryProvider,
      Provider<RefreshSharePreferenceUtil> refreshSharePreferenceUtilProvider,
      Provider<WhiteDeviceRepository> whiteRepositoryProvider, Provider<Context> mContextProvider,
      Provider<XkDataBase> databaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.elderCardRepositoryProvider = elderCardRepositoryProvider;
    this.refreshSharePreferenceUtilProvider = refreshSharePreferenceUtilProvider;
    this.whiteRepositoryProvider = whiteRepositoryProvider;
    this.mContextProvider = mContextProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AlarmViewModel get() {
    // Each call yields a fresh AlarmViewModel. The six providers are resolved left to right, so
    // any provider that fails stops construction before later providers are asked.
    return newInstance(repositoryProvider.get(), elderCardRepositoryProvider.get(), refreshSharePreferenceUtilProvider.get(), whiteRepositoryProvider.get(), mContextProvider.get(), databaseProvider.get());
  }

  public static AlarmViewModel_Factory create(Provider<AlarmRepository> repositoryProvider,
      Provider<ElderCardRepository> elderCardRepositoryProvider,
      Provider<RefreshSharePreferenceUtil> refreshSharePreferenceUtilProvider,
      Provider<WhiteDeviceRepository> whiteRepositoryProvider, Provider<Context> mContextProvider,
      Provider<XkDataBase> databaseProvider) {
    return new AlarmViewModel_Factory(repositoryProvider, elderCardRepositoryProvider, refreshSharePreferenceUtilProvider, whiteRepositoryProvider, mContextProvider, databaseProvider);
  }

  /**
   * Builds the view model directly from already resolved values, without providers. Tests or other
   * factories can use it to supply their own instances.
   */
  public static AlarmViewModel newInstance(AlarmRepository repository,
      ElderCardRepository elderCardRepository,
      RefreshSharePreferenceUtil refreshSharePreferenceUtil,
      WhiteDeviceRepository whiteRepository, Context mContext, XkDataBase database) {
    return new AlarmViewModel(repository, elderCardRepository, refreshSharePreferenceUtil, whiteRepository, mContext, database);
  }
}
