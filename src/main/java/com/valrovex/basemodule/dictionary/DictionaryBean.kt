package com.valrovex.basemodule.dictionary

/** One entry of a choice list: the key sent to the server and the value shown. */
data class DictionaryBean(
    var key: String? = null,
    var value: String? = null,
    var type: String? = null,
    var isSelect: Boolean? = null,
    var localIsDefault: Boolean? = null
)

/** The genders an elder can have, in the order the gender sheet lists them. */
val allGanderList: List<DictionaryBean> = listOf(DictionaryBean("1", "男"), DictionaryBean("2", "女"))

fun getGanderInfoByKey(key: String): DictionaryBean? = allGanderList.firstOrNull { it.key == key }
