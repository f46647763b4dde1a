package com.valrovex.basemodule.bean

//手表版本检查请求参数
data class UniAppVersionRequest(var name: String? = "",//包类型
                            var version: String? = "",
                            var nowUrl: String? = "",
                            var updateWay: Int = 0,  //1普通升级  0强制升级（默认）
                            var appId: String? = null,
                            var env: String? = null)//环境号
