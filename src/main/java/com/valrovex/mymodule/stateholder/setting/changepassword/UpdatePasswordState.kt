/*
 * Submission states for a new password: in progress, failed or succeeded.
 */
package com.valrovex.mymodule.stateholder.setting.changepassword

enum class UpdatePasswordState {
    /**
     * 提交的新密码加载中状态
     */
    LOADING,

    /**
     * 提交的新密码失败状态
     */
    FAILED,

    /**
     * 提交的新密码成功状态
     */
    SUCCESS;
}
