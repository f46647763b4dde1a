/*
 * Builds GetFamilyElderListUseCase objects for Dagger. Unlike its neighbours, the sole dependency
 * is the XkDataBase from basemodule, which get() fetches per call and passes to newInstance.
 */
package com.valrovex.mymodule.usecase;

import com.valrovex.basemodule.room.XkDataBase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetFamilyElderListUseCase_Factory implements Factory<GetFamilyElderListUseCase> {
  private final Provider<XkDataBase> xkDataBaseProvider;

  public GetFamilyElderListUseCase_Factory(Provider<XkDataBase> xkDataBaseProvider) {
    this.xkDataBaseProvider = xkDataBaseProvider;
  }

  @Override
  public GetFamilyElderListUseCase get() {
    // A new use case is created on every call. The database object comes from whatever scope its
    // provider uses.
    return newInstance(xkDataBaseProvider.get());
  }

  public static GetFamilyElderListUseCase_Factory create(
      Provider<XkDataBase> xkDataBaseProvider) {
    return new GetFamilyElderListUseCase_Factory(xkDataBaseProvider);
  }

  public static GetFamilyElderListUseCase newInstance(XkDataBase xkDataBase) {
    return new GetFamilyElderListUseCase(xkDataBase);
  }
}
