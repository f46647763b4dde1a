/*
 * Holds an item's text, a who code, and a total flag that defaults to false.
 */
package com.valrovex.xinke.viewModel

data class ItemData(val text: String,val who:Int,val total:Boolean=false)
