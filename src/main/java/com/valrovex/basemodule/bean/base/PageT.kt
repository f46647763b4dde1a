package com.valrovex.basemodule.bean.base

/** One page of a paged response: the items of the page and how many pages there are. */
class PageT<T>(var list: List<T>? = null, var totalPage: Int = 0)
