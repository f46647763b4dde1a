package com.valrovex.basemodule.hiltModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MoshiModule_ProviderMoshiFactory implements Factory<com.squareup.moshi.Moshi> {
  private MoshiModule_ProviderMoshiFactory() {
  }

  @Override
  public com.squareup.moshi.Moshi get() {
    return providerMoshi();
  }

  public static MoshiModule_ProviderMoshiFactory create() {
    return new MoshiModule_ProviderMoshiFactory();
  }

  public static com.squareup.moshi.Moshi providerMoshi() {
    return Preconditions.checkNotNullFromProvides(MoshiModule.INSTANCE.providerMoshi());
  }
}
