/*
 * No-argument lambda that does nothing and returns Unit when called.
 */
package com.valrovex.deviceModule.ui

private val PageTwoEmptyAction = {}
