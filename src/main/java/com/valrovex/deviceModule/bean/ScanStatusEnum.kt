/*
 * Three scan states, declared in order INIT, SCAN, SCANOVER.
 */
package com.valrovex.deviceModule.bean

enum class ScanStatusEnum {
    INIT,
    SCAN,
    SCANOVER
}
