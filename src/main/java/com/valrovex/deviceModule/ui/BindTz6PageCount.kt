/*
 * Gives the pager a constant count of two pages.
 */
package com.valrovex.deviceModule.ui

internal val BindTz6PageCount: () -> Int = { 2 }
