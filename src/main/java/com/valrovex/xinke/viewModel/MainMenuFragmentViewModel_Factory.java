/*
 * Assembles MainMenuFragmentViewModel objects for Dagger from six providers: a menu repository, an
 * elder-card repository, the database, and three preference helpers. Each get() resolves all six
 * in a fixed order and passes them to newInstance, which forwards them unchanged to the
 * constructor. create() and the constructor only store the providers, so nothing is looked up
 * until get() is called.
 */
package com.valrovex.xinke.viewModel;

import com.valrovex.basemodule.repository.ElderCardRepository;
import com.valrovex.basemodule.room.XkDataBase;
import com.valrovex.basemodule.util.LoginSharePreferencesUtil;
import com.valrovex.basemodule.util.RefreshSharePreferenceUtil;
import com.valrovex.basemodule.util.SharePreferencesUtil;
import com.valrovex.xinke.repository.MainMenuFragmentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainMenuFragmentViewModel_Factory implements Factory<MainMenuFragmentViewModel> {
  private final Provider<MainMenuFragmentRepository> menuRepositoryProvider;

  private final Provider<ElderCardRepository> elderRepositoryProvider;

  private final Provider<XkDataBase> xkDataBaseProvider;

  private final Provider<RefreshSharePreferenceUtil> refreshSharePreferenceUtilProvider;

  /**
   * Supplies the plain SharePreferencesUtil, passed fifth; it is a different type from the refresh
   * and login helpers beside it.
   */
  private final Provider<SharePreferencesUtil> xkSharePreferenceUtilProvider;

  private final Provider<LoginSharePreferencesUtil> loginSharePreferencesUtilProvider;

  /**
   * Only stores the providers; a null provider is not checked here and would throw on the first
   * get().
   */
  public MainMenuFragmentViewModel_Factory(
      Provider<MainMenuFragmentRepository> menuRepositoryProvider,
      Provider<ElderCardRepository> elderRepositoryProvider,
      Provider<XkDataBase> xkDataBaseProvider,
      Provider<RefreshSharePreferenceUtil> refreshSharePreferenceUtilProvider,
      Provider<SharePreferencesUtil> xkSharePreferenceUtilProvider,
      Provider<LoginSharePreferencesUtil> loginSharePreferencesUtilProvider) {
    this.menuRepositoryProvider = menuRepositoryProvider;
    this.elderRepositoryProvider = elderRepositoryProvider;
    this.xkDataBaseProvider = xkDataBaseProvider;
    this.refreshSharePreferenceUtilProvider = refreshSharePreferenceUtilProvider;
    this.xkSharePreferenceUtilProvider = xkSharePreferenceUtilProvider;
    this.loginSharePreferencesUtilProvider = loginSharePreferencesUtilProvider;
  }

  @Override
  public MainMenuFragmentViewModel get() {
    // The providers are called in argument order, menu repository first and login helper last.
    // Each call yields a new view model, while whether the six dependencies are shared follows
    // their own provider scopes.
    return newInstance(menuRepositoryProvider.get(), elderRepositoryProvider.get(), xkDataBaseProvider.get(), refreshSharePreferenceUtilProvider.get(), xkSharePreferenceUtilProvider.get(), loginSharePreferencesUtilProvider.get());
  }

  public static MainMenuFragmentViewModel_Factory create(
      Provider<MainMenuFragmentRepository> menuRepositoryProvider,
      Provider<ElderCardRepository> elderRepositoryProvider,
      Provider<XkDataBase> xkDataBaseProvider,
      Provider<RefreshSharePreferenceUtil> refreshSharePreferenceUtilProvider,
      Provider<SharePreferencesUtil> xkSharePreferenceUtilProvider,
      Provider<LoginSharePreferencesUtil> loginSharePreferencesUtilProvider) {
    return new MainMenuFragmentViewModel_Factory(menuRepositoryProvider, elderRepositoryProvider, xkDataBaseProvider, refreshSharePreferenceUtilProvider, xkSharePreferenceUtilProvider, loginSharePreferencesUtilProvider);
  }

  /**
   * Usable without Dagger when all six dependencies are at hand, for example to build the view
   * model directly with chosen instances.
   */
  public static MainMenuFragmentViewModel newInstance(MainMenuFragmentRepository menuRepository,
      ElderCardRepository elderRepository, XkDataBase xkDataBase,
      RefreshSharePreferenceUtil refreshSharePreferenceUtil,
      SharePreferencesUtil xkSharePreferenceUtil,
      LoginSharePreferencesUtil loginSharePreferencesUtil) {
    return new MainMenuFragmentViewModel(menuRepository, elderRepository, xkDataBase, refreshSharePreferenceUtil, xkSharePreferenceUtil, loginSharePreferencesUtil);
  }
}
