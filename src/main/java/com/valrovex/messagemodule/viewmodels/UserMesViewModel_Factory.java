/*
 * Builds UserMesViewModel objects for Dagger from four stored providers: a UserMsgRepository, an
 * ElderCardRepository, a RefreshSharePreferenceUtil and an XkDataBase. The constructor and create
 * only store them. get asks each provider for its value and passes the four results to
 * newInstance, which calls the constructor, so every get call yields a new view model.
 */
package com.valrovex.messagemodule.viewmodels;

import com.valrovex.basemodule.repository.ElderCardRepository;
import com.valrovex.basemodule.room.XkDataBase;
import com.valrovex.basemodule.util.RefreshSharePreferenceUtil;
import com.valrovex.messagemodule.repository.UserMsgRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserMesViewModel_Factory implements Factory<UserMesViewModel> {
  private final Provider<UserMsgRepository> msgRepositoryProvider;

  private final Provider<ElderCardRepository> elderCardRepositoryProvider;

  private final Provider<RefreshSharePreferenceUtil> refreshSharePreferenceUtilProvider;

  private final Provider<XkDataBase> databaseProvider;

  /**
   * No provider is called here; dependencies are first resolved in get.
   */
  public UserMesViewModel_Factory(Provider<UserMsgRepository> msgRepositoryProvider,
      Provider<ElderCardRepository> elderCardRepositoryProvider,
      Provider<RefreshSharePreferenceUtil> refreshSharePreferenceUtilProvider,
      Provider<XkDataBase> databaseProvider) {
    this.msgRepositoryProvider = msgRepositoryProvider;
    this.elderCardRepositoryProvider = elderCardRepositoryProvider;
    this.refreshSharePreferenceUtilProvider = refreshSharePreferenceUtilProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public UserMesViewModel get() {
    // Arguments are evaluated left to right, so if one provider throws, the later ones are never
    // asked and no view model is built.
    return newInstance(msgRepositoryProvider.get(), elderCardRepositoryProvider.get(), refreshSharePreferenceUtilProvider.get(), databaseProvider.get());
  }

  public static UserMesViewModel_Factory create(Provider<UserMsgRepository> msgRepositoryProvider,
      Provider<ElderCardRepository> elderCardRepositoryProvider,
      Provider<RefreshSharePreferenceUtil> refreshSharePreferenceUtilProvider,
      Provider<XkDataBase> databaseProvider) {
    return new UserMesViewModel_Factory(msgRepositoryProvider, elderCardRepositoryProvider, refreshSharePreferenceUtilProvider, databaseProvider);
  }

  public static UserMesViewModel newInstance(UserMsgRepository msgRepository,
      ElderCardRepository elderCardRepository,
      RefreshSharePreferenceUtil refreshSharePreferenceUtil, XkDataBase database) {
    // The four parameter types all differ, so reordering these arguments fails to compile instead
    // of swapping dependencies.
    return new UserMesViewModel(msgRepository, elderCardRepository, refreshSharePreferenceUtil, database);
  }
}
