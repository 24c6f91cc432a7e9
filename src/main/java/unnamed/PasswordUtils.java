package unnamed;

import android.text.TextUtils;

import com.obrano.trip.TripApplication;

/**
 * 密码工具类: 校验密码格式, 提交前用RSA公钥加密密码
 */
public class PasswordUtils {

    private PasswordUtils() {
    }

    /**
     * 判断密码格式是否正确: 6-16 位字母或数字, the same rule as {@link ValidateUtils#isValidPassword}.
     */
    public static boolean isValidPassword(String password) {
        return ValidateUtils.isValidPassword(password);
    }

    /**
     * 用公钥加密密码 (assets/rsa_public_key.pem, loaded on first use). The result is Base64 text that
     * the server decrypts with its private key; null when the password is null or the key cannot be
     * read.
     */
    public static String encrypt(String password) {
        if (password == null) {
            return null;
        }
        RsaKeyManager keyManager = RsaKeyManager.getInstance();
        if (TextUtils.isEmpty(keyManager.getPublicKey()) && TripApplication.getInstance() != null) {
            keyManager.loadKeys(TripApplication.getInstance());
        }
        if (TextUtils.isEmpty(keyManager.getPublicKey())) {
            return null;
        }
        return keyManager.encrypt(password);
    }
}
