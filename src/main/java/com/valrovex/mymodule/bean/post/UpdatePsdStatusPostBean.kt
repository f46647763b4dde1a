/*
 * Carries a password id and an operation result code, and the companion factories build a ready
 * instance for either outcome.
 */
package com.valrovex.mymodule.bean.post

/**
 * 更新密码锁状态，用于密码锁操作 成功失败状态改变
 */
class UpdatePsdStatusPostBean {
    var passwordId: String? = null
    var operateResult: Int? = null //1：未成功，2：成功，只能成功失败

    companion object {
        fun success(passwordId: String) = UpdatePsdStatusPostBean().apply {
            this.passwordId = passwordId
            // Success is code 2, matching the field's comment.
            operateResult = 2
        }

        fun fail(passwordId: String) = UpdatePsdStatusPostBean().apply {
            this.passwordId = passwordId
            // Failure is code 1.
            operateResult = 1
        }
    }
}
