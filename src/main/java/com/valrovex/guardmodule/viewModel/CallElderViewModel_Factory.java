/*
 * Produces CallElderViewModel for Dagger from five providers: three repositories and two
 * preference utilities. Each get() resolves all five in constructor order and passes them to a
 * newly built view model. Adding or reordering a constructor parameter therefore means changing
 * the fields, both constructors' argument lists and newInstance together.
 */
package com.valrovex.guardmodule.viewModel;

import com.valrovex.basemodule.repository.ElderCardRepository;
import com.valrovex.basemodule.repository.WhiteDeviceRepository;
import com.valrovex.basemodule.util.LoginSharePreferencesUtil;
import com.valrovex.basemodule.util.SharePreferencesUtil;
import com.valrovex.guardmodule.repository.ElderDeviceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallElderViewModel_Factory implements Factory<CallElderViewModel> {
  private final Provider<WhiteDeviceRepository> whiteRepositoryProvider;

  private final Provider<ElderCardRepository> elderCardRepositoryProvider;

  private final Provider<ElderDeviceRepository> elderDeviceRepositoryProvider;

  /**
   * Supplies the LoginSharePreferencesUtil that newInstance receives as loginSharePreferencesUtil,
   * even though this field has a shorter name.
   */
  private final Provider<LoginSharePreferencesUtil> sharePreferencesUtilProvider;

  /**
   * Supplies the plain SharePreferencesUtil, which is passed on as updateSharePreferencesUtil; the
   * two utility types differ, so Dagger resolves them as separate bindings.
   */
  private final Provider<SharePreferencesUtil> updateSharePreferencesUtilProvider;

  public CallElderViewModel_Factory(Provider<WhiteDeviceRepository> whiteRepositoryProvider,
      Provider<ElderCardRepository> elderCardRepositoryProvider,
      Provider<ElderDeviceRepository> elderDeviceRepositoryProvider,
      Provider<LoginSharePreferencesUtil> sharePreferencesUtilProvider,
      Provider<SharePreferencesUtil> updateSharePreferencesUtilProvider) {
    this.whiteRepositoryProvider = whiteRepositoryProvider;
    this.elderCardRepositoryProvider = elderCardRepositoryProvider;
    this.elderDeviceRepositoryProvider = elderDeviceRepositoryProvider;
    this.sharePreferencesUtilProvider = sharePreferencesUtilProvider;
    this.updateSharePreferencesUtilProvider = updateSharePreferencesUtilProvider;
  }

  @Override
  public CallElderViewModel get() {
    // Providers are resolved left to right, from the white device repository to the update
    // preferences; if any provider throws, construction stops before a view model exists.
    return newInstance(whiteRepositoryProvider.get(), elderCardRepositoryProvider.get(), elderDeviceRepositoryProvider.get(), sharePreferencesUtilProvider.get(), updateSharePreferencesUtilProvider.get());
  }

  public static CallElderViewModel_Factory create(
      Provider<WhiteDeviceRepository> whiteRepositoryProvider,
      Provider<ElderCardRepository> elderCardRepositoryProvider,
      Provider<ElderDeviceRepository> elderDeviceRepositoryProvider,
      Provider<LoginSharePreferencesUtil> sharePreferencesUtilProvider,
      Provider<SharePreferencesUtil> updateSharePreferencesUtilProvider) {
    return new CallElderViewModel_Factory(whiteRepositoryProvider, elderCardRepositoryProvider, elderDeviceRepositoryProvider, sharePreferencesUtilProvider, updateSharePreferencesUtilProvider);
  }

  /**
   * Static path for callers that already hold all five dependencies; the argument order must match
   * the CallElderViewModel constructor.
   */
  public static CallElderViewModel newInstance(WhiteDeviceRepository whiteRepository,
      ElderCardRepository elderCardRepository, ElderDeviceRepository elderDeviceRepository,
      LoginSharePreferencesUtil loginSharePreferencesUtil,
      SharePreferencesUtil updateSharePreferencesUtil) {
    return new CallElderViewModel(whiteRepository, elderCardRepository, elderDeviceRepository, loginSharePreferencesUtil, updateSharePreferencesUtil);
  }
}
