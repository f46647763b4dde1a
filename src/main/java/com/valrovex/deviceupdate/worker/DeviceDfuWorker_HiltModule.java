/*
 * Binds the DeviceDfuWorker assisted factory into a map keyed by the worker's fully qualified
 * class name, so the worker can be looked up by that name.
 */
package com.valrovex.deviceupdate.worker;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface DeviceDfuWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.valrovex.deviceupdate.worker.DeviceDfuWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      DeviceDfuWorker_AssistedFactory factory);
}
