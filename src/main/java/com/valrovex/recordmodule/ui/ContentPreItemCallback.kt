package com.valrovex.recordmodule.ui

import com.valrovex.recordmodule.bean.HealthCaseListItemBean

// No-op item click handler used by the preview content.
val ContentPreItemCallback: (dataBean: HealthCaseListItemBean.DataBean) -> Unit = {

}
