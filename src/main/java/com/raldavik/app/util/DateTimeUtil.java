/*
 * Formats, parses and shifts dates for the app, with most "current" values taken from now(), a
 * Joda DateTime fixed to the GMT+8 zone, then rendered through one of the shared formatter
 * constants. Methods that take a Date or an epoch-millisecond long wrap it in a DateTime in the
 * JVM default zone, so only the now()-based results are pinned to GMT+8. Some helpers return
 * java.util.Calendar objects instead of strings. The string parsers build a new SimpleDateFormat
 * on each call.
 */
package com.raldavik.app.util;

import android.annotation.SuppressLint;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

@SuppressWarnings("ALL")
public class DateTimeUtil {

    public static int overTime = 6000;
    /**
     * Joda formatters are immutable and thread-safe, so these shared constants can be used from
     * any thread, unlike SimpleDateFormat.
     */
    public static final DateTimeFormatter DTF_y_M_d_H_m_s = DateTimeFormat.forPattern( "yyyy-MM-dd HH:mm:ss");
    public static final DateTimeFormatter DTF_y_M_d_H_m =DateTimeFormat.forPattern("yyyy-MM-dd HH:mm");
    public static final DateTimeFormatter DTF_yMdHm =DateTimeFormat.forPattern("yyyyMMddHHmm");
    public static final DateTimeFormatter DTF_yMdHms = DateTimeFormat.forPattern("yyyyMMddHHmmss");
    public static final DateTimeFormatter DTF_yMdHmsS = DateTimeFormat.forPattern("yyyyMMddHHmmssSSS");
    public static final DateTimeFormatter DTF_yM = DateTimeFormat.forPattern("yyyyMM");
    public static final DateTimeFormatter DTF_yMd = DateTimeFormat.forPattern("yyyyMMdd");
    public static final DateTimeFormatter DTF_yMd_CH = DateTimeFormat.forPattern("yyyy年MM月dd日");
    public static final DateTimeFormatter DTF_y_M_d = DateTimeFormat.forPattern("yyyy-MM-dd");

    public static final DateTimeFormatter DTF_y_M_d2 =DateTimeFormat.forPattern( "yyyy/MM/dd");
    public static final DateTimeFormatter DTF_y_M_d_m_s = DateTimeFormat.forPattern("yyyy/MM/dd HH:mm:ss");
    public static final DateTimeFormatter DTF_y_M_d_m = DateTimeFormat.forPattern("yyyy/MM/dd HH:mm");
    /**
     * The three-letter year still prints the full year, because Joda treats it as a minimum width,
     * e.g. "20240305 14:07".
     */
    public static final DateTimeFormatter DTF_yMdH_M = DateTimeFormat.forPattern("yyyMMdd HH:mm");
    public static final DateTimeFormatter DTF_yMdH_M_CH = DateTimeFormat.forPattern("yyyy年MM月dd日 HH:mm");

    public static final DateTimeFormatter DTF_Hms = DateTimeFormat.forPattern("HHmmss");
    public static final DateTimeFormatter DTF_H_m_s =DateTimeFormat.forPattern("HH:mm:ss");
    public static final DateTimeFormatter DTF_Hmss = DateTimeFormat.forPattern("HHmmssSSS");
    public static final DateTimeFormatter DTF_H_m = DateTimeFormat.forPattern("HH:mm");
    public static final DateTimeFormatter DTF_Hm = DateTimeFormat.forPattern("HHmm");
    public static final DateTimeFormatter DTF_M_d = DateTimeFormat.forPattern("MM-dd");

    // 时区
    private static final String TIME_ZONE = "GMT+8";

    /**
     * 当前时间+day
     */
    public static String currentTimePlus7(int day) {
        // Adds whole calendar days to the GMT+8 date, and a negative day goes back; with day 7 on
        // 2024-03-05 it returns "2024-03-12".
        return now().plusDays(day).toString(DTF_y_M_d);
    }


    public static String getCurrentDay() {
        //  当前时间
        return now().toString(DTF_yMd);
    }

    /**
     * getEndTime2 parses this dashed form back into a Date.
     */
    public static String getCurrentDay1() {
        //当前时间
        return now().toString(DTF_y_M_d);
    }

