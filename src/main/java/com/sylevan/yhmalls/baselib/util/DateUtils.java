/*
 * Formats epoch timestamps into display strings and computes day, hour and minute counts between a
 * timestamp and now. Most formatters take a seconds timestamp as text and append "000" to make
 * milliseconds; timeStampyyyymmdd, getSeconds(String), getmm and setCurrentMonth take milliseconds
 * directly. Each call builds its own SimpleDateFormat, which uses the default locale and time
 * zone. Guarded methods return "" (or 0) for null, empty or literal "null" input; the others let
 * Long.valueOf throw NumberFormatException on non-numeric text. Relative results depend on
 * System.currentTimeMillis at call time, and the only shared state is constants.
 */
package com.sylevan.yhmalls.baselib.util;

import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtils {
    public static final String FORMART_DATE_cn = "yyyy年MM月dd号";
    public static final String FORMART_DATE = "yyyy-MM-dd";
    /**
     * DAY_TIME is seconds per day, 86400; MILLIS_PER_DAY is milliseconds per day, 86,400,000.
     */
    private static final int DAY_TIME = 60 * 60 * 24;
    /**
     * Divisor for millisecond differences in getDay, days, ymdhms and timeStamp2DateDay(String);
     * integer division truncates toward zero, so partial days are dropped.
     */
    static long MILLIS_PER_DAY = 24 * 60 * 60 * 1000;

    /**
     * Whole seconds since the epoch, the unit most formatters below expect.
     */
    public static long getUnixStemp() {
        return System.currentTimeMillis() / 1000;
    }

    public static String getToday() {
        Date dt = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(dt);
    }

    public static String getTodayDate() {
        Date dt = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(dt);
    }

    public static String getTodayDate(String stamp) {
        return getFormat(stamp, "yyyy-MM-dd");
    }

    public static String format(String date) {
        return getFormat(date, "yyyy-MM-dd");
    }

    /**
     * Appending "000" as text multiplies by 1000: "12" becomes 12000 ms. There is no guard, so
     * null becomes "null000" and throws NumberFormatException.
     */
    public static String getFormat(String stamp, String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(new Date(Long.valueOf(stamp + "000")));
    }

    public static String timeStamp2DateYYYY(String stamp) {
        // The literal text "null" counts as missing input, like null and "", and yields "".
        if (stamp == null || stamp.isEmpty() || stamp.equals("null")) {
            return "";
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
        return dateFormat.format(new Date(Long.valueOf(stamp + "000")));
    }

    public static String timeStamp2Datemmddmm(String stamp) {
        if (stamp == null || stamp.isEmpty() || stamp.equals("null")) {
            return "";
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日 HH:mm");
        return dateFormat.format(new Date(Long.valueOf(stamp + "000")));
    }

    public static String timeStamp2DateMM(String stamp) {
        if (stamp == null || stamp.isEmpty() || stamp.equals("null")) {
            return "";
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("MM");
        return dateFormat.format(new Date(Long.valueOf(stamp + "000")));
    }

    public static String timeStamphhmm(String stamp) {
        if (stamp == null || stamp.isEmpty() || stamp.equals("null")) {
            return "";
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        return dateFormat.format(new Date(Long.valueOf(stamp + "000")));
    }

    public static String timeStamp2Datedd(String stamp) {
        if (stamp == null || stamp.isEmpty() || stamp.equals("null")) {
            return "";
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd");
        return dateFormat.format(new Date(Long.valueOf(stamp + "000")));
    }

    public static String timeStamp2Date(String stamp) {
        if (stamp == null || stamp.isEmpty() || stamp.equals("null")) {
            return "";
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
        return dateFormat.format(new Date(Long.valueOf(stamp + "000")));
    }

    public static String timeStampyyyymmdd(String stamp) {
        if (stamp == null || stamp.isEmpty() || stamp.equals("null")) {
            return "";
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // No "000" is appended, so the stamp must already be in milliseconds.
        return dateFormat.format(new Date(Long.valueOf(stamp)));
    }

    public static String timeStamp2yymmrr(String stamp) {
        if (stamp == null || stamp.isEmpty() || stamp.equals("null")) {
            return "";
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        return dateFormat.format(new Date(Long.valueOf(stamp + "000")));
    }

    public static String timeStamp2yymmrrhhffss(String stamp) {
        if (stamp == null || stamp.isEmpty() || stamp.equals("null")) {
            return "";
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        return dateFormat.format(new Date(Long.valueOf(stamp + "000")));
    }

    public static String timeStampymdge(String stamp) {
        if (stamp == null || stamp.isEmpty() || stamp.equals("null")) {
            return "";
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(new Date(Long.valueOf(stamp + "000")));
    }

    public String timeStamp2Dates(String stamp) {
        // Any exception, including one from a null or non-numeric stamp, yields "".
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
            return dateFormat.format(new Date(Long.valueOf(stamp + "000")));
        } catch (Exception e) {
            return "";
        }
    }

    public static String timeStamp2MMddhhmm(String stamp) {
        if (stamp == null || stamp.isEmpty() || stamp.equals("null")) {
            return "";
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd HH:mm");
        return dateFormat.format(new Date(Long.valueOf(stamp + "000")));
    }

    public static String timeStamp2Date1(String stamp) {
        if (stamp == null || stamp.isEmpty() || stamp.equals("null")) {
            return "";
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd");
        return dateFormat.format(new Date(Long.valueOf(stamp + "000")));
    }

    public static String timeStamp2DateSpitDot(String stamp) {
        if (stamp == null || stamp.isEmpty() || stamp.equals("null")) {
            return "";
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("MM.dd");
        return dateFormat.format(new Date(Long.valueOf(stamp + "000")));
    }

    public static String timeStamp2DateMin(String stamp) {
        if (stamp == null || stamp.isEmpty() || stamp.equals("null")) {
            return "";
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return dateFormat.format(new Date(Long.valueOf(stamp + "000")));
    }

    public static String timeStamp2DateMin1(String stamp) {
        if (stamp == null || stamp.isEmpty() || stamp.equals("null")) {
            return "";
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        return dateFormat.format(new Date(Long.valueOf(stamp + "000")));
    }

    public static String timeStamp2DateMinss(String stamp) {
        if (stamp == null || stamp.isEmpty() || stamp.equals("null")) {
            return "";
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(new Date(Long.valueOf(stamp + "000")));
    }

    public static String timeStamp2DateXieGang(String stamp) {
        // The catch-all turns malformed numbers into "" instead of throwing.
        try {
            if (stamp == null || stamp.isEmpty() || stamp.equals("null")) {
                return "";
            }

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            return dateFormat.format(new Date(Long.valueOf(stamp + "000")));
        } catch (Exception e) {
            return "";
        }
    }

    public static String timeStamp2Day(String stamp) {
        if (stamp == null || stamp.isEmpty() || stamp.equals("null")) {
            return "";
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(new Date(Long.valueOf(stamp + "000")));
    }

    public static String timeStamp2Day1(String stamp) {
        if (stamp == null || stamp.isEmpty() || stamp.equals("null")) {
            return "";
        }

        // Works on text, not a number: the first 10 characters of a value shaped like yyyy-MM-dd
        // HH:mm:ss become yyyy/MM/dd. Input shorter than 10 characters makes substring throw, and
        // "" is returned.
        String pubtime = "";
        try {
            pubtime = stamp.substring(0, 10);
            pubtime = pubtime.replace("-", "/");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pubtime;
    }

    public static String timeStamp2yMdhm(String stamp) {
        if (stamp == null || stamp.isEmpty() || stamp.equals("null")) {
            return "";
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd HH:mm");
        return dateFormat.format(new Date(Long.valueOf(stamp + "000")));
    }

    public static String timeStamp2DateDay(long stampstar, long stampend) {
        // Both arguments are seconds; the difference is truncated to whole days, so 172799 gives
        // "1".
        return (stampend - stampstar) / DAY_TIME + "";
    }

    public static String timesDay(long startTime, long endTime) {
        // Same truncated day count as the method above, written with the divisions spelled out.
        return (endTime - startTime) / 60 / 60 / 24 + "";
    }


    public static String getHour(long s) {
        // Total whole hours from milliseconds, padded with "0" below 10: 7,200,000 gives "02". No
        // modulo is applied here, so ymdhms passes the remainder within a day.
        String hour = (int) (s / 1000 / 60 / 60) + "";

        int hourst = (int) (s / 1000 / 60 / 60);

        if (hourst < 10) {
            hour = "0" + hour;
        }
        return hour;
    }

    //分
    public static String getMins(long s) {
        // Total whole minutes from milliseconds, padded below 10; ymdhms passes the remainder
        // within an hour, so its result stays under 60.
        String min = (int) (s / 1000 / 60) + "";

        int minst = (int) (s / 1000 / 60);
        if (minst < 10) {
            min = "0" + min;
        }
        return min;
    }

    //秒
    public static String getSeconds(long s) {
        // Total whole seconds from milliseconds, padded below 10; ymdhms passes the remainder
        // within a minute.
        String sec = (int) (s / 1000) + "";
        int secst = (int) (s / 1000);
        if (secst < 10) {
            sec = "0" + sec;
        }
        return sec;
    }

    //秒
    public static String getSeconds(String stamp) {
        if (stamp == null || stamp.isEmpty() || stamp.equals("null")) {
            return "";
        }

        // The stamp is in milliseconds, and only the seconds-of-minute field (00 to 59) is
        // returned.
        SimpleDateFormat dateFormat = new SimpleDateFormat("ss");
        return dateFormat.format(new Date(Long.valueOf(stamp)));
    }

    //分
    public static String getmm(String stamp) {
        if (stamp == null || stamp.isEmpty() || stamp.equals("null")) {
            return "";
        }

        // The stamp is in milliseconds, and only the minute-of-hour field is returned.
        SimpleDateFormat dateFormat = new SimpleDateFormat("mm");
        return dateFormat.format(new Date(Long.valueOf(stamp)));
    }

    public static String timeStamp2Date(String stamp, String outpattern) {
        if (stamp == null || stamp.isEmpty() || stamp.equals("null")) {
            return "";
        }

        if (outpattern == null || outpattern.isEmpty() || outpattern.equals("null")) {
            return "";
        }

        // The caller supplies the pattern; a malformed pattern makes the SimpleDateFormat
        // constructor throw IllegalArgumentException.
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(outpattern);
        return mSimpleDateFormat.format(new Date(Long.valueOf(stamp + "000")));
    }

    public static String timeStamp2mmssz2(String stamp) {
        if (stamp == null || stamp.isEmpty() || stamp.equals("null")) {
            return "";
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("mm分ss秒");
        return dateFormat.format(new Date(Long.valueOf(stamp + "000")));
    }

    public static Long getDay(String stamp) {
        Long between_days = null;
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Formatting and then parsing back at second precision drops the milliseconds from
            // both instants. Only ParseException is caught, which leaves null as the result.
            Date now = sdf.parse(sdf.format(new Date()));
            Date target = sdf.parse(sdf.format(new Date(Long.valueOf(stamp + "000"))));
            Log.i("cccc", "111 " + sdf.format(now).toString());
            Log.i("cccc", "222 " + sdf.format(target).toString());
            // Positive for a future stamp and truncated: 36 hours ahead gives 1, and 20 hours
            // either way gives 0.
            between_days = (target.getTime() - now.getTime()) / MILLIS_PER_DAY;
            Log.i("cccc", "222 " + between_days);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return between_days;
    }

    public static Long getTime(String s) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Parses yyyy-MM-dd HH:mm:ss text to epoch milliseconds; any failure, including null
            // input, yields 0L.
            return dateFormat.parse(s).getTime();
        } catch (Exception e) {
        }
        return 0L;
    }

    public static String getmoutianMD(int mou) {
        Date dt = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
        String MD = "";
        Calendar c = new GregorianCalendar();
        c.setTime(dt);
        try {
            // Calendar.add rolls across month and year boundaries; a negative mou moves back.
            c.add(Calendar.DATE, mou);
            MD = dateFormat.format(c.getTime());
        } catch (Exception e) {
            MD = "";
            e.printStackTrace();
        }
        return MD;
    }

    //输入时间戳，返回要等待天数
    public static long days(String CreateTime) {
        // Truncated days until the seconds stamp, plus one: 36 hours ahead gives 1 + 1 = 2. A
        // stamp less than a day in the past also gives 1, because truncation goes toward zero.
        long minusDays = (Long.valueOf(CreateTime + "000") - System.currentTimeMillis()) / MILLIS_PER_DAY;
        if (minusDays != 0) {
            return minusDays + 1;
        }
        return minusDays + 1;
    }

    public static long getDays(String CreateTime) {
        // Elapsed whole days since the seconds stamp; positive for past stamps, negative for
        // future ones.
        return (System.currentTimeMillis() - Long.valueOf(CreateTime + "000")) / 1000 / 60 / 60 / 24;
    }

    public static int getHour(String CreateTime) {
        // Elapsed whole hours since the seconds stamp.
        return (int) ((System.currentTimeMillis() - Long.valueOf(CreateTime + "000")) / 1000 / 60 / 60);
    }

    public static int getMins(String CreateTime) {
        // Elapsed whole minutes since the seconds stamp.
        return (int) ((System.currentTimeMillis() - Long.valueOf(CreateTime + "000")) / 1000 / 60);
    }

    public static String getHourDiff(String CreateTime) {
        int min = getMins(CreateTime);
        int hour = getHour(CreateTime);
        long day = getDays(CreateTime);
        // The first unit whose count exceeds 1 wins. 90 minutes ago gives min 90, hour 1, day 0,
        // so the result is "90分钟前上新". Exactly one day reports "24小时前上新", and under 2 minutes
        // yields "".
        if (day > 1) {
            return day + "天前上新";
        } else if (hour > 1) {
            return hour + "小时前上新";
        } else if (min > 1) {
            return min + "分钟前上新";
        }

        return "";
    }


    public static String ymdhms(String stamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String hms = "";
        try {
            Date now = sdf.parse(sdf.format(new Date()));

            Date target = sdf.parse(sdf.format(new Date(Long.valueOf(stamp + "000"))));

            // Worked case: between = 90,061,000 gives 1 day; 3,661,000 within the day gives hour
            // "01"; 61,000 within the hour gives minute "01"; 1,000 within the minute gives second
            // "01". The result is "1天01:01:01".
            long between = target.getTime() - now.getTime();
            hms = between / MILLIS_PER_DAY + "天" + getHour(between % MILLIS_PER_DAY) + ":" + getMins(between % (60 * 60 * 1000))
                    + ":" + getSeconds(between % (60 * 1000));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Stays "" if either parse fails.
        return hms;
    }

    //输入时间戳，返回要等待天数
    public static int timeStamp2DateDay(String stamp) {
        if (stamp == null || stamp.isEmpty() || stamp.equals("null")) {
            return 0;
        }

        // A future stamp gives its truncated day count but at least 1, so 5 hours ahead gives 1
        // and 49 hours ahead gives 2. Exactly now gives 1, and a past stamp gives 0.
        long time = System.currentTimeMillis();
        if (Long.valueOf(stamp + "000") > time) {
            int days = (int) ((Long.valueOf(stamp + "000") - time) / MILLIS_PER_DAY);
            if (days == 0) days = 1;
            return days;
        } else if (Long.valueOf(stamp + "000") == time) {
            return 1;
        }

        return 0;
    }

    public static String getCurrentMonth() {
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM");
        // Current year and month, formatted as yyyy-MM.
        return mSimpleDateFormat.format(new Date());
    }

    public static String setCurrentMonth(String stamp) {
        if (stamp == null || stamp.isEmpty() || stamp.equals("null")) {
            return "";
        }

        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM");
        // Takes milliseconds, unlike most formatters here.
        return mSimpleDateFormat.format(new Date(Long.valueOf(stamp)));
    }

    /**
     * 获取昨天此刻的毫秒时间戳
     *
     * @return
     */
    public static long getjTodayLong() {

        Calendar curr = Calendar.getInstance();

        // Subtracting a day on the first of a month lands on the last day of the previous month.
        curr.add(Calendar.DAY_OF_MONTH, -1);

        return curr.getTime().getTime();

    }

    /**
     * 获取当前的秒级时间戳
     *
     * @return
     */
    public static long getTodayLong() {

        return System.currentTimeMillis()/1000;

    }

    public static String getActivityDay(Long l) {
        // The input is seconds. Anything under a full day shows "1天", and longer spans are
        // truncated: 100000 gives "1天", and 200000 gives "2天".
        int act = (int) (l / 60 / 60 / 24);
        if (act == 0) {
            return "1天";
        }
        return act + "天";
    }

    /**
     * 格式化时间，将秒数转换为天或小时
     *
     * @param time
     * @return
     */
    public static String formatSecond(long time) {
        // The comparisons are strict. 90000 gives "1天", exactly 86400 falls through to "24小时",
        // 7200 gives "2小时", and 3600 or less gives "1小时".
        if (time > DAY_TIME) {
            return (int) (time / 60 / 60 / 24) + "天";
        } else if (time > 60 * 60) {
            return (int) (time / 60 / 60)+ "小时";
        } else {
            return "1小时";
        }
    }


}
