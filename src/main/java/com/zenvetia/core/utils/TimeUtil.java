/*
 * Converts between millisecond timestamps, text in fixed date patterns, and relative Chinese
 * labels such as 昨天 or 小时前. Each method builds its own SimpleDateFormat or Calendar on every call,
 * so the class keeps no shared state, and output follows the device's default time zone and
 * locale. Parsing methods read the yyyy-MM-dd HH:mm:ss pattern and fall back to 0, null or an
 * empty string on failure. The label methods getChatTime, getMessageTime, formatDateTime and
 * getInteractTime pick a case and then delegate to single-pattern formatters such as
 * getHourAndMin, getIMDate and getMessageDate. getDateForIM and getMessageTime(String) both route
 * through formatDateTime and differ only in its flag.
 */
package com.zenvetia.core.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间的一些格式转换
 */
@SuppressLint("SimpleDateFormat")
public class TimeUtil {
    /**
     * 将时间转为字符串 yy-MM-dd HH:mm
     */
    public static String getTime(long time) {
        // yy gives a two-digit year, so 2015-01-03 16:55 becomes 15-01-03 16:55.
        SimpleDateFormat format = new SimpleDateFormat("yy-MM-dd HH:mm");
        java.util.Date d = new java.util.Date(time);
        return format.format(d);
    }

