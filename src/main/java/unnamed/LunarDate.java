/*
 * Converts a Gregorian day to the Chinese calendar with ICU, then names its month, day, cyclic
 * year and zodiac animal in Chinese characters.
 */
package unnamed;

import android.icu.util.ChineseCalendar;

import java.util.GregorianCalendar;

/** The Chinese lunar date of a solar day. */
public class LunarDate {
    private static final String NUMBERS = "一二三四五六七八九十";
    private final ChineseCalendar calendar = new ChineseCalendar();

    public LunarDate(CalendarDay day) {
        // CalendarDay months start at 1 and GregorianCalendar's at 0, so March 6 is passed as
        // month 2.
        calendar.setTime(new GregorianCalendar(day.year, day.month - 1, day.day).getTime());
    }

    public String getMonthName() {
        int month = calendar.get(ChineseCalendar.MONTH);
        // ICU's MONTH starts at 0, so 0 is the first month (正), 10 the eleventh (冬) and 11 the
        // twelfth (腊). Other months take the character at that index, so month 1 gives 二.
        String name = month == 0 ? "正" : month == 10 ? "冬" : month == 11 ? "腊" : NUMBERS.substring(month, month + 1);
        return (calendar.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "") + name;
    }

    public String getDayName() {
        int day = calendar.get(ChineseCalendar.DAY_OF_MONTH);
        if (day == 20 || day == 30) {
            // 20 and 30 are written 二十 and 三十. day / 10 - 1 gives index 1 (二) for 20 and index 2
            // (三) for 30.
            return NUMBERS.charAt(day / 10 - 1) + "十";
        }
        // Other days take a prefix by the tens of day - 1 (初 for 1–10, 十 for 11–19, 廿 for 21–29),
        // then a units character. Day 26 gives 25 / 10 = 2, so 廿, and 25 % 10 = 5, so 六, making
        // 廿六. Day 10 gives 初十.
        return "初十廿".charAt((day - 1) / 10) + NUMBERS.substring((day - 1) % 10, (day - 1) % 10 + 1);
    }

    /** The year's name in the sixty-year cycle, such as 甲辰. */
    public String getGanZhiYear() {
        // ICU's YEAR counts from 1 inside the current 60-year cycle, so year - 1 runs from 0 to 59
        // and indexes both the ten stems and the twelve branches. ICU year 41 (2024) gives 40, so
        // 甲 (40 % 10 = 0) and 辰 (40 % 12 = 4).
        int year = calendar.get(ChineseCalendar.YEAR) - 1;
        return "" + "甲乙丙丁戊己庚辛壬癸".charAt(year % 10) + "子丑寅卯辰巳午未申酉戌亥".charAt(year % 12);
    }

    public String getZodiac() {
        // Uses the same branch index as getGanZhiYear, so 2024 (40 % 12 = 4) gives 龙.
        return String.valueOf("鼠牛虎兔龙蛇马羊猴鸡狗猪".charAt((calendar.get(ChineseCalendar.YEAR) - 1) % 12));
    }
}
