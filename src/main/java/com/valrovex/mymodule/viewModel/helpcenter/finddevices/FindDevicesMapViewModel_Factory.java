/*
 * Builds FindDevicesMapViewModel instances for Dagger from six Providers: context, AMap location
 * client, help center repository, elder card repository, shared preferences helper and Moshi.
 * create wraps the providers in a factory. get resolves each provider in constructor order on
 * every call and hands the values to newInstance, which does the plain constructor call.
 */
package com.valrovex.mymodule.viewModel.helpcenter.finddevices;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.valrovex.basemodule.repository.ElderCardRepository;
import com.valrovex.basemodule.util.SharePreferencesUtil;
import com.valrovex.mymodule.repository.HelpCenterRepository;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FindDevicesMapViewModel_Factory implements Factory<FindDevicesMapViewModel> {
  private final Provider<Context> contextProvider;

  /**
   * The location client is fetched through its provider on each get(). Whether the view model
   * receives its own client or a shared one depends on that provider's scope.
   */
  private final Provider<AMapLocationClient> mapClientProvider;

  private final Provider<HelpCenterRepository> helpCenterRepositoryProvider;

  private final Provider<ElderCardRepository> elderRepositoryProvider;

  private final Provider<SharePreferencesUtil> preferenceUtilProvider;

  private final Provider<Moshi> moshiProvider;

  public FindDevicesMapViewModel_Factory(Provider<Context> contextProvider,
      Provider<AMapLocationClient> mapClientProvider,
      Provider<HelpCenterRepository> helpCenterRepositoryProvider,
      Provider<ElderCardRepository> elderRepositoryProvider,
      Provider<SharePreferencesUtil> preferenceUtilProvider, Provider<Moshi> moshiProvider) {
    this.contextProvider = contextProvider;
    this.mapClientProvider = mapClientProvider;
    this.helpCenterRepositoryProvider = helpCenterRepositoryProvider;
    this.elderRepositoryProvider = elderRepositoryProvider;
    this.preferenceUtilProvider = preferenceUtilProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public FindDevicesMapViewModel get() {
    // Providers are resolved left to right in the constructor's parameter order. Each call yields
    // a new view model, and nothing here caches it.
    return newInstance(contextProvider.get(), mapClientProvider.get(), helpCenterRepositoryProvider.get(), elderRepositoryProvider.get(), preferenceUtilProvider.get(), moshiProvider.get());
  }

  public static FindDevicesMapViewModel_Factory create(Provider<Context> contextProvider,
      Provider<AMapLocationClient> mapClientProvider,
      Provider<HelpCenterRepository> helpCenterRepositoryProvider,
      Provider<ElderCardRepository> elderRepositoryProvider,
      Provider<SharePreferencesUtil> preferenceUtilProvider, Provider<Moshi> moshiProvider) {
    return new FindDevicesMapViewModel_Factory(contextProvider, mapClientProvider, helpCenterRepositoryProvider, elderRepositoryProvider, preferenceUtilProvider, moshiProvider);
  }

  /**
   * Lets callers that hold concrete dependencies build the view model without wrapping them in
   * Providers.
   */
  public static FindDevicesMapViewModel newInstance(Context context,
      AMapLocationClient mapClient, HelpCenterRepository helpCenterRepository,
      ElderCardRepository elderRepository, SharePreferencesUtil preferenceUtil, Moshi moshi) {
    return new FindDevicesMapViewModel(context, mapClient, helpCenterRepository, elderRepository, preferenceUtil, moshi);
  }
}
