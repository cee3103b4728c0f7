/*
 * Converts date strings between the listed patterns, millisecond timestamps and display text with
 * Chinese year, month, day and weekday labels. Each function builds its own SimpleDateFormat from
 * the pattern it is given, so no formatter is shared between callers or threads. Parsing and
 * formatting use the device's default time zone and locale. A ParseException becomes a fallback
 * value (0, an empty string or null) instead of escaping. The weekday helpers load the parsed Date
 * into a Calendar, index dayWeek with DAY_OF_WEEK, and pad month, day, hour and minute with
 * tureTimeContent.
 */
package com.base.commonlibrary.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Singleton; Java reaches it through INSTANCE.
 */
object AppTimeUtils {

    /**
     * Pattern strings that callers pass as timeType; getMediaListTime uses timeType1, timeType2
     * and timeType4 itself.
     */
    val timeType1 = "yyyy-MM-dd HH:mm:ss"
    val timeType2 = "yyyy-MM-dd"
    val timeType3 = "yyyy-MM-dd HH:mm"
    val timeType4 = "HH:mm"
    val timeType5 = "yyyy.MM.dd"
    /**
     * Weekday labels ordered Sunday first, to line up with Calendar.DAY_OF_WEEK minus 1.
     */
    private val dayWeek = arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")

    /**
     * Pads one-digit values to two characters, for example 7 becomes "07"; longer values are
     * returned unchanged.
     */
    private fun tureTimeContent(time: Int): String {
        return if (time.toString().length == 1) {
            "0$time"
        } else {
            time.toString()
        }
    }

    /**
     * Date--->时间戳
     * @param time 时间
     * @param timeType 时间类型
     * @return 时间戳
     */
    fun dateToTimestamp(time: String, timeType: String): Long {
        // The pattern must match the input exactly. If parsing fails, this returns 0 instead of
        // throwing.
        val format = SimpleDateFormat(timeType)
        try {
            val date = format.parse(time)
            // Milliseconds since the epoch, with the input read in the default time zone.
            return date.time
        } catch (e: ParseException) {
        }
        return 0
    }

    //时间转时分秒
    fun getShortDateJustHour(date: Long): String? {
        // The input is in seconds and is multiplied by 1000 for the formatter. For example, 90
        // gives 90000 ms, shown in the device's default time zone.
        val format = SimpleDateFormat("HH:mm:ss")
        return try {
            format.format(date * 1000)
        } catch (e: Exception) {
            null
        }
    }

    //时间转月日
    fun getShortDateJustMonthAndDay(date: Long): String? {
        // The input is in seconds, as in getShortDateJustHour.
        val format = SimpleDateFormat("MM-dd")
        return try {
            format.format(date * 1000)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 获取时间的yyyy年MM月dd日 星期日
     * @param time 时间
     * @param timeType 时间类型
     * @return 格式化后的日期和星期
     */
    fun getTimeYMDAndWeek(time: String, timeType: String): String {
        val format = SimpleDateFormat(timeType)
        try {
            val date = format.parse(time)
            val calendar = Calendar.getInstance()
            calendar.time = date
            // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 indexes dayWeek, which
            // starts with Sunday.
            val dayForWeek = calendar[Calendar.DAY_OF_WEEK]
            // Calendar.MONTH is zero-based, hence +1. For example, January is 0 and is shown as
            // "01".
            val dd = calendar[Calendar.YEAR].toString() + "年" + tureTimeContent(calendar[Calendar.MONTH] + 1) + "月" + tureTimeContent(calendar[Calendar.DATE]) + "日"
            return dd + "    " + dayWeek[dayForWeek - 1]
        } catch (e: ParseException) {
        }
        // Returns an empty string when the input does not match timeType.
        return ""
    }

    /**
     * 获取时间的yyyy年MM月dd日 HH:mm 星期日
     * @param time 时间
     * @param timeType 时间类型
     * @return 格式化后的日期、时分和星期
     */
    fun getTimeYMDAndWeekHourMin(time: String?, timeType: String): String {
        val format = SimpleDateFormat(timeType)
        try {
            // A null time becomes "", which cannot parse, so the function returns "".
            val date = format.parse(time ?: "")
            val calendar = Calendar.getInstance()
            calendar.time = date
            val dayForWeek = calendar[Calendar.DAY_OF_WEEK]
            // HOUR_OF_DAY gives 24-hour values; for example, 9:05 pm is shown as "21:05".
            val dd = calendar[Calendar.YEAR].toString() + "年" + tureTimeContent(calendar[Calendar.MONTH] + 1) + "月" + tureTimeContent(calendar[Calendar.DATE]) + "日  " + tureTimeContent(calendar[Calendar.HOUR_OF_DAY]) + ":" + tureTimeContent(calendar[Calendar.MINUTE])
            return dd + "    " + dayWeek[dayForWeek - 1]
        } catch (e: ParseException) {
        }
        // Returns an empty string when the input does not match timeType.
        return ""
    }

    /**
     * 更改时间显示格式
     * @param time  展示的内容
     * @param oldTimeType 现在的时间格式
     * @param newTimeType 更改后的时间格式
     */
    fun showDataTampShowData(time: String?, oldTimeType: String, newTimeType: String): String? {
        val oldFormat = SimpleDateFormat(oldTimeType)
        val newFormat = SimpleDateFormat(newTimeType)
        try {
            val date = oldFormat.parse(time ?: "")
            // The Date carries no pattern, so any field missing from oldTimeType takes its
            // default; for example, "yyyy-MM-dd" input formatted with timeType4 gives "00:00".
            return newFormat.format(date)
        } catch (e: ParseException) {
        }
        // Returns null when the time does not match oldTimeType.
        return null
    }

    /**
     * The time in newTimeType followed by its day of the week; "" when time does not match oldTimeType.
     */
    fun getTimeYMDAndWeekMedia(time: String?, oldTimeType: String, newTimeType: String): String {
        try {
            val date = SimpleDateFormat(oldTimeType).parse(time ?: "")
            val calendar = Calendar.getInstance()
            calendar.time = date
            // The weekday comes from the parsed Date, so it is correct even when newTimeType has
            // no day in it.
            return SimpleDateFormat(newTimeType).format(date) + "  " + dayWeek[calendar[Calendar.DAY_OF_WEEK] - 1]
        } catch (e: ParseException) {
        }
        return ""
    }

    /**
     * A timeType1 time for an audio list: "HH:mm" today, "MM-dd HH:mm" this year, else "yyyy-MM-dd".
     */
    fun getMediaListTime(time: String?): String {
        try {
            val date = SimpleDateFormat(timeType1).parse(time ?: "")
            val then = Calendar.getInstance()
            then.time = date
            val now = Calendar.getInstance()
            // The year check must come first: without it, the same day-of-year in another year
            // would show only a time. For example, if today is 2024-03-05, then "2024-03-05
            // 08:30:00" gives "08:30", "2024-01-02 08:30:00" gives "01-02 08:30", and "2023-03-05
            // 08:30:00" gives "2023-03-05".
            val pattern = when {
                then[Calendar.YEAR] != now[Calendar.YEAR] -> timeType2
                then[Calendar.DAY_OF_YEAR] == now[Calendar.DAY_OF_YEAR] -> timeType4
                else -> "MM-dd HH:mm"
            }
            return SimpleDateFormat(pattern).format(date)
        } catch (e: ParseException) {
        }
        return ""
    }
}
