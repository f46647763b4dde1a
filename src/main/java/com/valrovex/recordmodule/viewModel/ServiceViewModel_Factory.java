/*
 * Creates ServiceViewModel objects for Dagger from six providers held in final fields. The
 * constructor, or create(), only stores the providers. Each get() then resolves all six and hands
 * them to newInstance, which calls the ServiceViewModel constructor. Nothing is cached here, so
 * every get() builds a new view model. Whether its dependencies are shared between view models
 * depends only on the providers passed in.
 */
package com.valrovex.recordmodule.viewModel;

import android.content.Context;

import com.valrovex.basemodule.repository.UniVersionRepository;
import com.valrovex.basemodule.room.XkDataBase;
import com.valrovex.basemodule.util.LoginSharePreferencesUtil;
import com.valrovex.recordmodule.repository.HealthCaseRepository;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceViewModel_Factory implements Factory<ServiceViewModel> {
  /**
   * Each field is read again on every get(), so a provider must stay valid for as long as this
   * factory is used.
   */
  private final Provider<Context> contextProvider;

  private final Provider<LoginSharePreferencesUtil> loginSharePreferencesUtilProvider;

  private final Provider<XkDataBase> xkDataBaseProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<UniVersionRepository> unirepositoryProvider;

  private final Provider<HealthCaseRepository> repositoryProvider;

  public ServiceViewModel_Factory(Provider<Context> contextProvider,
      Provider<LoginSharePreferencesUtil> loginSharePreferencesUtilProvider,
      Provider<XkDataBase> xkDataBaseProvider, Provider<Moshi> moshiProvider,
      Provider<UniVersionRepository> unirepositoryProvider,
      Provider<HealthCaseRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.loginSharePreferencesUtilProvider = loginSharePreferencesUtilProvider;
    this.xkDataBaseProvider = xkDataBaseProvider;
    this.moshiProvider = moshiProvider;
    this.unirepositoryProvider = unirepositoryProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ServiceViewModel get() {
    // Providers are asked for instances left to right, in constructor-parameter order. If one
    // throws, the later providers are not called and no view model is built.
    return newInstance(contextProvider.get(), loginSharePreferencesUtilProvider.get(), xkDataBaseProvider.get(), moshiProvider.get(), unirepositoryProvider.get(), repositoryProvider.get());
  }

  public static ServiceViewModel_Factory create(Provider<Context> contextProvider,
      Provider<LoginSharePreferencesUtil> loginSharePreferencesUtilProvider,
      Provider<XkDataBase> xkDataBaseProvider, Provider<Moshi> moshiProvider,
      Provider<UniVersionRepository> unirepositoryProvider,
      Provider<HealthCaseRepository> repositoryProvider) {
    // Equivalent to the constructor. It only stores the six providers, in the same order, and
    // resolves none of them yet.
    return new ServiceViewModel_Factory(contextProvider, loginSharePreferencesUtilProvider, xkDataBaseProvider, moshiProvider, unirepositoryProvider, repositoryProvider);
  }

  public static ServiceViewModel newInstance(Context context,
      LoginSharePreferencesUtil loginSharePreferencesUtil, XkDataBase xkDataBase, Moshi moshi,
      UniVersionRepository unirepository, HealthCaseRepository repository) {
    // Lets a caller build the view model straight from dependencies it already has, without going
    // through any provider.
    return new ServiceViewModel(context, loginSharePreferencesUtil, xkDataBase, moshi, unirepository, repository);
  }
}
