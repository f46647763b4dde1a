/*
 * Wraps a mutable list of Region entries, null until assigned.
 */
package com.valrovex.basemodule.bean.address

/**
 * 全国一级地址、二级地址、三级地址
 */
class RegionListBean() {
    var regionList: MutableList<Region>? = null

}
