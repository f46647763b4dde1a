package com.valrovex.basemodule.bean.base

/** One page of a paged response: the items of the page. */
class PageT<T>(var list: List<T>? = null)
