/*
 * Builds MessageListViewModel objects for Dagger from seven stored providers. The constructor and
 * create only keep the providers. get asks each provider for its dependency and passes the results
 * to newInstance, which calls the view model's constructor, so every get call yields a new view
 * model.
 */
package com.valrovex.messagemodule.viewmodels;

import com.valrovex.basemodule.network.FileNetWorkUtil;
import com.valrovex.basemodule.repository.DeviceRepository;
import com.valrovex.basemodule.repository.ElderCardRepository;
import com.valrovex.basemodule.room.XkDataBase;
import com.valrovex.basemodule.util.LoginSharePreferencesUtil;
import com.valrovex.basemodule.util.RefreshSharePreferenceUtil;
import com.valrovex.messagemodule.repository.UserMsgRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageListViewModel_Factory implements Factory<MessageListViewModel> {
  /**
   * Providers are final and read only by get, so one factory can serve many get calls.
   */
  private final Provider<UserMsgRepository> userMsgRepositoryProvider;

  private final Provider<RefreshSharePreferenceUtil> refreshSharePreferenceUtilProvider;

  private final Provider<LoginSharePreferencesUtil> loginSharePreferencesUtilProvider;

  private final Provider<ElderCardRepository> elderCardRepositoryProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<XkDataBase> xkDataBaseProvider;

  private final Provider<FileNetWorkUtil> fileNetWorkUtilProvider;

  /**
   * No provider is called here, so dependencies are first resolved in get.
   */
  public MessageListViewModel_Factory(Provider<UserMsgRepository> userMsgRepositoryProvider,
      Provider<RefreshSharePreferenceUtil> refreshSharePreferenceUtilProvider,
      Provider<LoginSharePreferencesUtil> loginSharePreferencesUtilProvider,
      Provider<ElderCardRepository> elderCardRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider, Provider<XkDataBase> xkDataBaseProvider,
      Provider<FileNetWorkUtil> fileNetWorkUtilProvider) {
    this.userMsgRepositoryProvider = userMsgRepositoryProvider;
    this.refreshSharePreferenceUtilProvider = refreshSharePreferenceUtilProvider;
    this.loginSharePreferencesUtilProvider = loginSharePreferencesUtilProvider;
    this.elderCardRepositoryProvider = elderCardRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.xkDataBaseProvider = xkDataBaseProvider;
    this.fileNetWorkUtilProvider = fileNetWorkUtilProvider;
  }

  @Override
  public MessageListViewModel get() {
    // Java evaluates the arguments left to right, so the providers are asked in field order. If
    // one throws, the rest are never asked and no view model is built.
    return newInstance(userMsgRepositoryProvider.get(), refreshSharePreferenceUtilProvider.get(), loginSharePreferencesUtilProvider.get(), elderCardRepositoryProvider.get(), deviceRepositoryProvider.get(), xkDataBaseProvider.get(), fileNetWorkUtilProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the providers in the same order.
   */
  public static MessageListViewModel_Factory create(
      Provider<UserMsgRepository> userMsgRepositoryProvider,
      Provider<RefreshSharePreferenceUtil> refreshSharePreferenceUtilProvider,
      Provider<LoginSharePreferencesUtil> loginSharePreferencesUtilProvider,
      Provider<ElderCardRepository> elderCardRepositoryProvider,
      Provider<DeviceRepository> deviceRepositoryProvider, Provider<XkDataBase> xkDataBaseProvider,
      Provider<FileNetWorkUtil> fileNetWorkUtilProvider) {
    return new MessageListViewModel_Factory(userMsgRepositoryProvider, refreshSharePreferenceUtilProvider, loginSharePreferencesUtilProvider, elderCardRepositoryProvider, deviceRepositoryProvider, xkDataBaseProvider, fileNetWorkUtilProvider);
  }

  /**
   * For callers that already hold the dependencies; every argument, including null, reaches the
   * constructor unchanged.
   */
  public static MessageListViewModel newInstance(UserMsgRepository userMsgRepository,
      RefreshSharePreferenceUtil refreshSharePreferenceUtil,
      LoginSharePreferencesUtil loginSharePreferencesUtil,
      ElderCardRepository elderCardRepository, DeviceRepository deviceRepository,
      XkDataBase xkDataBase, FileNetWorkUtil fileNetWorkUtil) {
    // All seven parameter types differ, so reordering these arguments fails to compile rather than
    // silently swapping dependencies.
    return new MessageListViewModel(userMsgRepository, refreshSharePreferenceUtil, loginSharePreferencesUtil, elderCardRepository, deviceRepository, xkDataBase, fileNetWorkUtil);
  }
}
