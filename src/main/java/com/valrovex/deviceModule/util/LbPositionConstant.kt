/*
 * Holds room position codes as string constants and turns a code into its Chinese display name.
 */
package com.valrovex.deviceModule.util

object LbPositionConstant {
    /**
     * 未选择或者无位置
     */
    const val NO_POSTION = "0"
    /**
     * 卧室
     */
    const val BED_POSTION = "1"
    /**
     * 洗手间
     */
    const val WASH_POSTION = "2"
    /**
     * 客厅
     */
    const val SITTING_POSITION = "6"
    /**
     * 其他位置
     */
    const val ELSE_POSITION = "9"
    /**
     * Codes "1", "2" and "6" always map to a name. "9" maps to a name only when includeElse is
     * true. "0" and any unknown code return defaultStr, which is null when it is omitted.
     */
    fun getPositionName(positionId:String,includeElse:Boolean,defaultStr:String?=null):String?{
        when (positionId) {
            BED_POSTION -> {
                return "卧室"
            }
            WASH_POSTION -> {
                return "洗手间"
            }
            SITTING_POSITION -> {
                return "客厅"
            }
            ELSE_POSITION -> {
                if(includeElse){
                    return "其他位置"
                }else{
                    return defaultStr
                }
            }
        }
        return defaultStr
    }
}
