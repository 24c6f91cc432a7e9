package unnamed;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 名称校验：话题等名字中不允许包含特殊符号
 */
public class TextValidator {

    /** Letters of any script (Chinese included), digits and spaces. */
    private static final Pattern NAME_PATTERN = Pattern.compile("^[\\p{L}\\p{N} ]+$");

    private TextValidator() {
    }

    /**
     * True when the text is not empty and holds only letters, digits and spaces: "海鲜 2" is valid,
     * "海鲜!" or "a,b" is not.
     */
    public static boolean isValid(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        return NAME_PATTERN.matcher(text).matches();
    }
}
