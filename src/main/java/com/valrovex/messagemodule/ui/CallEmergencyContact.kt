/*
 * Click handler that dials an emergency contact's phone number through CallPhoneUtils when
 * invoked.
 */
package com.valrovex.messagemodule.ui

import android.content.Context
import com.valrovex.basemodule.util.CallPhoneUtils
import com.valrovex.messagemodule.bean.WorkServiceBean

class CallEmergencyContact(
    private val context: Context,
    private val item: WorkServiceBean.BodyBean.EmergencyContactsDOSBean
) : Function0<Unit> {
    /**
     * The number is passed in its toString form, whatever type contactsPhone holds.
     */
    override fun invoke() {
        // A null contactsPhone means there is nothing to dial.
        CallPhoneUtils.startCall(
            context,
            item.contactsPhone?.toString() ?: return
        )
    }
}
