/*
 * Saves and loads the public and private user info as encrypted JSON through the SDK storage. It
 * also saves and loads which server type to log in to automatically. Each getter has an update or
 * set counterpart that writes the same key in the same format.
 */
package com.valrovex.deviceModule.util

import com.tplink.smbcloudbizcommon.TPUtils
import com.tplink.smbcloudsdk.bean.SelectServer
import com.tplink.smbcloudsdk.util.SMBCloudSDKCommonUtils
import com.tplink.smbcloudsdk.util.SMBCloudSDKStorageUtil

/**
 * The key stores the SelectServer name as plain text, while the other two keys store encrypted
 * JSON.
 */
private const val SP_KEY_AUTO_LOGIN = "sp_key_auto_login"
private const val SP_KEY_PRIVATE_USER_INFO = "sp_key_private_user_info"
private const val SP_KEY_PUBLIC_USER_INFO = "sp_key_public_user_info"

/**
 * The default value is the encrypted form of "{}", so a missing key decrypts to an empty object.
 * If parsing still yields null, a new bean is returned instead.
 */
fun getSPPublicUserInfo(): PublicUserInfoBean {
    val emptyStr = SMBCloudSDKCommonUtils.desEncryptWithUUID("{}")
    val userInfoStr = SMBCloudSDKStorageUtil.getString(SP_KEY_PUBLIC_USER_INFO, emptyStr)
    return TPUtils.fromJson(
        SMBCloudSDKCommonUtils.desDecryptWithUUID(userInfoStr ?: emptyStr), PublicUserInfoBean::class.java
    ) ?: PublicUserInfoBean()
}

/**
 * A null argument is stored as the JSON of a new default bean, so a later read returns a default
 * bean rather than null.
 */
fun updateSPPublicUserInfo(userInfoBean: PublicUserInfoBean?) {
    val userInfoStr = TPUtils.toJson(userInfoBean ?: PublicUserInfoBean())
    val entryUserInfoStr = SMBCloudSDKCommonUtils.desEncryptWithUUID(userInfoStr ?: "")
    SMBCloudSDKStorageUtil.putString(SP_KEY_PUBLIC_USER_INFO, entryUserInfoStr)
}

fun getSPPrivateUserInfo(): PrivateUserInfoBean {
    val emptyStr = SMBCloudSDKCommonUtils.desEncryptWithUUID("{}")
    val userInfoStr = SMBCloudSDKStorageUtil.getString(SP_KEY_PRIVATE_USER_INFO, emptyStr)
    return TPUtils.fromJson(
        SMBCloudSDKCommonUtils.desDecryptWithUUID(userInfoStr ?: emptyStr), PrivateUserInfoBean::class.java
    ) ?: PrivateUserInfoBean()
}

fun updateSPPrivateUserInfo(userInfoBean: PrivateUserInfoBean?) {
    val userInfoStr = TPUtils.toJson(userInfoBean ?: PrivateUserInfoBean())
    val entryUserInfoStr = SMBCloudSDKCommonUtils.desEncryptWithUUID(userInfoStr ?: "")
    SMBCloudSDKStorageUtil.putString(SP_KEY_PRIVATE_USER_INFO, entryUserInfoStr)
}

/**
 * Only the exact strings "PUBLIC" and "PRIVATE" are matched. A missing key reads as "" and maps to
 * INVALID.
 */
fun getSPAutoLoginType(): SelectServer {
    return when (SMBCloudSDKStorageUtil.getString(SP_KEY_AUTO_LOGIN, "")) {
        "PUBLIC" -> {
            SelectServer.PUBLIC
        }
        "PRIVATE" -> {
            SelectServer.PRIVATE
        }
        else -> {
            SelectServer.INVALID
        }
    }
}

fun setSPAutoLoginType(selectServer: SelectServer) {
    // The enum name is stored, so PUBLIC and PRIVATE read back unchanged through
    // getSPAutoLoginType. INVALID falls into its else branch.
    SMBCloudSDKStorageUtil.putString(SP_KEY_AUTO_LOGIN, selectServer.name)
}
