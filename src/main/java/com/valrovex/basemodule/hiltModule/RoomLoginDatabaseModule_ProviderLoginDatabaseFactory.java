package com.valrovex.basemodule.hiltModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RoomLoginDatabaseModule_ProviderLoginDatabaseFactory implements Factory<com.valrovex.basemodule.room.XkLoginDataBase> {
  private final Provider<android.app.Application> applicationProvider;

  private RoomLoginDatabaseModule_ProviderLoginDatabaseFactory(Provider<android.app.Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public com.valrovex.basemodule.room.XkLoginDataBase get() {
    return providerLoginDatabase(applicationProvider.get());
  }

  public static RoomLoginDatabaseModule_ProviderLoginDatabaseFactory create(Provider<android.app.Application> applicationProvider) {
    return new RoomLoginDatabaseModule_ProviderLoginDatabaseFactory(applicationProvider);
  }

  public static com.valrovex.basemodule.room.XkLoginDataBase providerLoginDatabase(android.app.Application application) {
    return Preconditions.checkNotNullFromProvides(RoomLoginDatabaseModule.INSTANCE.providerLoginDatabase(application));
  }
}
