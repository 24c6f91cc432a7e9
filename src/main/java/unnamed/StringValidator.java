package unnamed;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 昵称校验: a user name may hold only Chinese characters, letters, digits and underscores
 */
public class StringValidator {

    /** Letters of any script (Chinese included), digits and the underscore. */
    private static final Pattern NAME_PATTERN = Pattern.compile("^[\\p{L}\\p{N}_]+$");

    private StringValidator() {
    }

    /**
     * True when the text is not empty and holds no spaces or other symbols: "旅行者_01" passes,
     * "旅行 者" or "abc!" does not.
     */
    public static boolean check(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        return NAME_PATTERN.matcher(text).matches();
    }
}
