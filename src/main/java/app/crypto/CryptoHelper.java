package app.crypto;

import android.util.Base64;

import javax.crypto.Cipher;

/**
 * The same AES as AesUtil under a key of its own: encrypt gives Base64 text, decrypt takes it back.
 */
public class CryptoHelper {

    public static final String KEY = "SPORT_API_KEY_16";

    public String encrypt(byte[] data) {
        return Base64.encodeToString(AesUtil.crypt(Cipher.ENCRYPT_MODE, data, KEY), Base64.NO_WRAP);
    }

    public byte[] decrypt(String text) {
        return AesUtil.crypt(Cipher.DECRYPT_MODE, Base64.decode(text, Base64.NO_WRAP), KEY);
    }
}
