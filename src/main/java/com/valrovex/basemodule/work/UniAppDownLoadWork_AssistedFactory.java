/*
 * Declares the assisted factory through which Hilt's WorkManager integration creates
 * UniAppDownLoadWork workers.
 */
package com.valrovex.basemodule.work;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface UniAppDownLoadWork_AssistedFactory extends WorkerAssistedFactory<UniAppDownLoadWork> {
}
