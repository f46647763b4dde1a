package com.valrovex.mymodule

/** Routes of this module's pages that are opened by their path. */
object ModulePage {
    /** The contacts to pick a T8 call slot from: `/{careObjectId}/{haveChooseId}?title={title}`. */
    const val CIRCLE_LIST_PAGE_T8 = "MyModule/oneSettingPrefix/circle_call_t8_list"
}
