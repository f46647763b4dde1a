/*
 * Dagger factory for InstallPositionViewModel, which takes no dependencies: the factory is
 * stateless, create() returns one shared instance, and each get() builds a new ViewModel.
 */
package com.valrovex.deviceModule.viewModel;

import dagger.internal.Factory;

public final class InstallPositionViewModel_Factory implements Factory<InstallPositionViewModel> {
  @Override
  public InstallPositionViewModel get() {
    return newInstance();
  }

  public static InstallPositionViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static InstallPositionViewModel newInstance() {
    return new InstallPositionViewModel();
  }

  /**
   * The holder is initialised on the first create() call.
   */
  private static final class InstanceHolder {
    private static final InstallPositionViewModel_Factory INSTANCE = new InstallPositionViewModel_Factory();
  }
}
