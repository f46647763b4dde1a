/*
 * Supplies the pager's page count as a lambda that always returns two.
 */
package com.valrovex.deviceModule.ui

internal val PairAndBlueScanPagerPageCount = { 2 }
