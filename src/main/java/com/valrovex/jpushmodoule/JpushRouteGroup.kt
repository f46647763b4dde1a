package com.valrovex.jpushmodoule

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup

/**
 * The ARouter group "jpush": "/jpush/init" is the JpushService provider, JpushServiceImp. The
 * application adds it with ARouter.getInstance().addRouteGroup after ARouter.init.
 */
class JpushRouteGroup : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
        atlas["/jpush/init"] = RouteMeta.build(RouteType.PROVIDER, JpushServiceImp::class.java, "/jpush/init", "jpush", -1, Int.MIN_VALUE)
    }
}
