/*
 * Normalizes money strings: formatAmount rounds to two decimals, half-up, and isZeroValue treats
 * missing or literal-zero text as zero.
 */
package unnamed;

import android.text.TextUtils;

import java.math.BigDecimal;

public class MoneyUtils {

	/**
	 * 获取两位小数
	 */
	public static String formatAmount(String totalAmount) {
		if (TextUtils.isEmpty(totalAmount)) {
			return null;
		}
		// Text that is not a number makes the BigDecimal constructor throw NumberFormatException,
		// which propagates to the caller; "12.345" gives "12.35" and "5" gives "5.00".
		BigDecimal decimal = new BigDecimal(totalAmount);
		return String.valueOf(decimal.setScale(2, BigDecimal.ROUND_HALF_UP));
	}

	/**
	 * 判断金额字符是否为空，是否为0
	 */
	public static boolean isZeroValue(String amount) {
		if (TextUtils.isEmpty(amount)) {
			return true;
		}
		// Only these exact strings count as zero, so "0.000" or " 0" return false.
		if ("null".equals(amount)) {
			return true;
		}
		if ("0".equals(amount)) {
			return true;
		}
		if ("0.0".equals(amount)) {
			return true;
		}
		if ("0.00".equals(amount)) {
			return true;
		}
		return false;
	}

}
