package com.valrovex.deviceModule.ui

/**
 * A single shared instance, so passing it never allocates another no-op callback.
 */
private object DeviceConfigMattressFragmentPreview4:()->Unit {
    /**
     * Performs no action; used as an empty callback in the preview.
     */
    override fun invoke() = Unit
}
