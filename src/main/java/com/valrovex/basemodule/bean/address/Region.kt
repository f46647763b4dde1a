package com.valrovex.basemodule.bean.address

/** One level of an address (province, city, district, town) from the region service. */
class Region {
    var regionId: String? = null
    var regionName: String? = null
    var isHaveChildren: Boolean = false

    /** The child regions once loaded; null until then. */
    var localChildList: List<Region>? = null
}
