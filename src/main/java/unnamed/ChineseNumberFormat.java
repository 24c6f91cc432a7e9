/*
 * Rounds doubles and floats to a fixed number of decimals and spells whole numbers in Chinese
 * numerals, with either simple or financial capital digits. toChineseNumber walks the decimal
 * digits from the left. It uses SMALL_UNITS inside each four-digit group and getUnitSuffix for the
 * group names. The int and default-case overloads all lead into the long, boolean version.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class ChineseNumberFormat {

    public static final int ROUNDING_MODE = BigDecimal.ROUND_HALF_UP;
    public static final int DECIMAL_SCALE = 2;

    private static final char[] DIGITS_SIMPLE = { '零', '一', '二', '三', '四', '五', '六', '七', '八', '九' };
    private static final char[] DIGITS_CAPITAL = { '零', '壹', '贰', '叁', '肆', '伍', '陆', '柒', '捌', '玖' };
    private static final String[] LARGE_UNITS = { "", "万", "亿", "兆" };
    private static final String[] SMALL_UNITS = { "", "十", "百", "千" };

    /**
     * double 四舍五入
     */
    public static double roundDouble(double doubleValue, int decimalScale, int roundingMode) {
        // valueOf goes through Double.toString, so 2.675 is rounded as the text 2.675 and becomes
        // 2.68 with HALF_UP, not the binary value just below it.
        BigDecimal bigDecimal = BigDecimal.valueOf(doubleValue);
        bigDecimal = bigDecimal.setScale(decimalScale, roundingMode);
        return bigDecimal.doubleValue();
    }

    /**
     * float 四舍五入
     */
    public static float roundFloat(float floatValue, int decimalScale, int roundingMode) {
        DecimalFormat df = new DecimalFormat();
        // US symbols keep '.' as the decimal point so Float.parseFloat can read the text back in
        // any default locale; a grouping size of 0 leaves out grouping separators.
        df.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(Locale.US));
        df.setRoundingMode(RoundingMode.valueOf(roundingMode));
        df.setMaximumFractionDigits(decimalScale);
        df.setGroupingSize(0);
        return Float.parseFloat(df.format(floatValue));
    }

    /**
     * double 四舍五入到小数点后两位
     */
    public static double roundTwoDecimals(double doubleValue) {
        double result = 0;
        try {
            // NaN or infinity makes BigDecimal.valueOf throw; the exception is caught here and the
            // result is 0.
            result = roundDouble(doubleValue, DECIMAL_SCALE, ROUNDING_MODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * double 四舍五入到小数点后两位
     */
    public static String formatTwoDecimals(double doubleValue) {
        String result = "";
        try {
            // Builds "########0.00", which gives at least one integer digit and exactly two
            // decimals: 3.456 becomes "3.46" and 5 becomes "5.00", with the decimal separator
            // taken from the default locale.
            String formatString = "########0.";
            for (int i = 0; i < DECIMAL_SCALE; i++) {
                formatString += "0";
            }
            doubleValue = roundTwoDecimals(doubleValue);
            result = new DecimalFormat(formatString).format(doubleValue);
        } catch (Exception e) {
            e.printStackTrace();
            result = doubleValue + "";
        }
        return result;
    }

    /**
     * 获取数字的汉语表述
     * @param isCapital: true-大写汉语  false-小写汉语
     */
    public static String toChineseNumber(long number, boolean isCapital) {
        char[] digits;
        if (isCapital) {
            digits = DIGITS_CAPITAL;
        } else {
            digits = DIGITS_SIMPLE;
        }

        if (number == 0) {
            return String.valueOf(digits[0]);
        }

        // The number is read one character at a time, so it must not be negative: a '-' would make
        // Integer.parseInt throw.
        String addString = String.valueOf(number);
        char[] numberAr = addString.toCharArray();
        int len = addString.length();
        StringBuffer resultBuffer = new StringBuffer();

        // Counts consecutive zeros since the last written digit or unit; the continue below skips
        // the reset at the end of the loop, so a run of zeros keeps adding up.
        int lastUnitIndex = 0;
        for (int i = 0; i < len; i++) {
            int n = Integer.parseInt(String.valueOf(numberAr[i]));
            int unitIndex = len - i - 1;
            int smallUnitIndex = unitIndex % 4;

            if (n == 0) {
                lastUnitIndex++;
                /*
                 * 零位于节末且本节（或亿节）并非全为零时，仍需添加相应的单位(如万、亿)
                 */
                if ((smallUnitIndex != 0 || lastUnitIndex >= 4) && (unitIndex % 8 != 0 || lastUnitIndex >= 8)) {
                    continue;
                }
                String unit = getUnitSuffix(unitIndex);
                resultBuffer.append(unit);
            } else {
                if (lastUnitIndex > 0) {
                    // A pending run of zeros is spoken once as 零 before the next nonzero digit.
                    // For 100100: the leading 1 gives 十, the zero at the 万 place adds 万, and then
                    // 零一百 follows, giving 十万零一百.
                    resultBuffer.append(digits[0]);
                }
                if (smallUnitIndex == 0) {
                    resultBuffer.append(digits[n] + SMALL_UNITS[smallUnitIndex] + getUnitSuffix(unitIndex));
                } else if (smallUnitIndex == 1 && i == 0 && n == 1) {
                    // Only a leading 1 in a tens place drops its digit: 10 gives 十 and 15 gives
                    // 十五, but 110 gives 一百一十.
                    resultBuffer.append(SMALL_UNITS[smallUnitIndex]);
                } else {
                    resultBuffer.append(digits[n] + SMALL_UNITS[smallUnitIndex]);
                }
            }
            lastUnitIndex = 0;
        }
        return resultBuffer.toString();
    }

    /**
     * 获取数字的汉语表述（小写汉语）
     */
    public static String toChineseNumber(long number) {
        return toChineseNumber(number, false);
    }

    /**
     * 获取数字的汉语表述
     * @param isCapital: true-大写汉语  false-小写汉语
     */
    public static String toChineseNumber(int number, boolean isCapital) {
        return toChineseNumber((long) number, isCapital);
    }

    /**
     * 获取数字的汉语表述（小写汉语）
     */
    public static String toChineseNumber(int number) {
        return toChineseNumber(number, false);
    }

    /**
     * 获取节单位后缀（如万、亿）
     */
    private static String getUnitSuffix(int unitIndex) {
        // Index 4 gives 万, 8 gives 亿, 12 gives 万 again (the 万 of the 亿 group) and 16 gives 兆; a
        // long has at most 19 digits, so the index never passes 18.
        String unitSuffix = LARGE_UNITS[(unitIndex / 4) % 2];
        if ((unitIndex % 8 == 0) && (unitIndex > 0)) {
            unitSuffix += LARGE_UNITS[(unitIndex / 8) + 1];
        }
        return unitSuffix;
    }

    /**
     * 取两数的最大值
     */
    public static float max(float a, float b) {
        return a > b ? a : b;
    }

    public static void main(String[] args) {
    }
}
