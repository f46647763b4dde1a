/*
 * Wraps an optional mutable list under data, and serves as a body that carries a list of items.
 */
package com.valrovex.setupsettingModule.bean

class BaseDataT<T>(var data: MutableList<T>? = null)
