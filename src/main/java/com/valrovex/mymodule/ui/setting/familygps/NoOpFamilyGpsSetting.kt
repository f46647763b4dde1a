/*
 * Accepts two doubles and a string, and ignores all three.
 */
package com.valrovex.mymodule.ui.setting.familygps

private object NoOpFamilyGpsSetting : (Double, Double, String) -> Unit {
    override operator fun invoke(p1: Double, p2: Double, p3: String) {

    }
}
