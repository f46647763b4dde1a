/*
 * Holds the generic type List<T6ListBean.ListBean> so Gson can deserialize lists of that element.
 */
package com.valrovex.deviceModule.ui

import com.google.gson.reflect.TypeToken
import com.valrovex.deviceModule.bean.T6ListBean

class T6ListTypeToken : TypeToken<List<T6ListBean.ListBean>>() {
}
