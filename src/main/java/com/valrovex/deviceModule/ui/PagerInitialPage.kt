package com.valrovex.deviceModule.ui

// Page count for the pager state
private val PagerPageCount: () -> Int = { 2 }
