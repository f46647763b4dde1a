/*
 * Builds UniAppViewModel objects for Dagger by holding four providers, one per constructor
 * dependency. Each get() resolves all four and passes them to newInstance, which calls the
 * constructor. create() wraps given providers in a new factory. The provider fields are final and
 * set once.
 */
package com.valrovex.guardmodule.viewModel;

import com.valrovex.basemodule.repository.UniVersionRepository;
import com.valrovex.basemodule.room.XkDataBase;
import com.valrovex.basemodule.util.LoginSharePreferencesUtil;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UniAppViewModel_Factory implements Factory<UniAppViewModel> {
  private final Provider<LoginSharePreferencesUtil> loginSharePreferencesUtilProvider;

  private final Provider<XkDataBase> xkDataBaseProvider;

  private final Provider<UniVersionRepository> repositoryProvider;

  private final Provider<Moshi> moshiProvider;

  public UniAppViewModel_Factory(Provider<LoginSharePreferencesUtil> loginSharePreferencesUtilProvider,
      Provider<XkDataBase> xkDataBaseProvider, Provider<UniVersionRepository> repositoryProvider,
      Provider<Moshi> moshiProvider) {
    this.loginSharePreferencesUtilProvider = loginSharePreferencesUtilProvider;
    this.xkDataBaseProvider = xkDataBaseProvider;
    this.repositoryProvider = repositoryProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public UniAppViewModel get() {
    // Every call resolves each provider again, so every get() yields a new ViewModel. The four
    // arguments must stay in the order of the UniAppViewModel constructor.
    return newInstance(loginSharePreferencesUtilProvider.get(), xkDataBaseProvider.get(), repositoryProvider.get(), moshiProvider.get());
  }

  public static UniAppViewModel_Factory create(
      Provider<LoginSharePreferencesUtil> loginSharePreferencesUtilProvider,
      Provider<XkDataBase> xkDataBaseProvider, Provider<UniVersionRepository> repositoryProvider,
      Provider<Moshi> moshiProvider) {
    return new UniAppViewModel_Factory(loginSharePreferencesUtilProvider, xkDataBaseProvider, repositoryProvider, moshiProvider);
  }

  public static UniAppViewModel newInstance(LoginSharePreferencesUtil loginSharePreferencesUtil,
      XkDataBase xkDataBase, UniVersionRepository repository, Moshi moshi) {
    // A change to the ViewModel constructor has to be mirrored here, in get() and in the provider
    // fields.
    return new UniAppViewModel(loginSharePreferencesUtil, xkDataBase, repository, moshi);
  }
}
