/*
 * Builds a UserMsgRepository for Dagger. Each get() takes a Retrofit from the provider and makes a
 * new repository, and newInstance builds one straight from a Retrofit the caller already has.
 */
package com.valrovex.messagemodule.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UserMsgRepository_Factory implements Factory<UserMsgRepository> {
  private final Provider<Retrofit> retrofitProvider;

  public UserMsgRepository_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserMsgRepository get() {
    return newInstance(retrofitProvider.get());
  }

  public static UserMsgRepository_Factory create(Provider<Retrofit> retrofitProvider) {
    return new UserMsgRepository_Factory(retrofitProvider);
  }

  public static UserMsgRepository newInstance(Retrofit retrofit) {
    return new UserMsgRepository(retrofit);
  }
}
