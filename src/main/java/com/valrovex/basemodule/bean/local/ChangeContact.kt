/*
 * Holds a nullable contact and its optional position, both initially null.
 */
package com.valrovex.basemodule.bean.local

import com.valrovex.basemodule.bean.ContactInfo

class ChangeContact{
    var contact:ContactInfo?=null
    var index:Int?=null
}
