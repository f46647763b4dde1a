package com.valrovex.loggermodule

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup

/**
 * The ARouter group "logger": "/logger/init" is the RecordLogInterface provider, RecordLogImp,
 * that LogUtil looks up. The application adds it with ARouter.getInstance().addRouteGroup after
 * ARouter.init.
 */
class LoggerRouteGroup : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
        atlas["/logger/init"] = RouteMeta.build(RouteType.PROVIDER, RecordLogImp::class.java, "/logger/init", "logger", -1, Int.MIN_VALUE)
    }
}