    public static String getCurrentTime(Date time) {
        return new DateTime(time).toString(DTF_yMdH_M_CH);
    }

    /**
     * Only the instant carries over into the Calendar; its fields follow the default zone, not
     * GMT+8.
     */
    public static Calendar getCurrentTime2() {
        Date date = now().toDate();
        Calendar rightNow = Calendar.getInstance();
        rightNow.setTime(date);
        return rightNow;
    }

    public static Calendar getCurrentTime7(int day) {
        Date date = now().plusDays(day).toDate();
        Calendar rightNow = Calendar.getInstance();
        rightNow.setTime(date);
        return rightNow;
    }

    /**
     * Parses time as yyyyMMdd, counts whole days from today's midnight, and adds that count to the
     * current instant, keeping the time of day; with today 20240305 and time 20240310, l is 5. If
     * either parse fails, it returns a Calendar for the current moment.
     */
    public static Calendar getEndTime2(int time) {
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
            SimpleDateFormat df2 = new SimpleDateFormat("yyyyMMdd");//设置日期格式

            Date date = df.parse(getCurrentDay1());// 当前日期
            Date date2 = df2.parse(String.valueOf(time));
            // Dividing by 86,400,000 ms truncates toward zero, so a past date gives a negative
            // count and the Calendar moves back.
            final long l = (date2.getTime() - date.getTime()) / (1000 * 3600 * 24);

            Date end = now().toDate();
            Calendar rightNow = Calendar.getInstance();
            rightNow.setTime(end);
            rightNow.add(Calendar.DAY_OF_MONTH, (int) l);
            return rightNow;
        } catch (ParseException e) {
            e.printStackTrace();
            return Calendar.getInstance();
        }


    }


    /**
     * Returns true while the current moment is before midnight at the start of the day after
     * nowTime, i.e. while nowTime is today or later; "2024-03-05" gives true until 2024-03-06
     * 00:00. A string that fails to parse gives false.
     */
    @SuppressLint("SimpleDateFormat")
    public static boolean belongCalendarBefore(String nowTime) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
            //当前时间
            Calendar nows = Calendar.getInstance();
            // setTime replaces every field, so the clone only supplies the zone and calendar
            // settings of nows.
            Calendar time = (Calendar) nows.clone();
            time.setTime(sdf.parse(nowTime));
            time.add(Calendar.DAY_OF_MONTH, 1);
            if (nows.before(time)) {
                return true;
            }
            return false;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }


    public static String getStartDate() {
        //当前时间
        return now().toString(DTF_yMd);
    }

    public static String getEndTime() {
        //当前时间
        return now().toString(DTF_H_m_s);
    }

    //当前时间，精确到毫秒
    public static String getCurrentTimeFormat() {
        // Seventeen digits down to the millisecond, e.g. "20240305140712345".
        return now().toString(DTF_yMdHmsS);
    }


    /**
     * 将字符串转为时间戳
     */
    public static long getStringToTimestamp(String time, String formatStr) {
        DateFormat format = new SimpleDateFormat(formatStr);
        // The current instant is the fallback, so a string that does not match formatStr returns
        // the time of the call instead of throwing.
        Date date = now().toDate();
        try {
            date = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();

    }

    /**
     * 将字符串转为日期
     */
    public static Date getStringToDate(String time, String formatStr) {
        DateFormat format = new SimpleDateFormat(formatStr);
        // Same fallback as above: a parse failure returns the current Date.
        Date date = now().toDate();
        try {
            date = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;

    }

    public static long getSeconds(Long mills) {
        // Truncates toward zero, so 1999 gives 1; a null argument throws on unboxing.
        return mills / 1000;
    }

    public static String getTime(Date date) {
        //20161223
        return new DateTime(date).toString(DTF_yMd);
    }

    public static String getDayTime(Date date) {
        //2018年01月14日
        return new DateTime(date).toString(DTF_yMd_CH);
    }


    public static String getStrTime(Date date) {
        // 16:34
        return new DateTime(date).toString(DTF_H_m);
    }


    public static String getYMTime(Date date) {
        //201612
        return new DateTime(date).toString(DTF_yM);
    }


    /**
     * For example, a diff of 90,060,000 ms is 1 day (86,400,000), 1 hour (3,600,000) and 1 minute
     * (60,000), giving "1天1时1分". Minutes always appear, so a gap of 29 min gives "29分" and
     * 1 day 0 h 30 min gives "1天30分". Seconds are dropped.
     */
    public static String getDatePoor(long endPd, long startDate) {
        String result = "";
        long diff = endPd - startDate;

        // The constants stay within int, since 86,400,000 is below its limit. Truncation toward
        // zero makes every part negative for a reversed range, e.g. -90,060,000 gives "-1天-1时-1分".
        long days = diff / (1000 * 60 * 60 * 24);

        long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long min = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
        if (days != 0)
            result += days + "天";
        if (hours != 0) {
            result += hours + "时";
        }
        result += min + "分";
        return result;
    }


    public static DateTime now() {
        // GMT+8 is a fixed offset with no daylight saving, so results do not depend on the
        // device's zone.
        DateTimeZone currentZone = DateTimeZone.forTimeZone(TimeZone.getTimeZone(TIME_ZONE));
        if (currentZone == null) {
            throw new NullPointerException("Zone must not be null");
        }
        return new DateTime(currentZone);
    }


    public static String getDayTimeD_H_M_S(Date date) {
        //2017-02-03 17:14:00
        return new DateTime(date).toString(DTF_y_M_d_H_m_s);
    }

    public static String getDayTimeD_H_M(Date date) {
        //2017-02-03 17:14
        return new DateTime(date).toString(DTF_y_M_d_H_m);
    }

    public static String getDayTimeNoTxt(Date date) {
        //2017-05-17
        return new DateTime(date).toString(DTF_y_M_d);
    }


    public static String getYearMonthDay() {
        Calendar calendar = Calendar.getInstance();
        // The zone is set before any field is read, so the date agrees with getCurrentDay; MONTH
        // is zero-based, hence the +1, and %02d pads March 5 to "0305".
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        String year = String.valueOf(calendar.get(Calendar.YEAR));
        String month = String.format("%02d", calendar.get(Calendar.MONTH) + 1);
        String date = String.format("%02d", calendar.get(Calendar.DATE));
        return year + month + date;
    }


    public static String secToTime1(long secs) {
        // new Date reads the argument as epoch milliseconds, and the output uses the default zone.
        return new DateTime(new Date(secs)).toString(DTF_yMdH_M);
    }

    public static String secToTime(long secs) {
        return new DateTime(new Date(secs)).toString(DTF_H_m);
    }

    public static String secToDateForFiveDay(long secs) {
        return new DateTime(new Date(secs)).toString(DTF_M_d);
    }

    public static String secToDate(long secs) {
        return new DateTime(new Date(secs)).toString(DTF_y_M_d2);
    }

    public static String secToDateDTF_y_M_d_m(long secs) {
        return new DateTime(new Date(secs)).toString(DTF_y_M_d_m);
    }

    public static String pcrToDateForFiveDay(long secs) {
        return new DateTime(new Date(secs)).toString(DTF_yMd);
    }

    public static String pcrToDateForMinute(long secs) {
        return new DateTime(new Date(secs)).toString(DTF_yMdH_M);
    }

    public static String pcrToDateForSecond(long secs) {
        return new DateTime(new Date(secs)).toString(DTF_y_M_d_m_s);
    }

    public static int getTime() {
        TimeZone tz = TimeZone.getDefault();
        // The raw offset is in milliseconds and ignores daylight saving; it is positive east of
        // UTC, so GMT+8 gives 28,800,000.
        return (int) (float) tz.getRawOffset();//这个是我们得到的时间差。正整数表示+,负整数表示-.
    }

    public static void testTime() {
        final DateTime dateTime = DateTime.parse("20210101", DTF_yMd);

        final Date date = dateTime.toDate();

        final DateTime n = now().plusDays(1);
        // 设为当月第10天
        final long dayMillis = n.getChronology().dayOfMonth().set(n.getMillis(), 10);
        // Equal millis mean tomorrow already falls on the 10th, so n is reused rather than
        // rebuilt.
        final DateTime firstDay = dayMillis != n.getMillis() ? new DateTime(dayMillis, n.getChronology()) : n;
        final String format = firstDay.toString(DTF_yMd_CH);


    }


}
