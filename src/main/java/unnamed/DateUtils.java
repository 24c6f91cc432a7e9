/*
 * Formats and parses dates for display, with formatTime as the common formatting path: formatDate
 * and the smart and chat formatters all end in it, and it formats epoch millis with Android's
 * DateFormat. Parsing and the between-date counts create a new SimpleDateFormat in the default
 * locale on each call. The smart and chat formatters share one scheme. They compare the calendar
 * fields of a time against a supplied "now", and when the day differs they measure how far back
 * the time lies from midnight of the current day to choose a yesterday, weekday or plain-date
 * label. Most methods swallow failures and return an empty string, null or 0 instead of throwing.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期帮助类
 */
public class DateUtils {

	/**
	 * Patterns are passed as the format argument of formatTime and the parse helpers; FORMAT_DATE
	 * and FORMAT_DATE_HYPHEN hold the same pattern.
	 */
	public static final String FORMAT_DATETIME_SECOND = "yyyy-MM-dd kk:mm:ss";
	public static final String FORMAT_DATETIME_MINUTE = "yyyy-MM-dd kk:mm";
	public static final String FORMAT_SHORT_DATETIME_MINUTE = "MM-dd kk:mm";
	public static final String FORMAT_SHORT_DATE = "MM-dd";
	public static final String FORMAT_DATE = "yyyy-MM-dd";
	public static final String FORMAT_YEAR_MONTH = "yyyy-MM";
	public static final String FORMAT_TIME_SECOND = "kk:mm:ss";
	public static final String FORMAT_TIME_MINUTE = "kk:mm";
	public static final String FORMAT_MINUTE_SECOND = "mm:ss";
	public static final String FORMAT_CHINESE_DATE = "yyyy年MM月dd日";
    public static final String FORMAT_DOT_DATE = "yyyy.MM.dd";
    public static final String FORMAT_DATE_HYPHEN = "yyyy-MM-dd";

	public static final String YESTERDAY_TEXT = "昨天";
	public static final String TODAY_TEXT = "今天";

	/**
	 * Index 0 is Sunday so that Calendar.DAY_OF_WEEK minus one, where Sunday is 1 and Saturday is
	 * 7, indexes straight into this array.
	 */
	public static final String[] WEEKDAY_NAMES = { "星期天", "星期一", "星期二", "星期三",
			"星期四", "星期五", "星期六" };