    /**
     * 将字符串转为毫秒时间，解析失败返回 0
     *
     * @param time 格式为 2015-01-03 16:55:06
     */
    public static long getLongTime(String time) {
        SimpleDateFormat sdf01 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long sTime = 0;
        // Only ParseException is caught; on failure sTime keeps 0, which is the epoch rather than
        // a separate error value.
        try {
            Date d = sdf01.parse(time);
            sTime = d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sTime;
    }

    /**
     * 将字符串转为毫秒时间，解析失败返回 0
     *
     * @param time 格式为 16:55:06
     */
    public static long getHHmmssLongTime(String time) {
        // With only time fields, the parsed date falls on 1970-01-01 in the default time zone, so
        // the result is an offset from the epoch rather than from midnight; in UTC, 00:01:00 gives
        // 60000, and other zones shift this by their offset.
        SimpleDateFormat sdf01 = new SimpleDateFormat("HH:mm:ss");
        long sTime = 0;
        try {
            Date d = sdf01.parse(time);
            sTime = d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sTime;
    }

    public static String getTimeSecond(long time) {
        // This uses the same pattern that getLongTime parses, so its output can be read back by
        // getLongTime, losing only the milliseconds.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        java.util.Date d = new java.util.Date(time);
        return format.format(d);
    }

    /**
     * 将UnixTime转为msgId
     */
    public static String getTimeId(long timestamp) {
        // Only minute, second and millisecond are kept, as seven digits, so ids repeat every hour;
        // 10:05:07.089 gives 0507089, and the maximum is 5959999, which fits in an int.
        SimpleDateFormat format = new SimpleDateFormat("mmssSSS");
        java.util.Date d = new java.util.Date(timestamp);
        return format.format(d);
    }

    /**
     * 将UnixTime转为负数的msgId，转换失败时使用随机负数
     */
    public static int getMinusTimeId(long curTime) {
        // The fallback is a random value from -10000000 to -1: Math.random() * 10000000 + 1 lies
        // in [1, 10000001), and the int cast truncates the negated value toward zero.
        int id = (int) -(Math.random() * 10000000 + 1);
        try {
            String str = getTimeId(curTime);
            // parseInt drops leading zeros, so 0507089 becomes -507089; when minute, second and
            // millisecond are all zero the result is 0, not a negative number.
            id = -Integer.parseInt(str);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * 转换IM时间，传入格式为 yyyy-MM-dd HH:mm:ss
     */
    public static String getDateForIM(String unixTime) {
        return formatDateTime(unixTime, false);
    }

    /**
     * 转换bulletin时间，传入的是以秒为单位的UnixTime
     */
    public static String getBulletinTime(String unixTime) {
        // A non-numeric string leaves 0 here, and the unixTimeLong > 0 test then returns the input
        // text unchanged; zero or negative values are returned the same way.
        long unixTimeLong = 0;
        try {
            unixTimeLong = Long.parseLong(unixTime);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        long MIN_LIMIT = 1000 * 60;
        long HOUR_LIMIT = MIN_LIMIT * 60;
        long DATE_LIMIT = HOUR_LIMIT * 24;

        if (unixTimeLong > 0) {
            // Seconds become milliseconds before the comparison with System.currentTimeMillis().
            unixTimeLong *= 1000;
            long currTime = System.currentTimeMillis();
            // The absolute difference is used, so a time in the future gets the same 前 label as
            // one in the past.
            long calcTime = Math.abs(unixTimeLong - currTime);
            // Thresholds are strict: a 5400-second gap is 5400000 ms, above HOUR_LIMIT of 3600000,
            // and integer division gives 1小时前; exactly 60000 ms is not above MIN_LIMIT and gives
            // 60秒前.
            if (calcTime > DATE_LIMIT) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                java.util.Date d = new java.util.Date(unixTimeLong);
                unixTime = format.format(d);
            } else if (calcTime > HOUR_LIMIT) {
                unixTime = (int) (calcTime / HOUR_LIMIT) + "小时前";
            } else if (calcTime > MIN_LIMIT) {
                unixTime = (int) (calcTime / MIN_LIMIT) + "分钟前";
            } else {
                unixTime = (int) (calcTime / 1000) + "秒前";
            }
        }
        return unixTime;
    }

    /**
     * 将 yyyy-MM-dd HH:mm:ss 转为 yy/M/d HH:mm，解析失败返回 null
     */
    public static String getYMDHM(String time) {
        // The text is parsed and reformatted in the default time zone, so 2015-01-03 16:55:06
        // becomes 15/1/3 16:55; seconds are dropped, and unparseable text yields null.
        SimpleDateFormat sdf01 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String sTime = null;
        try {
            Date d = sdf01.parse(time);
            long lTime = d.getTime();
            SimpleDateFormat format = new SimpleDateFormat("yy/M/d HH:mm");
            sTime = format.format(new java.util.Date(lTime));

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sTime;
    }


    /**
     * 将时间转为字符串 yyyy.MM.dd
     */
    public static String getDate(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        java.util.Date d = new java.util.Date(time);
        return format.format(d);
    }

    /**
     * @description 将时间转为字符串:MM.dd HH:mm
     * @Param time :2014-08-22 17:19:35
     */
    public static String getMockDate(String time) {
        SimpleDateFormat format = new SimpleDateFormat("MM.dd HH:mm");
        // getLongTime returns 0 for unparseable text, so that case formats the epoch instead of
        // raising an error.
        java.util.Date d = new java.util.Date(getLongTime(time));
        return format.format(d);
    }

    /**
     * 将时间转为字符串 yyyy-MM-dd
     */
    public static String getDateByTimeStamp(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        java.util.Date d = new java.util.Date(time);
        return format.format(d);
    }

    /**
     * 将时间转为字符串 yyyy-MM-dd HH:mm:ss
     */
    public static String getDateByTimeStampYmdhm(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        java.util.Date d = new java.util.Date(time);
        return format.format(d);
    }

    /**
     * 将时间转为日
     */
    public static String getDay(long time) {
        SimpleDateFormat format = new SimpleDateFormat("dd");
        java.util.Date d = new java.util.Date(time);
        return format.format(d);
    }

    /**
     * 将时间转为月和年
     */
    public static String getMonthAndYear(long time) {
        // The pattern has two spaces between month and year, giving for example 3月  2015.
        SimpleDateFormat format = new SimpleDateFormat("M月  yyyy");
        java.util.Date d = new java.util.Date(time);
        return format.format(d);
    }

    /**
     * 将时间转为星期
     */
    public static String getWeek(long time) {
        // EEEE gives the full weekday name in the default locale, such as 星期六 under a Chinese
        // locale.
        SimpleDateFormat format = new SimpleDateFormat("EEEE");
        java.util.Date d = new java.util.Date(time);
        return format.format(d);
    }

    /**
     * 将时间转为时和分
     */
    public static String getHourAndMin(long time) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        java.util.Date d = new java.util.Date(time);
        return format.format(d);
    }

    /**
     * 将时间转为分
     */
    public static String getMin(long time) {
        SimpleDateFormat format = new SimpleDateFormat("mm");
        java.util.Date d = new java.util.Date(time);
        return format.format(d);
    }

    /**
     * 获取IM聊天列表的时间格式yy/M/d HH:mm
     */
    public static String getIMDate(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yy/M/d HH:mm");
        java.util.Date d = new java.util.Date(time);
        return format.format(d);
    }

    /**
     * 获取时间格式yyyy-MM-dd HH:mm
     *
     * @return 格式yyyy-MM-dd HH:mm
     */
    public static String getIMDateStriping(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        java.util.Date d = new java.util.Date(time);
        return format.format(d);
    }

    /**
     * 获取消息页面的时间格式yy/M/d
     */
    public static String getMessageDate(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yy/M/d");
        java.util.Date d = new java.util.Date(time);
        return format.format(d);
    }

    /**
     * 获取IM聊天详情的时间格式。
     * <p>
     * 规则：如果距今不足一天，则显示为“时：分”；如果距今一到两天则显示"昨天 时：分"；否则显示“年/月/日 时：分”
     * 传入的参数为毫秒时间
     *
     * @return 格式：yy/M/d HH:mm    15/1/16 17:33
     */
    public static String getChatTime(long timesamp) {

        long currentTimeMillis = System.currentTimeMillis();
        java.util.Date today = new java.util.Date(currentTimeMillis);
        // today.getTime() equals currentTimeMillis, so t is simply the elapsed milliseconds; days
        // are counted as 24-hour spans back from now, not as calendar days.
        long todaySt = today.getTime();
        long t = todaySt - timesamp;
        long OneDay = 24 * 60 * 60 * 1000;

        String timeStr = "";
        // A message 23 hours old shows HH:mm even if it was sent on the previous calendar day, and
        // one 30 hours old shows 昨天 HH:mm. Future timestamps (t < 0), t equal to 0, and t of
        // exactly one day all fall to the full yy/M/d HH:mm form.
        if (t > 0 && t < OneDay) {
            timeStr = getHourAndMin(timesamp);
        } else if (t > OneDay && t < (2 * OneDay)) {
            timeStr = "昨天 " + getHourAndMin(timesamp);
        } else {
            timeStr = getIMDate(timesamp);
        }
        return timeStr;
    }

    /**
     * 获取聊天列表和消息列表的时间格式。
     * <p>
     * 规则：按日历日期比较，相同则显示为“时：分”；相差一天则显示"昨天"；否则显示“yy/M/d”
     * 参数为毫秒时间
     */
    public static String getMessageTime(long timesamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String timeStr = "";
        java.util.Date today = new java.util.Date(System.currentTimeMillis());
        java.util.Date otherDay = new java.util.Date(timesamp);
        // Full calendar dates are compared: 0 for today, 1 for yesterday, -1 otherwise.
        Calendar yesterday = Calendar.getInstance();
        yesterday.setTime(today);
        // Calendar.add crosses month and year boundaries, so on 2015-03-01 yesterday formats as
        // 2015-02-28.
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        String otherStr = sdf.format(otherDay);
        // Because only the yyyy-MM-dd strings are compared, 00:01 and 23:59 of yesterday both give
        // 昨天, while a future date on another day falls to yy/M/d.
        int whichDay = otherStr.equals(sdf.format(today)) ? 0
                : otherStr.equals(sdf.format(yesterday.getTime())) ? 1 : -1;
        switch (whichDay) {
            case 0:
                timeStr = getHourAndMin(timesamp);
                break;
            case 1:
                timeStr = "昨天";
                break;
            default:
                timeStr = getMessageDate(timesamp);
                break;
        }
        return timeStr;
    }

    /**
     * 将时间转为消息的格式
     * <p>
     * 规则：如果时间为本日，则显示为“时：分”；如果为昨天则显示"昨天"；否则显示“yyyy-MM-dd”
     *
     * @param unixTime 传入时间，格式为 yyyy-MM-dd HH:mm:ss
     */
	public static String getMessageTime(String unixTime) {
		// With isMessageTime true, yesterday shows as 昨天 without a time and earlier days as
		// yyyy-MM-dd; empty or unparseable text returns an empty string.
		return formatDateTime(unixTime, true);
	}	

	/**
	 * dialog时间转换：返回"明天 "、"昨天 "、"今天 "或空串
	 * @param time 毫秒时间
	 */
	public static String getIsToday(long time){
		// Shifting the time by 24 hours and asking DateUtils.isToday tests the neighbouring days:
		// if time minus one day is today, time lies tomorrow. The checks run tomorrow, yesterday,
		// today in that order, and anything else gives an empty string.
		boolean isTodayTime = DateUtils.isToday(time-24*60*60*1000);
		if(isTodayTime){
			return "明天 ";
		}
		isTodayTime = DateUtils.isToday(time+24*60*60*1000);
		if(isTodayTime){
			return "昨天 ";
		}
		isTodayTime = DateUtils.isToday(time);
		if(isTodayTime){
			return "今天 ";
		}
		return "";	
	}
    /**
     * 获得距离现在多少分钟了
     *
     * @param strTime 时间格式 yyyy-MM-dd HH:mm     例如2015-04-13 16:12
     * @return 返回长整型 代表相差的分钟数
     */
    public static long minutesSinceNow(String strTime) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date dateTimeBegin = null;
        try {
            dateTimeBegin = formatter.parse(strTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // After a parse failure the start stays 0, so the result is the number of minutes since
        // the epoch.
        long longTimeBegin = 0;
        if (dateTimeBegin != null) {
            longTimeBegin = dateTimeBegin.getTime();
        }
        // Division truncates toward zero before Math.abs, so a time 90 seconds ago gives -90000 /
        // 60000 = -1 and returns 1; a future time also gives a positive count.
        long longTimeClass = (longTimeBegin - System.currentTimeMillis()) / (1000 * 60);
        return Math.abs(longTimeClass);
    }


    /**
     * 此方法用来格式化时间
     * <p>
     * 规则：如果时间为本日，则显示为“时：分”；如果为昨天则显示"昨天"（非消息时附带“时：分”）；
     * 更早则消息显示“yyyy-MM-dd”，否则显示“yyyy-MM-dd HH:mm”
     */
    private static String formatDateTime(String unixtime, boolean isMessageTime) {
        String timeStr = "";
        SimpleDateFormat sdf01 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long timesamp = 0;
        // Null or empty input skips everything and returns the empty timeStr; a parse failure
        // leaves d null and returns it too.
        if (unixtime != null && !"".equals(unixtime)) {
            Date d = null;
            try {
                d = sdf01.parse(unixtime);
                timesamp = d.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (d == null) {
                return timeStr;
            }

            Calendar current = Calendar.getInstance();

            // today is today's date at 00:00:00, built from the fields of current before current
            // is reused for the parsed time.
            Calendar today = Calendar.getInstance();
            // 今天
            today.set(Calendar.YEAR, current.get(Calendar.YEAR));
            today.set(Calendar.MONTH, current.get(Calendar.MONTH));
            today.set(Calendar.DAY_OF_MONTH, current.get(Calendar.DAY_OF_MONTH));
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            // 昨天
            Calendar yesterday = Calendar.getInstance();
            yesterday.set(Calendar.YEAR, current.get(Calendar.YEAR));
            yesterday.set(Calendar.MONTH, current.get(Calendar.MONTH));
            // On the first of a month DAY_OF_MONTH becomes 0, which the lenient Calendar
            // normalises to the last day of the previous month; 2015-03-01 gives 2015-02-28.
            yesterday.set(Calendar.DAY_OF_MONTH, current.get(Calendar.DAY_OF_MONTH) - 1);
            yesterday.set(Calendar.HOUR_OF_DAY, 0);
            yesterday.set(Calendar.MINUTE, 0);
            yesterday.set(Calendar.SECOND, 0);

            // current can be reused only after today and yesterday have copied its fields; moving
            // this line earlier would base both on the parsed date.
            current.setTime(d);
            // after(today) also matches future times, so they print as HH:mm without a date.
            if (current.after(today)) {
                timeStr = getHourAndMin(timesamp);
            } else if (current.before(today) && current.after(yesterday)) {
                if (isMessageTime) {
                    timeStr = "昨天";
                } else {
                    String hourAndMinStr = getHourAndMin(timesamp);
                    timeStr = "昨天 " + hourAndMinStr;
                }
            } else {
                // For older dates, message mode shows yyyy-MM-dd via getDateByTimeStamp, while
                // other callers get yyyy-MM-dd HH:mm via getIMDateStriping.
                if (isMessageTime) {
                    timeStr = getDateByTimeStamp(timesamp);
                } else {
                    timeStr = getIMDateStriping(timesamp);
                }
            }
        }
        return timeStr;
    }

    /**
     * 时间显示规则:例如： 00:00-23:59   昨天 01:00   更早显示 yyyy-MM-dd HH:mm
     */
    public static String getInteractTime(String unixtime) {
        // This follows the same steps as formatDateTime with isMessageTime false. Empty or
        // unparseable text gives an empty string, times after today's midnight give HH:mm,
        // yesterday gives 昨天 HH:mm, and anything older gives yyyy-MM-dd HH:mm.
        String timeStr = "";
        SimpleDateFormat sdf01 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long timesamp = 0;
        if (unixtime != null && !"".equals(unixtime)) {
            Date d = null;
            try {
                d = sdf01.parse(unixtime);
                timesamp = d.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (d == null) {
                return timeStr;
            }

            Calendar current = Calendar.getInstance();

            Calendar today = Calendar.getInstance();
            // 今天
            today.set(Calendar.YEAR, current.get(Calendar.YEAR));
            today.set(Calendar.MONTH, current.get(Calendar.MONTH));
            today.set(Calendar.DAY_OF_MONTH, current.get(Calendar.DAY_OF_MONTH));
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            // 昨天
            Calendar yesterday = Calendar.getInstance();
            yesterday.set(Calendar.YEAR, current.get(Calendar.YEAR));
            yesterday.set(Calendar.MONTH, current.get(Calendar.MONTH));
            yesterday.set(Calendar.DAY_OF_MONTH, current.get(Calendar.DAY_OF_MONTH) - 1);
            yesterday.set(Calendar.HOUR_OF_DAY, 0);
            yesterday.set(Calendar.MINUTE, 0);
            yesterday.set(Calendar.SECOND, 0);

            current.setTime(d);
            current.setTime(d);
            if (current.after(today)) {
                timeStr = getHourAndMin(timesamp);
            } else if (current.before(today) && current.after(yesterday)) {
                timeStr = "昨天" + " " + getHourAndMin(timesamp);
            } else {
                SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                timeStr = myFmt.format(new java.util.Date(timesamp));
            }
        }
        return timeStr;
    }

    /**
     * @param timeStr 形如 2015-10-11 10:45
     * @return 2015.10.11
     */
    public static String getDateFromTimeStr(String timeStr) {
        if (TextUtils.isEmpty(timeStr)) return "";
        StringBuilder dateStrBuilder = new StringBuilder();
        char c;
        int strLen = timeStr.length();
        // flg counts non-digit characters, and each one becomes a dot; on the second one, up to
        // two following characters are appended as the day and the loop stops. For 2015-10-11
        // 10:45 the trace is 2015, dot, 10, dot, then 11 from i+1 to i+3, giving 2015.10.11.
        for (int i = 0, flg = 0; i < strLen; ++i) {
            c = timeStr.charAt(i);
            // 48 to 57 are the character codes of '0' to '9'.
            if (c >= 48 && c <= 57) {
                dateStrBuilder.append(c);
            } else {
                dateStrBuilder.append('.');
                if (++flg > 1) {
                    if (i + 1 > strLen) break;
                    // When fewer than two characters follow the separator, the rest is copied, so
                    // 2015-10-1 gives 2015.10.1; with only one separator, as in 2015-10, the loop
                    // ends with 2015.10.
                    if (i + 3 > strLen) {
                        dateStrBuilder.append(timeStr, i + 1, timeStr.length());
                        break;
                    }
                    dateStrBuilder.append(timeStr, i + 1, i + 3);
                    break;
				}
			}
		}
		return dateStrBuilder.toString();
	}

    /**
     * 格式化时间
     * example : 时间为 90060 秒 , 输出 1天1小时1分钟
     *
     * @param totalTime 总时间（秒）
     * @return 所需要展示的数据
     */
    public static String getTimeForMock(int totalTime) {
        String mockTime = "";
        // Zero or negative totals return an empty string.
        if (totalTime <= 0) {
            return "";
        }
        int secondsPerDay = 24 * 60 * 60;
        // The day branch is taken only above 86400, so exactly one day prints as 24小时0分钟; leftover
        // seconds are dropped, and 59 gives 0小时0分钟.
        if (totalTime > secondsPerDay) {
            // totalTime - totalTime / secondsPerDay * secondsPerDay is the remainder within the
            // last day; for 90060 it is 3660, which gives 1 hour and 1 minute.
            final int hour = (totalTime - totalTime / secondsPerDay * secondsPerDay) / 3600;
            final int min = ((totalTime - totalTime / secondsPerDay * secondsPerDay) % 3600) / 60;
            mockTime = totalTime / secondsPerDay + "天" + hour + "小时" + min + "分钟";
        } else {
            final int hour = totalTime / 3600;
            final int min = (totalTime % 3600) / 60;
            mockTime = "" + hour + "小时" + min + "分钟";
        }
        return mockTime;
    }


}
