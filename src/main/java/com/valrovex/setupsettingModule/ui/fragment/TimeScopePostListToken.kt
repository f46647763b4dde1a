/*
 * A Gson TypeToken subclass that keeps the List<TimeScopePostBean> type argument at runtime, so
 * JSON arrays parse into that list type.
 */
package com.valrovex.setupsettingModule.ui.fragment

import com.google.gson.reflect.TypeToken
import com.valrovex.setupsettingModule.bean.TimeScopePostBean

private class TimeScopePostListToken: TypeToken<List<TimeScopePostBean>>(){

}
