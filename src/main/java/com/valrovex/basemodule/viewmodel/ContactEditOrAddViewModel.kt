/*
 * Keeps the state of a contact form: setOldContactInfo fills or clears every field, and
 * setChooseContact then overwrites name and phone from a picked contact.
 */
package com.valrovex.basemodule.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.valrovex.basemodule.bean.ContactInfo
import javax.inject.Inject

class ContactEditOrAddViewModel @Inject constructor() : ViewModel() {
    var contact by mutableStateOf<ContactInfo?>(null)
    var name by mutableStateOf("")
    var phone by mutableStateOf("")
    var indexKey: String? = null

    /**
     * The form is filled only when there is both an existing contact and a non-blank index. If
     * either is missing, every field is reset. A null name or phone becomes an empty string.
     */
    fun setOldContactInfo(oldInfo: ContactInfo?, index: String?) {
        if (oldInfo == null || index.isNullOrBlank()) {
            contact = null
            name = ""
            phone = ""
            indexKey = null
        } else {
            contact = oldInfo
            name = oldInfo.contactsName ?: ""
            phone = oldInfo.contactsPhone ?: ""
            indexKey = index
        }
    }

    fun setChooseContact(contact: Pair<String?, String?>?) {
        // A picked contact is applied only when both name and phone are non-empty. For example,
        // Pair("Ann", null) leaves the current fields unchanged.
        if (!contact?.first.isNullOrEmpty() && !contact?.second.isNullOrEmpty()) {
            name = contact?.first ?: ""
            phone = contact?.second ?: ""
        }
    }
}
