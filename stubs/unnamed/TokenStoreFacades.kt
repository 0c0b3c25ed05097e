// TEMPORARY stand-in (not app code) for the token store of the merged class AppComponent
// (src/main/java/unnamed/AppComponent.java: ctor (Context, String), saveRefreshToken,
// loadRefreshToken, clearRefreshToken), which SessionRepository names SecurePreference
// (read/write/clear). AppComponent cannot join the build yet (its other cases need areas 3/7);
// once it does, SessionRepository is pointed at AppComponent and this file is deleted. Same
// storage as AppComponent: AES-GCM with the keystore key "sps_employee_refresh_token", IV and
// ciphertext (Base64) under "<name>_iv" / "<name>_ciphertext" in preferences "sps_employee_secrets".
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.util.Base64
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

class SecurePreference(context: Context, name: String) {
    private val preferences: SharedPreferences = context.getSharedPreferences("sps_employee_secrets", 0)
    private val ivKey = name + "_iv"
    private val ciphertextKey = name + "_ciphertext"

    fun write(token: String) {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, secretKey())
        val encrypted = cipher.doFinal(token.toByteArray(Charsets.UTF_8))
        val committed = preferences.edit()
            .putString(ivKey, Base64.encodeToString(cipher.iv, Base64.NO_WRAP))
            .putString(ciphertextKey, Base64.encodeToString(encrypted, Base64.NO_WRAP))
            .commit()
        if (!committed) error("Не удалось сохранить данные входа")
    }

    fun read(): String? {
        val iv = preferences.all[ivKey] as? String ?: return null
        val ciphertext = preferences.all[ciphertextKey] as? String ?: return null
        return runCatching {
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, secretKey(), GCMParameterSpec(128, Base64.decode(iv, Base64.NO_WRAP)))
            String(cipher.doFinal(Base64.decode(ciphertext, Base64.NO_WRAP)), Charsets.UTF_8)
        }.onFailure { clear() }.getOrNull()
    }

    fun clear() {
        preferences.edit().remove(ivKey).remove(ciphertextKey).commit()
    }

    private companion object {
        val keyLock = Any()

        fun secretKey(): SecretKey = synchronized(keyLock) {
            val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
            (keyStore.getKey("sps_employee_refresh_token", null) as? SecretKey)?.let { return it }
            val generator = KeyGenerator.getInstance("AES", "AndroidKeyStore")
            generator.init(
                KeyGenParameterSpec.Builder("sps_employee_refresh_token", 3)
                    .setBlockModes("GCM")
                    .setEncryptionPaddings("NoPadding")
                    .setRandomizedEncryptionRequired(true)
                    .build()
            )
            generator.generateKey()
        }
    }
}
