/*
 * Singleton DfuStatus value carrying no data; equality is by its single instance.
 */
package com.valrovex.deviceupdate.status

internal data object DfuStatusUnzipPicAndDfu : DfuStatus() {
}
