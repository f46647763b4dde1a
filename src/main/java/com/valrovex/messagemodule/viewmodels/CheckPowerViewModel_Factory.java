/*
 * Builds a new CheckPowerViewModel on each get call by asking the stored Context provider for a
 * Context and passing it to newInstance.
 */
package com.valrovex.messagemodule.viewmodels;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckPowerViewModel_Factory implements Factory<CheckPowerViewModel> {
  private final Provider<Context> contextProvider;

  public CheckPowerViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CheckPowerViewModel get() {
    return newInstance(contextProvider.get());
  }

  public static CheckPowerViewModel_Factory create(Provider<Context> contextProvider) {
    return new CheckPowerViewModel_Factory(contextProvider);
  }

  /**
   * Lets callers that already hold a Context skip the provider; the argument reaches the
   * constructor unchanged.
   */
  public static CheckPowerViewModel newInstance(Context context) {
    return new CheckPowerViewModel(context);
  }
}
