/*
 * Declares the assisted factory through which WorkManager's Hilt support creates DeviceDfuWorker
 * instances.
 */
package com.valrovex.deviceupdate.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface DeviceDfuWorker_AssistedFactory extends WorkerAssistedFactory<DeviceDfuWorker> {
}
