package com.valrovex.xinke.viewModel;

import com.valrovex.alarmmodule.repository.AlarmRepository;
import com.valrovex.basemodule.room.XkDataBase;
import com.valrovex.deviceModule.repository.DeviceRepository;
import com.valrovex.mymodule.repository.DeviceParameterProRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds QuickJumpChooseViewModel from its constructor's dependencies, asking each provider again on every get().
 */
public final class QuickJumpChooseViewModel_Factory implements Factory<QuickJumpChooseViewModel> {
  private final Provider<XkDataBase> xkDataBaseProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<AlarmRepository> alarmRepositoryProvider;

  private final Provider<DeviceParameterProRepository> repositoryProvider;

  public QuickJumpChooseViewModel_Factory(Provider<XkDataBase> xkDataBaseProvider, Provider<DeviceRepository> deviceRepositoryProvider, Provider<AlarmRepository> alarmRepositoryProvider, Provider<DeviceParameterProRepository> repositoryProvider) {
    this.xkDataBaseProvider = xkDataBaseProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.alarmRepositoryProvider = alarmRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public QuickJumpChooseViewModel get() {
    return newInstance(xkDataBaseProvider.get(), deviceRepositoryProvider.get(), alarmRepositoryProvider.get(), repositoryProvider.get());
  }

  public static QuickJumpChooseViewModel_Factory create(Provider<XkDataBase> xkDataBaseProvider, Provider<DeviceRepository> deviceRepositoryProvider, Provider<AlarmRepository> alarmRepositoryProvider, Provider<DeviceParameterProRepository> repositoryProvider) {
    return new QuickJumpChooseViewModel_Factory(xkDataBaseProvider, deviceRepositoryProvider, alarmRepositoryProvider, repositoryProvider);
  }

  public static QuickJumpChooseViewModel newInstance(XkDataBase xkDataBase, DeviceRepository deviceRepository, AlarmRepository alarmRepository, DeviceParameterProRepository repository) {
    return new QuickJumpChooseViewModel(xkDataBase, deviceRepository, alarmRepository, repository);
  }
}
