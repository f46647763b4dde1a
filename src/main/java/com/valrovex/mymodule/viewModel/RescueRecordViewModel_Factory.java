/*
 * Builds RescueRecordViewModel objects from two stored providers. Each get() call pulls one
 * XkDataBase and one ResourceRecordRepository and passes them to the static newInstance, which
 * calls the constructor. The static create() wires the providers into a new factory.
 */
package com.valrovex.mymodule.viewModel;

import com.valrovex.basemodule.repository.ResourceRecordRepository;
import com.valrovex.basemodule.room.XkDataBase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RescueRecordViewModel_Factory implements Factory<RescueRecordViewModel> {
  private final Provider<XkDataBase> xkDataBaseProvider;

  private final Provider<ResourceRecordRepository> repositoryProvider;

  public RescueRecordViewModel_Factory(Provider<XkDataBase> xkDataBaseProvider,
      Provider<ResourceRecordRepository> repositoryProvider) {
    this.xkDataBaseProvider = xkDataBaseProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RescueRecordViewModel get() {
    // Both providers are queried on every call, database first. Whether the caller gets shared or
    // fresh dependencies depends on how those providers are bound, not on this factory.
    return newInstance(xkDataBaseProvider.get(), repositoryProvider.get());
  }

  public static RescueRecordViewModel_Factory create(Provider<XkDataBase> xkDataBaseProvider,
      Provider<ResourceRecordRepository> repositoryProvider) {
    return new RescueRecordViewModel_Factory(xkDataBaseProvider, repositoryProvider);
  }

  public static RescueRecordViewModel newInstance(XkDataBase xkDataBase,
      ResourceRecordRepository repository) {
    return new RescueRecordViewModel(xkDataBase, repository);
  }
}
