package unnamed;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 输入校验工具类
 */
public class ValidateUtils {

    /**
     * 6 to 16 characters, letters and digits only.
     */
    private static final Pattern PASSWORD_PATTERN = Pattern.compile("^[A-Za-z0-9]{6,16}$");

    private ValidateUtils() {
    }

    /**
     * 判断密码格式是否正确: 6-16 位字母或数字
     * <p>
     * Null, empty, too short or too long input, and any space or other symbol, give false. For
     * example "abc123" is valid and "abc 123" or "12345" is not.
     */
    public static boolean isValidPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            return false;
        }
        return PASSWORD_PATTERN.matcher(password).matches();
    }
}
