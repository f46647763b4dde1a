package com.valrovex.basemodule.hiltModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RoomModule_ProviderElderDatabaseFactory implements Factory<com.valrovex.basemodule.room.XkDataBase> {
  private final Provider<android.app.Application> applicationProvider;

  private RoomModule_ProviderElderDatabaseFactory(Provider<android.app.Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public com.valrovex.basemodule.room.XkDataBase get() {
    return providerElderDatabase(applicationProvider.get());
  }

  public static RoomModule_ProviderElderDatabaseFactory create(Provider<android.app.Application> applicationProvider) {
    return new RoomModule_ProviderElderDatabaseFactory(applicationProvider);
  }

  public static com.valrovex.basemodule.room.XkDataBase providerElderDatabase(android.app.Application application) {
    return Preconditions.checkNotNullFromProvides(RoomModule.INSTANCE.providerElderDatabase(application));
  }
}
