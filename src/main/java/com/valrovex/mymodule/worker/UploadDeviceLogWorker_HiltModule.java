/*
 * Adds the device log worker's assisted factory to the string-keyed WorkerAssistedFactory map,
 * keyed by its fully qualified class name.
 */
package com.valrovex.mymodule.worker;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface UploadDeviceLogWorker_HiltModule {
  /**
   * The key string must be updated if the worker class is renamed or moved.
   */
  @Binds
  @IntoMap
  @StringKey("com.valrovex.mymodule.worker.UploadDeviceLogWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      UploadDeviceLogWorker_AssistedFactory factory);
}
