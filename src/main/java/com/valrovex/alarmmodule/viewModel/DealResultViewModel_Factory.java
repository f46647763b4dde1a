/*
 * Builds DealResultViewModel objects from eight providers: two repositories, a URL file helper,
 * the XkDataBase, two preference helpers, a Moshi instance and a Context. The constructor only
 * records the providers. Each get() resolves them once, in declaration order, and passes them by
 * position to newInstance, which calls the DealResultViewModel constructor. Because construction
 * is positional, any change to that constructor's parameters must be mirrored in the fields,
 * create, the constructor, get and newInstance. Otherwise values reach the wrong parameter, or the
 * code stops compiling.
 */
package com.valrovex.alarmmodule.viewModel;

import android.content.Context;

import com.valrovex.alarmmodule.repository.AlarmRepository;
import com.valrovex.basemodule.repository.FileRepository;
import com.valrovex.basemodule.room.XkDataBase;
import com.valrovex.basemodule.util.LoginSharePreferencesUtil;
import com.valrovex.basemodule.util.RefreshSharePreferenceUtil;
import com.valrovex.basemodule.util.UrlFileUtil;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DealResultViewModel_Factory implements Factory<DealResultViewModel> {
  private final Provider<AlarmRepository> alarmRepositoryProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  /**
   * Provides the UrlFileUtil helper, passed third under the parameter name uriUtil.
   */
  private final Provider<UrlFileUtil> uriUtilProvider;

  private final Provider<XkDataBase> dataBaseProvider;

  /**
   * Provides the LoginSharePreferencesUtil passed fifth. It is a different type from the
   * RefreshSharePreferenceUtil below, so the two cannot be mixed up silently.
   */
  private final Provider<LoginSharePreferencesUtil> loginSharePreferencesUtilProvider;

  /**
   * Holds the RefreshSharePreferenceUtil provider. Its value goes in sixth, as
   * alarmSharePreferenceUtil.
   */
  private final Provider<RefreshSharePreferenceUtil> alarmSharePreferenceUtilProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<Context> contextProvider;

  public DealResultViewModel_Factory(Provider<AlarmRepository> alarmRepositoryProvider,
      Provider<FileRepository> fileRepositoryProvider, Provider<UrlFileUtil> uriUtilProvider,
      Provider<XkDataBase> dataBaseProvider,
      Provider<LoginSharePreferencesUtil> loginSharePreferencesUtilProvider,
      Provider<RefreshSharePreferenceUtil> alarmSharePreferenceUtilProvider,
      Provider<Moshi> moshiProvider, Provider<Context> contextProvider) {
    this.alarmRepositoryProvider = alarmRepositoryProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.uriUtilProvider = uriUtilProvider;
    this.dataBaseProvider = dataBaseProvider;
    this.loginSharePreferencesUtilProvider = loginSharePreferencesUtilProvider;
    this.alarmSharePreferenceUtilProvider = alarmSharePreferenceUtilProvider;
    this.moshiProvider = moshiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DealResultViewModel get() {
    // Resolves all eight providers in one pass, so a new DealResultViewModel is built on every
    // call.
    return newInstance(alarmRepositoryProvider.get(), fileRepositoryProvider.get(), uriUtilProvider.get(), dataBaseProvider.get(), loginSharePreferencesUtilProvider.get(), alarmSharePreferenceUtilProvider.get(), moshiProvider.get(), contextProvider.get());
  }

  public static DealResultViewModel_Factory create(
      Provider<AlarmRepository> alarmRepositoryProvider,
      Provider<FileRepository> fileRepositoryProvider, Provider<UrlFileUtil> uriUtilProvider,
      Provider<XkDataBase> dataBaseProvider,
      Provider<LoginSharePreferencesUtil> loginSharePreferencesUtilProvider,
      Provider<RefreshSharePreferenceUtil> alarmSharePreferenceUtilProvider,
      Provider<Moshi> moshiProvider, Provider<Context> contextProvider) {
    return new DealResultViewModel_Factory(alarmRepositoryProvider, fileRepositoryProvider, uriUtilProvider, dataBaseProvider, loginSharePreferencesUtilProvider, alarmSharePreferenceUtilProvider, moshiProvider, contextProvider);
  }

  /**
   * Calls the constructor directly with ready values. The argument order here is the order get()
   * relies on.
   */
  public static DealResultViewModel newInstance(AlarmRepository alarmRepository,
      FileRepository fileRepository, UrlFileUtil uriUtil, XkDataBase dataBase,
      LoginSharePreferencesUtil loginSharePreferencesUtil,
      RefreshSharePreferenceUtil alarmSharePreferenceUtil, Moshi moshi, Context context) {
    return new DealResultViewModel(alarmRepository, fileRepository, uriUtil, dataBase, loginSharePreferencesUtil, alarmSharePreferenceUtil, moshi, context);
  }
}
