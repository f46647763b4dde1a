package com.valrovex.deviceModule.ui

/**
 * A single shared instance, so each use reuses the same no-op callback.
 */
private object DeviceConfigMattressFragmentPreview3:()->Unit {
    /**
     * Performs no action; used as an empty callback in the preview.
     */
    override fun invoke() = Unit
}
