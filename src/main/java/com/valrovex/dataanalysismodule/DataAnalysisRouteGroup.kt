package com.valrovex.dataanalysismodule

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup

/**
 * The ARouter group "dataAnalysis": "/dataAnalysis/init" is the DataAnalysisService provider,
 * DataAnalysisUtil. The application adds it with ARouter.getInstance().addRouteGroup after
 * ARouter.init.
 */
class DataAnalysisRouteGroup : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
        atlas["/dataAnalysis/init"] = RouteMeta.build(RouteType.PROVIDER, DataAnalysisUtil::class.java, "/dataAnalysis/init", "dataAnalysis", -1, Int.MIN_VALUE)
    }
}
