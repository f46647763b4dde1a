/*
 * Supplies the main screen's bottom menu entries and fetches contacts. getContacts forwards to a
 * ContactsApi built once from the injected Retrofit, and provideMenuList picks one of two fixed
 * item lists from flags in ConstantUtil.
 */
package com.valrovex.xinke.repository

import com.valrovex.basemodule.R
import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.hiltModule.HttpRetrofit
import com.valrovex.basemodule.util.ConstantUtil
import com.valrovex.xinke.api.ContactsApi
import com.valrovex.xinke.bean.ContactsBean
import com.valrovex.xinke.ui.MenuItemBean
import javax.inject.Inject
import retrofit2.Retrofit

class MainMenuFragmentRepository @Inject constructor(
    @HttpRetrofit private val retrofit: Retrofit
) {
    /**
     * The API is created once per repository instance, so each getContacts call reuses the same
     * proxy.
     */
    private val api = retrofit.create(ContactsApi::class.java)

    suspend fun getContacts(): ResponseBaseBean<ContactsBean> {
        return api.getContacts()
    }

    /**
     * Builds a new mutable list on every call, so a caller's changes never reach later calls.
     */
    fun provideMenuList(): List<MenuItemBean> {
        // The flags are read on each call, so a change shows the next time the list is built. IDs
        // are not positions: the shorter list skips ID 2, so items 0, 1, 3 and 4 sit at indices 0
        // to 3, and ID 3 is at index 2. In the longer list, ID 2 sits at index 2 and has an empty
        // title.
        return when {
            // 测试账号及华为渠道不显示AI2菜单
            ConstantUtil.isTestAccount || ConstantUtil.channelName=="huawei" -> mutableListOf(
                MenuItemBean(
                    0,
                    R.mipmap.img_bottom_guard_choose,
                    R.mipmap.img_bottom_guard_unchoose,
                    "守护"
                ),
                MenuItemBean(
                    1,
                    R.mipmap.img_bottom_alarm_choose,
                    R.mipmap.img_bottom_alarm_unchoose,
                    "报警"
                ) ,
                MenuItemBean(
                    3,
                    R.mipmap.img_bottom_record_choose,
                    R.mipmap.img_bottom_record_unchoose,
                    "服务"
                ),
                MenuItemBean(
                    4,
                    R.mipmap.img_bottom_my_choose,
                    R.mipmap.img_bottom_my_unchoose,
                    "我的"
                )
            )
            else -> mutableListOf(
                MenuItemBean(
                    0,
                    R.mipmap.img_bottom_guard_choose,
                    R.mipmap.img_bottom_guard_unchoose,
                    "守护"
                ),
                MenuItemBean(
                    1,
                    R.mipmap.img_bottom_alarm_choose,
                    R.mipmap.img_bottom_alarm_unchoose,
                    "报警"
                ),
                MenuItemBean(
                    2,
                    R.mipmap.img_bottom_ai2_choose,
                    R.mipmap.img_bottom_ai2_choose,
                    ""
                ),
                MenuItemBean(
                    3,
                    R.mipmap.img_bottom_record_choose,
                    R.mipmap.img_bottom_record_unchoose,
                    "服务"
                ),
                MenuItemBean(
                    4,
                    R.mipmap.img_bottom_my_choose,
                    R.mipmap.img_bottom_my_unchoose,
                    "我的"
                )
            )
        }

    }
}
