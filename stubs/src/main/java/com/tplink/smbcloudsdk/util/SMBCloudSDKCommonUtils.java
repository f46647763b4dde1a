// Stand-in for the TP-Link SMB cloud SDK's storage encryption (com.tplink.smbcloudsdk), which no
// registry serves. It encrypts for real: DES/CBC with a key and IV taken from a random UUID that
// is made once per install and kept in the SDK's storage; the cipher text is Base64. Text that
// does not decrypt gives "".
package com.tplink.smbcloudsdk.util;

import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SMBCloudSDKCommonUtils {
    private static Cipher cipher(int mode) throws Exception {
        SharedPreferences preferences = SMBCloudSDKStorageUtil.preferences();
        String uuid = preferences.getString("install_uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("install_uuid", uuid).apply();
        }
        byte[] bytes = uuid.getBytes(StandardCharsets.US_ASCII);
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(bytes, 0, 8, "DES"), new IvParameterSpec(bytes, 8, 8));
        return cipher;
    }

    public static String desEncryptWithUUID(String text) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("DES encryption failed", e);
        }
    }

    public static String desDecryptWithUUID(String text) {
        try {
            byte[] out = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.NO_WRAP));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
