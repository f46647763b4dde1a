/*
 * Produces UnlockingMethodsFragmentVIewModel instances from a stored XkDataBase provider. get()
 * resolves the database and passes it to the static newInstance, which calls the constructor. The
 * static create() wraps a provider in a new factory.
 */
package com.valrovex.mymodule.viewModel;

import com.valrovex.basemodule.room.XkDataBase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UnlockingMethodsFragmentVIewModel_Factory implements Factory<UnlockingMethodsFragmentVIewModel> {
  private final Provider<XkDataBase> xkDataBaseProvider;

  public UnlockingMethodsFragmentVIewModel_Factory(Provider<XkDataBase> xkDataBaseProvider) {
    this.xkDataBaseProvider = xkDataBaseProvider;
  }

  @Override
  public UnlockingMethodsFragmentVIewModel get() {
    // The provider is called on every get(), so whether each ViewModel gets the same database
    // object depends on that provider's scope.
    return newInstance(xkDataBaseProvider.get());
  }

  public static UnlockingMethodsFragmentVIewModel_Factory create(
      Provider<XkDataBase> xkDataBaseProvider) {
    return new UnlockingMethodsFragmentVIewModel_Factory(xkDataBaseProvider);
  }

  public static UnlockingMethodsFragmentVIewModel newInstance(XkDataBase xkDataBase) {
    return new UnlockingMethodsFragmentVIewModel(xkDataBase);
  }
}
