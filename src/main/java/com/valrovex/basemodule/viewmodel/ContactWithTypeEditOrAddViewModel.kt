/*
 * Holds the same contact form state as the plain editor, plus a type chosen from a fixed two-entry
 * dictionary list. setOldContactInfo maps the stored type onto that list, and chooseType lets the
 * UI change it afterwards.
 */
package com.valrovex.basemodule.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.valrovex.basemodule.bean.ContactInfo
import com.valrovex.basemodule.dictionary.DictionaryBean
import javax.inject.Inject

class ContactWithTypeEditOrAddViewModel @Inject constructor() : ViewModel() {
    var contact by mutableStateOf<ContactInfo?>(null)
    var name by mutableStateOf("")
    var phone by mutableStateOf("")
    var indexKey: String? = null
    /**
     * These are the fixed choices, with keys "3" and "4". The stored type is looked up among these
     * keys when an old contact is loaded.
     */
    val chooseList = mutableListOf<DictionaryBean>().apply {
        add(DictionaryBean("3", "保安"))
        add(DictionaryBean("4", "物业"))
    }

    var chooseType by mutableStateOf<DictionaryBean?>(null)

    fun setOldContactInfo(oldInfo: ContactInfo?, index: String?) {
        if (oldInfo == null || index.isNullOrBlank()) {
            contact = null
            name = ""
            phone = ""
            chooseType = null
            indexKey = null
        } else {
            contact = oldInfo
            name = oldInfo.contactsName ?: ""
            phone = oldInfo.contactsPhone ?: ""
            // contactsType is compared as a string, so a type of 3 selects the "3" entry. An
            // unknown or null type leaves chooseType null.
            chooseType = chooseList.find {
                it.key == oldInfo.contactsType?.toString()
            }
            indexKey = index
        }

    }

    fun setChooseContact(contact: Pair<String?, String?>?) {
        // Name and phone change only when both picked values are non-empty. chooseType is not
        // touched here.
        if (!contact?.first.isNullOrEmpty() && !contact?.second.isNullOrEmpty()) {
            name = contact?.first ?: ""
            phone = contact?.second ?: ""
        }
    }

    fun chooseType(bean: DictionaryBean) {
        chooseType = bean
    }

}
