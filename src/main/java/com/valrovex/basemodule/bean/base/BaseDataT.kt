package com.valrovex.basemodule.bean.base

/** A response body that wraps its payload in a data field. */
class BaseDataT<T>(var data: T? = null)
