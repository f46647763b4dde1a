/*
 * Holds the string codes for where a device is placed, how it is mounted and which device
 * iteration it is. It also maps mounting style and iteration in both directions. For the known
 * codes the two maps undo each other: style "1" pairs with iteration "0", and style "2" pairs with
 * iteration "2". The two annotations exist only in source and can mark parameters.
 */
package com.valrovex.setupsettingModule

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

class DeviceSetupConfig {

    class Position {
        companion object {
            const val WASHROOM = "1"
            const val OTHER_ROOM = "2"
        }
    }

    class Style {
        companion object {
            const val WALL_HANGING = "1"
            const val CEILING =  "2"

            /**
             * Any code other than the two known iterations, including null, gives null.
             */
            fun getStyleByDeviceIteration(deviceIteration:String?):String? {
                return if (deviceIteration == FallSosDeviceIterationNumber.TC) {
                    WALL_HANGING
                }else if (deviceIteration == FallSosDeviceIterationNumber.TC2) {
                    CEILING
                }else {
                    null
                }
            }
        }
    }

    class FallSosDeviceIterationNumber {
        companion object {
            const val TC = "0"
            const val TC2 = "2"

            fun getDeviceIterationByStyle(style:String?):String? {
                return if (style == Style.WALL_HANGING) {
                    TC
                }else if (style == Style.CEILING) {
                    TC2
                }else {
                    null
                }
            }
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.VALUE_PARAMETER)
    annotation class PositionType

    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.VALUE_PARAMETER)
    annotation class FallSosIterationType
}
