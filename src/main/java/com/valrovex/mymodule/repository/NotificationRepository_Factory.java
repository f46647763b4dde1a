/*
 * Creates NotificationRepository objects for Dagger by keeping one Retrofit provider. Every get()
 * resolves it and passes the value to newInstance for construction.
 */
package com.valrovex.mymodule.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NotificationRepository_Factory implements Factory<NotificationRepository> {
  private final Provider<Retrofit> retrofitProvider;

  public NotificationRepository_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NotificationRepository get() {
    return newInstance(retrofitProvider.get());
  }

  /**
   * Static entry point that wraps the constructor. The provider stays unresolved until get() runs.
   */
  public static NotificationRepository_Factory create(Provider<Retrofit> retrofitProvider) {
    return new NotificationRepository_Factory(retrofitProvider);
  }

  public static NotificationRepository newInstance(Retrofit retrofit) {
    return new NotificationRepository(retrofit);
  }
}
