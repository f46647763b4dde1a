/*
 * Holds one read-only dzOrgId whose value is always null.
 */
package com.valrovex.basemodule.util

object DzUtil {
    val dzOrgId: String? =null

}