	public static String formatTime(long time, String format) {
		try {
			// A negative time or an empty pattern yields an empty string rather than a formatted
			// value, so 0 (the epoch) is the smallest time that still formats.
			if (time < 0 || TextUtils.isEmpty(format))
				return "";
			return DateFormat.format(format, time).toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public static String formatDate(Date date, String format) {
		try {
			// A null date returns an empty string; a non-null one is formatted through formatTime,
			// so the negative-time and empty-pattern rules apply here too.
			if (date == null)
				return "";
			return formatTime(date.getTime(), format);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public static Date parseDate(String source, String format) {
		try {
			// Any exception, such as a null or invalid pattern or unparseable text, is caught and
			// produces null, so callers must null-check the result.
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			return sdf.parse(source);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * convert string to milliseconds
	 */
	public static long parseDateToMillis(String source, String format) {
		try {
			// Empty input and a failed parse both return 0, so the result cannot tell those cases
			// apart from the epoch itself.
			if (TextUtils.isEmpty(source) || TextUtils.isEmpty(format)) {
				return 0;
			}
			SimpleDateFormat dateFormat = new SimpleDateFormat(format,
					Locale.getDefault());
			return dateFormat.parse(source).getTime();
		} catch (Exception e) {
		}
		return 0;
	}

	/**
	 * 返回相差年数
	 */
	public static int yearsBetween(String start, String end, String format) {

		try {
			SimpleDateFormat sdf = new SimpleDateFormat(format,
					Locale.getDefault());
			Calendar date1 = Calendar.getInstance();
			Calendar date2 = Calendar.getInstance();

			date1.setTime(sdf.parse(start));
			date2.setTime(sdf.parse(end));

			// Only the YEAR fields are compared, so "2019-12-31" and "2020-01-01" count as 1 year
			// apart even though they are one day apart; the order of start and end does not matter
			// because of Math.abs.
			int years1 = date1.get(Calendar.YEAR);
			int years2 = date2.get(Calendar.YEAR);

			return Math.abs(years2 - years1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 返回相差月份
	 */
	public static int monthsBetween(String start, String end, String format) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(format,
					Locale.getDefault());

			Calendar date1 = Calendar.getInstance();
			Calendar date2 = Calendar.getInstance();

			date1.setTime(sdf.parse(start));
			date2.setTime(sdf.parse(end));

			int years1 = date1.get(Calendar.YEAR);
			int years2 = date2.get(Calendar.YEAR);
			int months1 = date1.get(Calendar.MONTH);
			int months2 = date2.get(Calendar.MONTH);

			// Months are counted from the year and zero-based month fields. From 2020-11 (MONTH
			// 10) to 2021-02 (MONTH 1) this gives 1*12 + (1 - 10) = 3.
			return Math.abs((years2 - years1) * 12 + (months2 - months1));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 返回相差的天数
	 */
	public static int daysBetween(String start, String end, String format) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());

			Calendar date1 = Calendar.getInstance();
			Calendar date2 = Calendar.getInstance();

			date1.setTime(sdf.parse(start));
			date2.setTime(sdf.parse(end));
			// Both times are moved to the start of their day so that only the date counts; without
			// this, 23:00 on one day and 01:00 on the next would be two hours apart and round to 0
			// days.
			date1.set(Calendar.HOUR_OF_DAY, 0);
			date1.set(Calendar.MINUTE, 0);
			date1.set(Calendar.SECOND, 0);
			date2.set(Calendar.HOUR_OF_DAY, 0);
			date2.set(Calendar.MINUTE, 0);
			date2.set(Calendar.SECOND, 0);
			long time1 = date1.getTimeInMillis();
			long time2 = date2.getTimeInMillis();
			// Rounding the day count, instead of truncating it, absorbs a 23- or 25-hour day at a
			// daylight-saving change. For example, 23 hours gives 0.958, which rounds to 1.
			// 2020-03-01 to 2020-03-05 gives 4 in either order.
			return Math.abs((int) Math.round((time2 - time1) / (1000.0 * 3600 * 24)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;

	}

	/**
	 * 返回星期名称
	 */
	public static String getWeekdayName(long timeInMillis) {
		try {
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(timeInMillis);
			// The time is read in the default time zone, so the same instant can give a different
			// weekday on devices in different zones.
			return WEEKDAY_NAMES[c.get(Calendar.DAY_OF_WEEK) - 1];
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
    

	/**
     * 根据距离当前的时间差，返回相应格式的日期字符串
     * 例如:08:15，昨天，星期五，05-01等
	 */

	public static String formatSmartDate(long timeInMillis, long currentTimeInMillis) {
		try {
			Calendar timeCalendar = Calendar.getInstance();
			Calendar currentCalendar = Calendar.getInstance();

			timeCalendar.setTimeInMillis(timeInMillis);
			currentCalendar.setTimeInMillis(currentTimeInMillis);

			int yearDiff = timeCalendar.get(Calendar.YEAR)
					- currentCalendar.get(Calendar.YEAR);
			int monthDiff = timeCalendar.get(Calendar.MONTH)
					- currentCalendar.get(Calendar.MONTH);
			int dayDiff = timeCalendar.get(Calendar.DAY_OF_MONTH)
					- currentCalendar.get(Calendar.DAY_OF_MONTH);

			// When the time falls on the same calendar day as now, the else branch shows only
			// kk:mm; every other case, including a later day, goes through the elapsed-time
			// checks.
			if (!(yearDiff == 0 && monthDiff == 0 && dayDiff == 0)) {
				int hourDiff = currentCalendar.get(Calendar.HOUR_OF_DAY);
				int minuteDiff = currentCalendar.get(Calendar.MINUTE);
				int secondDiff = currentCalendar.get(Calendar.SECOND);
				// 当天已过去的毫秒数
				long hourDiffMillisecond = (hourDiff * 60 * 60 + minuteDiff * 60 + secondDiff) * 1000;
				int timeMillisecondPerDay = 24 * 60 * 60 * 1000; // 一天的毫秒数
				int timeMillisecondPerWeek = 7 * 24 * 60 * 60 * 1000; // 一周的毫秒数

				long before = currentTimeInMillis - timeInMillis;
                // The yesterday window reaches back to midnight of the previous day. At 10:00, a
                // time 20 hours earlier gives before = 72,000,000, which is less than 86,400,000 +
                // 36,000,000, so it is labelled yesterday. A time 35 hours earlier is not, and
                // falls to the weekday check.
                if (before > 0 && before < (timeMillisecondPerDay
                        + hourDiffMillisecond)) {
                    return YESTERDAY_TEXT;
                } else if (before > 0 && before < (hourDiffMillisecond + timeMillisecondPerWeek)) {
					return DateUtils.getWeekdayName(timeInMillis);

				} else {
					// The year is included only when the time lies in another calendar year than
					// now.
					if (yearDiff != 0) {
						return formatTime(timeInMillis,
								FORMAT_DATE);
					} else {
						return formatTime(timeInMillis,
								FORMAT_SHORT_DATE);
					}
				}

			} else {
				return formatTime(timeInMillis, FORMAT_TIME_MINUTE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 根据距离当前的时间差，返回相应格式的日期字符串 例如:08:15，昨天 19:22，星期五 19:00，yyyy-MM-dd kk:mm等
	 */
	public static String formatSmartDateTime(long timeInMillis,
			long currentTimeInMillis) {
		try {
			Calendar timeCalendar = Calendar.getInstance();
			Calendar currentCalendar = Calendar.getInstance();

			timeCalendar.setTimeInMillis(timeInMillis);
			currentCalendar.setTimeInMillis(currentTimeInMillis);

			int yearDiff = timeCalendar.get(Calendar.YEAR)
					- currentCalendar.get(Calendar.YEAR);
			int monthDiff = timeCalendar.get(Calendar.MONTH)
					- currentCalendar.get(Calendar.MONTH);
			int dayDiff = timeCalendar.get(Calendar.DAY_OF_MONTH)
					- currentCalendar.get(Calendar.DAY_OF_MONTH);

			if (!(yearDiff == 0 && monthDiff == 0 && dayDiff == 0)) {
				int hourDiff = currentCalendar.get(Calendar.HOUR_OF_DAY);
				int minuteDiff = currentCalendar.get(Calendar.MINUTE);
				int secondDiff = currentCalendar.get(Calendar.SECOND);
				// 当天已过去的毫秒数
				long hourDiffMillisecond = (hourDiff * 60 * 60 + minuteDiff * 60 + secondDiff) * 1000;
				int timeMillisecondPerDay = 24 * 60 * 60 * 1000; // 一天的毫秒数
				int timeMillisecondPerWeek = 7 * 24 * 60 * 60 * 1000; // 一周的毫秒数

				long before = currentTimeInMillis - timeInMillis;
				// The thresholds match formatSmartDate; this version appends kk:mm to the
				// yesterday and weekday labels and uses the full date-time otherwise.
				if (before > 0 && before < (timeMillisecondPerDay + hourDiffMillisecond)) {
					return YESTERDAY_TEXT + " "
							+ formatTime(timeInMillis,
									FORMAT_TIME_MINUTE);
				} else if (before > 0 && before < (hourDiffMillisecond + timeMillisecondPerWeek)) {
					return DateUtils.getWeekdayName(timeInMillis)
							+ " "
							+ formatTime(timeInMillis,
									FORMAT_TIME_MINUTE);
				} else {
					return formatTime(timeInMillis,
							FORMAT_DATETIME_MINUTE);
				}
			} else {
				return formatTime(timeInMillis, FORMAT_TIME_MINUTE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return "";
	}

	/**
	 * 格式化聊天时间，例如今天08:15，昨天19:22，12-05 18:20等
	 */
	public static String formatChatTime(long timeInMillis,
			long currentTimeInMillis, boolean hasTime) {
		try {
			Calendar timeCalendar = Calendar.getInstance();
			Calendar currentCalendar = Calendar.getInstance();

			timeCalendar.setTimeInMillis(timeInMillis);
			currentCalendar.setTimeInMillis(currentTimeInMillis);

			int yearDiff = timeCalendar.get(Calendar.YEAR)
					- currentCalendar.get(Calendar.YEAR);
			int monthDiff = timeCalendar.get(Calendar.MONTH)
					- currentCalendar.get(Calendar.MONTH);
			int dayDiff = timeCalendar.get(Calendar.DAY_OF_MONTH)
					- currentCalendar.get(Calendar.DAY_OF_MONTH);

			if (!(yearDiff == 0 && monthDiff == 0 && dayDiff == 0)) {
				int hourDiff = currentCalendar.get(Calendar.HOUR_OF_DAY);
				int minuteDiff = currentCalendar.get(Calendar.MINUTE);
				int secondDiff = currentCalendar.get(Calendar.SECOND);
				long hourDiffMillisecond = (hourDiff * 60 * 60 + minuteDiff * 60 + secondDiff) * 1000;

				// The yesterday label is used only when hasTime is set. Without it, a time from
				// yesterday falls through to the date-only MM-dd or yyyy-MM-dd branch.
				if (hasTime
						&& (currentTimeInMillis - timeInMillis) > 0
						&& (currentTimeInMillis - timeInMillis) < (1 * 24 * 60 * 60 * 1000 + hourDiffMillisecond)) {
					return "昨天"
							+ formatTime(timeInMillis, "kk:mm");
				}

				// Dates in the current year drop the year; any other year keeps it.
				if (yearDiff == 0) {
					if (hasTime) {
						return formatTime(timeInMillis, "MM-dd kk:mm");
					} else {
						return formatTime(timeInMillis, "MM-dd");
					}
				} else {
					if (hasTime) {
						return formatTime(timeInMillis,
								"yyyy-MM-dd kk:mm");
					} else {
						return formatTime(timeInMillis,
								"yyyy-MM-dd");
					}
				}
			} else {
				// For the same day, the today prefix is embedded in the pattern itself, so
				// formatTime returns the prefix with or without the clock time.
				if (hasTime) {
					return formatTime(timeInMillis, "今天kk:mm");
				} else {
					return formatTime(timeInMillis, "今天");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

    @SuppressLint("SimpleDateFormat")
    public static boolean isNotAfter(String sourceDate, String compareDate) {
        // Both calendars start at the current time; if parsing fails, the ParseException is only
        // logged and the comparison below still runs with whatever time each calendar holds.
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd kk:mm",
                Locale.getDefault());
        try {
            // A 10-character value such as "2020-05-01" is treated as date-only and given "
            // 00:00", so both inputs parse with the one minute-precision pattern. Null inputs
            // throw a NullPointerException here, which is not caught.
            if (sourceDate.length() == 10) {
                sourceDate = sourceDate + " 00:00";
            }
            if (compareDate.length() == 10) {
                compareDate = compareDate + " 00:00";
            }
            Date d1 = fmt.parse(sourceDate);
            Date d2 = fmt.parse(compareDate);
            c1.setTime(d1);
            c2.setTime(d2);
        } catch (ParseException e) {
            Log.v("compareDateTime", e.toString());
        }

        // A zero result (equal) and a negative result (source earlier) both return true; only a
        // source later than the compare date returns false.
        int result = c1.compareTo(c2);
        if (result == 0) {
            System.out.println("c1相等c2");
            return true;
        } else if (result < 0) {
            System.out.println("c1小于c2");
            return true;
        } else {
            System.out.println("c1大于c2");
            return false;
        }
    }

    /**
     * long类型时间格式化
     */
    public static String formatDuration(long time) {
        Date date = new Date(time);
        SimpleDateFormat sdf;
        sdf = new SimpleDateFormat(DateUtils.FORMAT_MINUTE_SECOND, Locale.getDefault());
        // Formatting in UTC makes the millis read as an elapsed duration instead of a wall-clock
        // time shifted by the local offset. Only minutes and seconds are shown, so 3,725,000 ms (1
        // h 2 min 5 s) prints "02:05".
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(date);
    }

    public static String getGreeting() {

        long currentTimeInMillis = System.currentTimeMillis();
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTimeInMillis(currentTimeInMillis);
        int hourValue = currentCalendar.get(Calendar.HOUR_OF_DAY);
        // Hours 1 to 11 give the morning text, 12 to 17 the afternoon and 18 to 23 the evening;
        // hour 0 (midnight to 00:59) is the only case that reaches the generic greeting.
        if (hourValue > 0 && hourValue < 12) {
            return "早上好 ~";
        } else if (hourValue >= 12 && hourValue < 18) {
            return "下午好 ~";
        } else if (hourValue >= 18) {
            return "晚上好 ~";
        } else {
            return "您好 ~";
        }
    }
}
