/*
 * Carries one SIP account string, defaulting to empty rather than null.
 */
package com.valrovex.basemodule.bean

class SipBean {

    var sipAccount: String? = ""

}
