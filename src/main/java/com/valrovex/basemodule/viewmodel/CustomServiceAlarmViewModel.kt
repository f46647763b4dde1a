/*
 * Checks whether the logged-in account is the administrator guardian of a care object. It takes
 * the first emission of the guardian request from FamilyElderRepository and the first stored
 * account id, then compares the two. The returned Pair holds true when the user is the admin.
 * Otherwise it holds false with the admin's shortened name or an empty string.
 */
package com.valrovex.basemodule.viewmodel

import androidx.lifecycle.ViewModel
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.bean.GuardianInfo
import com.valrovex.basemodule.bean.base.BaseDataT
import com.valrovex.basemodule.repository.FamilyElderRepository
import com.valrovex.basemodule.util.LoginSharePreferencesUtil
import com.valrovex.basemodule.util.toNameShort
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext

class CustomServiceAlarmViewModel @Inject constructor(
    private val familyRepository: FamilyElderRepository,
    private val loginSharePreferencesUtil: LoginSharePreferencesUtil,
) : ViewModel() {
    /**
     * Runs on the main dispatcher. Status "200" yields the admin comparison and "203" a plain
     * false. Any other status, or a null response, posts the message as a toast and returns false.
     */
    suspend fun queryCustomServiceAlarm(careObjectId: String): Pair<Boolean, String?> =
        withContext(Dispatchers.Main) {
            val flow = suspend {
                familyRepository.requestElderGuardians(careObjectId)
            }
            val bean = flow.invoke().firstOrNull()
            val userId =
                loginSharePreferencesUtil.userAccountID.firstOrNull()
            if (bean?.status == "200") {
                val dataDic = bean.body as BaseDataT<List<GuardianInfo>>?
                val dataList = dataDic?.data
                // Only the first guardian with isAdmin "1" counts. If there is none, admin is
                // null, and the check below is true only when userId is also null.
                val admin = dataList?.firstOrNull { it.isAdmin == "1" }
                if (admin?.accountId == userId) {
                    Pair(true, "")
                } else {
                    // A missing admin or name gives null here rather than an empty string.
                    Pair(false, admin?.name?.toNameShort())
                }
            } else if (bean?.status == "203") {
                Pair(false, "")
            } else {
                EventBusDealToast.postMes(bean?.msg)
                Pair(false, "")
            }
        }
}
