/*
 * Keeps the login session's fields in one Preferences DataStore file and exposes each field as a
 * Flow. Each update function is a suspend call that writes one key in a single edit transaction.
 * Each reader maps the shared data flow and falls back to an empty string or false when the key is
 * absent, so collectors get the defaults until a write and a fresh value after each edit.
 * clearUseAccountInfo empties the file, which also turns isLogin false.
 */
package com.valrovex.basemodule.util

import android.app.Application
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
class LoginSharePreferencesUtil @Inject constructor(val context:Application) {

    /**
     * The delegate creates one DataStore per instance of this class, and DataStore allows only one
     * active instance per file, so this class relies on being a singleton.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name=XK_PREFERENCES_NAME
    )

    /**
     * A missing token becomes an empty string, so only a token with a non-whitespace character
     * counts as logged in: a missing token or "  " gives false, and "abc" gives true.
     */
    val isLogin: Flow<Boolean> = context.dataStore.data.map { preferences ->
        val token = preferences[KEY_TOKEN] ?: ""
        token.isNotBlank()
    }

    /**
     * The value is stored as given, so passing an empty string makes isLogin emit false.
     */
    suspend fun updateToken(token: String) {
        context.dataStore.edit { userInfo ->
            userInfo[KEY_TOKEN] = token
        }
    }

    suspend fun updateIsRegister(value: Boolean) {
        context.dataStore.edit { userInfo ->
            userInfo[KEY_IS_REGISTER] = value
        }
    }

    suspend fun updateUserPhone(value: String) {
        context.dataStore.edit { userInfo ->
            userInfo[KEY_USER_PHONE] = value
        }
    }

    suspend fun updateUseAccountName(value: String) {
        context.dataStore.edit { userInfo ->
            userInfo[USER_ACCOUNT_NAME] = value
        }
    }

    suspend fun updateHaveThirdLogin(value: Boolean) {
        context.dataStore.edit { userInfo ->
            userInfo[KEY_HAVE_THIRD_LOGIN] = value
        }
    }

    suspend fun updateUserPassword(value: String) {
        context.dataStore.edit { userInfo ->
            userInfo[KEY_User_PASSWORD] = value
        }
    }

    suspend fun updateUseAccountID(value: String) {
        context.dataStore.edit { userInfo ->
            userInfo[USER_ACCOUNT_ID] = value
        }
    }

    suspend fun updateUseAccountImage(value: String) {
        context.dataStore.edit { userInfo ->
            userInfo[USER_ACCOUNT_IMAGE] = value
        }
    }

    /**
     * Removes every key in the file, not only the account fields, so all reader flows return their
     * defaults.
     */
    suspend fun clearUseAccountInfo() {
        context.dataStore.edit { userInfo ->
            userInfo.clear()
        }
    }

    /**
     * Emits the raw token, so a whitespace-only token shows here as non-empty while isLogin is
     * false.
     */
    val userToken: Flow<String> = context.dataStore.data.map { preferences-> preferences[KEY_TOKEN] ?: ""}

    val isRegister: Flow<Boolean> = context.dataStore.data.map { preferences-> preferences[KEY_IS_REGISTER] ?: false}

    val userPhone: Flow<String> = context.dataStore.data.map { preferences-> preferences[KEY_USER_PHONE] ?: ""}

    val userAccountName: Flow<String> = context.dataStore.data.map { preferences-> preferences[USER_ACCOUNT_NAME] ?: ""}

    val haveThirdLogin: Flow<Boolean> = context.dataStore.data.map { preferences-> preferences[KEY_HAVE_THIRD_LOGIN] ?: false}

    val password: Flow<String> = context.dataStore.data.map { preferences-> preferences[KEY_User_PASSWORD] ?: ""}

    val userAccountID: Flow<String> = context.dataStore.data.map { preferences -> preferences[USER_ACCOUNT_ID] ?: ""}

    val userAccountImage: Flow<String> = context.dataStore.data.map { preferences -> preferences[USER_ACCOUNT_IMAGE] ?: ""}

    companion object{
        /**
         * Names the file on disk, and renaming it starts from an empty store.
         */
        private const val XK_PREFERENCES_NAME = "xk_login_preferences"

        /**
         * These key strings are the stored names, and changing one hides any value already saved
         * under the old name.
         */
        private val KEY_TOKEN = stringPreferencesKey("token")

        private val KEY_IS_REGISTER = booleanPreferencesKey("IsRegister")

        /**
         * The phone number is saved under the key string "userName".
         */
        private val KEY_USER_PHONE = stringPreferencesKey("userName")

        private val USER_ACCOUNT_NAME = stringPreferencesKey("userAccountName")

        private val KEY_HAVE_THIRD_LOGIN = booleanPreferencesKey("HaveThirdLogin")

        private val KEY_User_PASSWORD = stringPreferencesKey("Password")

        private val USER_ACCOUNT_ID = stringPreferencesKey("userAccountID")

        private val USER_ACCOUNT_IMAGE = stringPreferencesKey("userAccountHeadImage")
    }

}
