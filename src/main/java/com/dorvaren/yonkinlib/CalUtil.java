package com.dorvaren.yonkinlib;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Simple data structure & utilities to make operations on dates less painful.
 * Most operations are to the current <i>calendar</i> (<i>month, day, year Date
 * object</i>) so the <i>calendar</i> extends the basic GregorianCalendar class in
 * Java.
 */
public class CalUtil extends GregorianCalendar
{
	public enum DATE_COMPARISON
	{
		LESS, EQUAL, GREATER
	}

	private final static String nm = "CalUtil";
	private final static boolean dbg = false;

	/**
	 * Fixed at construction. It only affects number formatting, since month and day names come
	 * from the English arrays here.
	 */
	private final Locale locale = Locale.getDefault();

	/**
	 * class constant, needed by java for serializing an object
	 * 
	 */

	private static final long serialVersionUID = 1L;

	/**
	 * Computed once, when the object is built, from the calendar's state before any constructor
	 * body runs. It therefore holds the last day of the month current at construction time, not of
	 * a date passed to a constructor. Later set() calls do not update it; only setLastDay and
	 * setLastDayOfMonth do.
	 */
	private int lastDay = getActualMaximum(DAY_OF_MONTH); // actual last day contained in current month

	/**
	 * One dayPlot entry per year: 2099 - 1900 + 1 = 200.
	 */
	private final static int DATE_RANGE = 200; // from 1900 -> 2099
	private final static int YEAR_BEGIN = 1900;
	private final static int YEAR_END = 2099;
	/**
	 * Sentinel year outside the dayPlot range, set by setUndefined and checked by isUndefined,
	 * getDayDistance and the formatters.
	 */
	private final static int YEAR_UNDEFINED = 2099;

	private static String tmpFmtDate = new String();

	private static final String monthNames[] =
	{ "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct",
			"Nov", "Dec" };
	/**
	 * Day distances need init() to have filled dayPlot first. Until then every entry is 0, so dates in
	 * different years compare by day of year alone. Any year other than 1900..2099 indexes
	 * outside dayPlot and throws ArrayIndexOutOfBoundsException. For example, Jan 1 1901 gives
	 * dayPlot[1] + 1 = 365 + 1 = 366. An undefined date (year 2099) gives dayPlot[199], the same
	 * value as Dec 31 2098, so it compares equal to that day and after every earlier one.
	 */
	private final static int dayPlot[] = new int[DATE_RANGE];
	private static CalUtil tmpDate = new CalUtil();
	private static final String[] dayNames =
	{ "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat" };

	/**
	 * Default constructor, initializes to the current date & time
	 */
	public CalUtil()
	{
	}

	/**
	 * Creates a CalUtil structure of specified date
	 * 
	 * @param month
	 *            - (0 -> 11)
	 * @param day
	 *            (1 ->31)
	 * @param year
	 *            (1900 - 2098)
	 */
	public CalUtil(int month, int day, int year)
	{
		// month, 0- based, day 1- based
		set(Calendar.MONTH, month);
		set(Calendar.DAY_OF_MONTH, day); // cal is 1- based
		set(Calendar.YEAR, year);

	}

	/**
	 * Creates a CalUtil initialized from the currently specified date of the
	 * specified source CalUtil.
	 * 
	 * @param src
	 *            - source date to initialize
	 */
	public CalUtil(CalUtil src)
	{
		// Copies year, month, day, 12-hour hour, minute, second and AM/PM. The millisecond field
		// keeps the value taken from the current time at construction.
		setDateTime(src);
	}

	/**
	 * Creates a CalUtil structure initialized from a string formatted:<br>
	 * <b>[YYYY MM DD HH MM SS AMPM]</b>
	 * <ul>
	 * <li><i>YYYY MM DD</i> - in format: <i>year month day</i><br>
	 * <i>YYYY</i> - 4 digit year, <i>MM</i> - <i>(00->11)</i> zero based
	 * month,<br>
	 * <i>DD</i> - <i>(01->31)</i> 1 based day
	 * <li><i>HH MM SS</i> - in format: <i>hour minute second</i><br>
	 * <i>HH</i> 2 digit hour - <i>(01->12)</i><br>
	 * <i>MM</i> 2 digit minute - <i>(00->59)</i><br>
	 * <i>SS</i> 2 digit second - <i>(00->59)</i>
	 * <li><i>AMPM</i> : "AM"/"PM"
	 * </ul>
	 * 
	 * @param record
	 *            - string in format(2012 05 23 12 00 00 AM)
	 */
	public CalUtil(String record)
	{
		parseDate(record);

	}

	/**
	 * Builds the table of cumulative day counts at the start of each year from
	 * YEAR_BEGIN to YEAR_END, once.
	 */
	public static final void init()
	{
		// dayPlot[0] is always 0, so index 1 (365 once built) shows whether the table is filled;
		// calling init() again does nothing.
		if (dayPlot[1] <= 0)
		{
			CalUtil cal = new CalUtil();
			int index = 0;
			int cum = 0;

			cal.set(Calendar.MONTH, 0);
			cal.set(Calendar.YEAR, YEAR_BEGIN);
			cal.set(Calendar.DAY_OF_MONTH, 1);
			for (int year = YEAR_BEGIN; year <= YEAR_END; year++)
			{
				// Each entry holds the days in all earlier years of the range, e.g. dayPlot[0] =
				// 0, dayPlot[1] = 365, dayPlot[2] = 730.
				dayPlot[index++] = cum;
				// isLeapYear applies Gregorian rules, so 1900 counts 365 days and 2000 counts 366.
				cum += ((cal.isLeapYear(year)) ? 366 : 365);
			}
		}
	}

	/**
	 * Compare this CalUtil date with the date specified.
	 * 
	 * @param date
	 *            - date to compare
	 * @return DATE_COMPARISON
	 *         <ul>
	 *         <li>LESS - this CalUtil date is earlier than date param
	 *         <li>EQUAL - same date
	 *         <li>GREATER - this CalUtil date is later than date param
	 *         </ul>
	 */
	public DATE_COMPARISON compare(CalUtil date)
	{
		// Works at day granularity only; the time of day never affects the result.
		int dist = getDayDistance() - date.getDayDistance();
		return (dist < 0 ? DATE_COMPARISON.LESS
				: dist > 0 ? DATE_COMPARISON.GREATER : DATE_COMPARISON.EQUAL);
	}

	/**
	 * Calculates the number of days from date2 to this CalUtil date
	 * <ul>
	 * <li><i>positive number</i> if date2 is before this CalUtil date
	 * <li><i>0</i> if same date
	 * <li><i>negative number</i> if date2 is after this CalUtil date
	 * </ul>
	 * <i>ex: date1: 01/10/2012 - date2: 01/09/2012 returns +1</i>
	 * 
	 * @param date2
	 * @return int indicating days from date2 to this date
	 */
	public int getDateDistance(CalUtil date2)
	{
		return getDayDistance() - date2.getDayDistance();
	}

	/**
	 * Calculates the distance in days from the start of YEAR_BEGIN to this
	 * date. An undefined date maps to the end of the table range.
	 * 
	 * @return int - the number of days from YEAR_BEGIN to this CalUtil date
	 */
	private int getDayDistance()
	{

		return get(Calendar.YEAR) == YEAR_UNDEFINED ? dayPlot[DATE_RANGE - 1]
				: dayPlot[get(Calendar.YEAR) - YEAR_BEGIN]
						+ get(Calendar.DAY_OF_YEAR);

	}

	/**
	 * Returns a String with the month and day of this date ex:
	 * <i>Nov 28</i><br>
	 * <ul>
	 * <li><i>day</i> - displayed as 2 digits
	 * </ul>
	 * 
	 * @see java.util.Calendar#get(int)
	 * 
	 */
	public String getMMMDD()
	{
		return String.format("%s %02d", getMonthName(), getDayOfMonth());
	}

	public String getMMMYYYY()
	{
		return String.format("%s %04d", getMonthName(), getYear());
	}

	/**
	 * Returns a String with the month, day and abbreviated year of this date
	 * ex: <i>Nov 28 12</i><br>
	 * <ul>
	 * <li><i>day</i> - displayed as 2 digits
	 * </ul>
	 */
	public String getMMMDDYY()
	{
		// %2d pads with a space, so 2005 prints as " 5", not "05".
		return String.format("%s %02d %2d", getMonthName(), getDayOfMonth(),
				getAbbrevYr());
	}

	public static void test()
	{
		CalUtil date1 = new CalUtil();
		CalUtil date2 = new CalUtil();

		date1.compare(date2);
		int dist1 = date1.getDayDistance() - date2.getDayDistance();

		date1.roll(Calendar.DAY_OF_MONTH, 1);
		int dist2 = date1.getDayDistance() - date2.getDayDistance();

		date1.compare(date2);
		date1.roll(Calendar.DAY_OF_MONTH, -2);
		int dist3 = date1.getDayDistance() - date2.getDayDistance();
		date1.compare(date2);
		date1.roll(Calendar.YEAR, 3);
		int dist4 = date1.getDayDistance() - date2.getDayDistance();
		date1.compare(date2);

	} // test

	/**
	 * Returns a string string formatted based on this date:<br>
	 * <ul>
	 * <li>formatted string: [YYYY MM DD HH MM SS]
	 * <li><i>YYYY MM DD</i> - in format: <i>year month day</i><br>
	 * <i>YYYY</i> - 4 digit year, <i>MM</i> - <i>(00->11)</i> zero based
	 * month,<br>
	 * <i>DD</i> - <i>(01->31)</i> 1 based day
	 * <li><i>HH MM SS</i> - in format: <i>hour minute second</i><br>
	 * <i>HH</i> 2 digit hour - <i>(00->11)</i> 12 hour format<br>
	 * <i>MM</i> 2 digit minute - <i>(00->59)</i><br>
	 * <i>SS</i> 2 digit second - <i>(00->59)</i>
	 * </ul>
	 * 
	 * @see CalUtil(String date)
	 * @param record
	 *            - output formatted string
	 * @return
	 */
	public StringBuilder getSql(StringBuilder record)
	{
		// Writes six fields with the 12-hour hour and no AM/PM marker, so 3 AM and 3 PM both print
		// 03; getSqlFmt adds the marker. The text is placed in front of whatever record already
		// holds.
		tmpFmtDate = String.format("%4d %02d %02d %02d %02d %02d", get(Calendar.YEAR),
				get(Calendar.MONTH), get(Calendar.DATE), getHour(),
				getMinutes(), getSeconds());
		return record.insert(0, tmpFmtDate);
	}

	/**
	 * @see Object#equals(Object)
	 * 
	 * @param obj
	 *            - object to cast as CalUtil for comparison to this one
	 * @return
	 */
	@Override
	public boolean equals(Object obj)
	{
		// Compares the calendar day plus 12-hour hour, minute, second and AM/PM; milliseconds and
		// time zone are not compared. A non-CalUtil argument throws ClassCastException, and null
		// throws NullPointerException rather than returning false.
		return dateEquals((CalUtil) obj) && timeEquals((CalUtil) obj);
	}

	/**
	 * Built from the time of day alone, which equals always compares, so equal dates hash alike.
	 */
	@Override
	public int hashCode()
	{
		return (getHourOfDay() * 60 + getMinutes()) * 60 + getSeconds();
	}

	/**
	 * Sets the current time
	 */
	public void setTimeNow()
	{
		setTimeInMillis(System.currentTimeMillis());
	}

	/**
	 * True when year, month, day, 24-hour hour or minute differ; seconds and milliseconds are
	 * ignored.
	 */
	public final boolean dateHourMinDiffer(CalUtil comparator)
	{
		return get(Calendar.MONTH) != comparator.get(Calendar.MONTH)
				|| get(Calendar.DATE) != comparator.get(Calendar.DATE)
				|| get(Calendar.YEAR) != comparator.get(Calendar.YEAR)
				|| get(Calendar.HOUR_OF_DAY) != comparator
						.get(Calendar.HOUR_OF_DAY)
				|| get(Calendar.MINUTE) != comparator.get(Calendar.MINUTE);
	}

	public final int getHour()
	{
		return get(Calendar.HOUR);
	}

	public final int getHourOfDay()
	{
		return get(Calendar.HOUR_OF_DAY);
	}

	public final int getMinutes()
	{
		return get(Calendar.MINUTE);
	}

	public final int getSeconds()
	{
		return get(Calendar.SECOND);
	}

	/**
	 * Initializes this CalUtil structure with a string formatted: <br>
	 * <b>[YYYY MM DD HH MM SS AMPM]</b>
	 * <ul>
	 * <li><i>YYYY MM DD</i> - in format: <i>year month day</i><br>
	 * <i>YYYY</i> - 4 digit year, <i>MM</i> - <i>(00->11)</i> zero based
	 * month,<br>
	 * <i>DD</i> - <i>(01->31)</i> 1 based day
	 * <li><i>HH MM SS</i> - in format: <i>hour minute second</i><br>
	 * <i>HH</i> 2 digit hour - <i>(01->12)</i><br>
	 * <i>MM</i> 2 digit minute - <i>(00->59)</i><br>
	 * <i>SS</i> 2 digit second - <i>(00->59)</i>
	 * <li><i>AMPM</i> : "AM"/"PM"
	 * </ul>
	 * 
	 * @param record
	 *            - string in format(2012 05 23 12 00 00 AM)
	 */
	private void parseDate(String record)
	{
		// Splits on hyphen, colon or space, so "2012-05-23 12:00:00 AM" parses like "2012 05 23 12
		// 00 00 AM". Seven parts are required because the AM/PM part at index 6 is always read.
		// Fewer parts throw ArrayIndexOutOfBoundsException, and a non-numeric part throws
		// NumberFormatException. The month part is zero based, as getSqlFmt writes it.
		String[] dateParts = record.split("[-: ]");
		int hour = Integer.parseInt(dateParts[3]);

		if ((dateParts.length == 7) && (hour == 12))
		{
			// 12 AM is midnight and 12 PM noon; the 12-hour HOUR field stores both as 0.
			hour = 0;

		} else if ((hour > 12) && dateParts[6].equals("PM"))
		{
			// pm hour above 12 rolls over into the next day
			hour += 12;
		}
		set(Calendar.HOUR, hour);
		set(Calendar.MINUTE, Integer.parseInt(dateParts[4]));
		set(Calendar.SECOND, Integer.parseInt(dateParts[5]));
		set(Calendar.YEAR, Integer.parseInt(dateParts[0]));
		set(Calendar.MONTH, Integer.parseInt(dateParts[1]));
		set(Calendar.DATE, Integer.parseInt(dateParts[2]));
		set(Calendar.AM_PM, dateParts[6].equals("AM") ? Calendar.AM
				: Calendar.PM);

	}

	/**
	 * Initializes this data CalUtil with a string formatted: <br>
	 * <b>[YYYY MM DD HH MM SS AMPM]</b>
	 * <ul>
	 * <li><i>YYYY MM DD</i> - in format: <i>year month day</i><br>
	 * <i>YYYY</i> - 4 digit year, <i>MM</i> - <i>(00->11)</i> zero based
	 * month,<br>
	 * <i>DD</i> - <i>(01->31)</i> 1 based day
	 * <li><i>HH MM SS</i> - in format: <i>hour minute second</i><br>
	 * <i>HH</i> 2 digit hour - <i>(01->12)</i><br>
	 * <i>MM</i> 2 digit minute - <i>(00->59)</i><br>
	 * <i>SS</i> 2 digit second - <i>(00->59)</i>
	 * <li><i>AMPM</i> : "AM"/"PM"
	 * </ul>
	 * 
	 * @param record
	 *            - string in format(2012 05 23 12 00 00 AM)
	 * @return CalUtil - this CalUtil data structure
	 */
	public CalUtil setDateTime(String record)
	{
		parseDate(record);
		return this;
	}

	/**
	 * Sets the date year & month portion of this CalUtil instance to the values
	 * of the <i>date</i> param
	 * 
	 * @param date
	 * 
	 * @return CalUtil - this CalUtil data structure
	 */
	public final CalUtil setMonthYear(CalUtil date)
	{
		set(Calendar.YEAR, date.get(Calendar.YEAR));
		set(Calendar.MONTH, date.get(Calendar.MONTH));

		return this;
	}

	/**
	 * Returns the formatted date, hour & minute
	 */
	public String print()
	{
		return getFormattedDateHrMin();
	}

	/**
	 * Returns the formatted date
	 */
	public String printDate()
	{
		return getFormattedDate();
	}

	private final int getAbbrevYr()
	{
		// Keeps the last two digits for 1900..2099, e.g. 1999 gives 99 and 2012 gives 12.
		return get(Calendar.YEAR) >= 2000 ? get(Calendar.YEAR) - 2000
				: get(Calendar.YEAR) - 1900;
	}

	/**
	 * Sets the hour (12 hour format), minutes, seconds & part of day (AM/PM)
	 * 
	 * @param hour
	 * @param min
	 * @param sec
	 * @param ampm
	 */
	public final void setHourMinSecAMPM(int hour, int min, int sec, int ampm)
	{
		set(Calendar.HOUR, hour);
		set(Calendar.MINUTE, min);
		set(Calendar.SECOND, sec);
		set(Calendar.AM_PM, ampm);
	}

	/**
	 * Returns a String with the three letter month name & day of this date ex:
	 * <i>Nov 28 12</i><br>
	 * <ul>
	 * <li><i>day</i> - displayed as 2 digits
	 * <li><i>12</i> - last two digits of current year (2012)
	 * 
	 * </ul>
	 * 
	 * @see java.util.Calendar#get(int)
	 * 
	 */
	public String getFormattedDate()
	{
		if (isUndefined())
			return "--- -- --";
		return String.format(locale, "%3s %2d %02d", getMonthName(),
				get(Calendar.DAY_OF_MONTH), getAbbrevYr());
	}

	public String getMMMDDYYYY()
	{
		if (isUndefined())
			return "--- -- ----";
		return String.format(locale, "%3s %02d %d", getMonthName(),
				get(Calendar.DAY_OF_MONTH), getYear());
	}

	/**
	 * Returns a string in the current locale with the day, date, month & year
	 * ex:<br>
	 * <i>Thu Sep 26 2013</i><br>
	 * 
	 * @return
	 */
	public final String getDayDate()
	{
		return String.format(locale, "%3s %3s %2d %4d", getDayNameOfWeek(),
				getMonthName(), getDayOfMonth(), get(Calendar.YEAR));
	}

	/**
	 * Adjusts time field of this date to the lowest number divisable by 5 (ex:
	 * 12:17-> 12:15)
	 */
	public final void adjustTimeToNearestFiveMin()
	{
		set(Calendar.MINUTE, (get(Calendar.MINUTE) / 5) * 5);
	}

	/**
	 * Returns a String with day of week, month name, day of month, year, hour,
	 * minutes & AMPM
	 * ex: <i>Mon Nov 28 2012  5:39 AM</i><br>
	 */
	public final String getFormattedFullDateHrMin()
	{
		if (isUndefined())
			return "--- --- -- -- --:-- --";

		// HOUR is 0 for twelve o'clock, so it is printed as 12; 00:05 shows as "12:05 AM".
		return String.format(locale, "%3s %3s %2d %2d %2d:%02d %s", getDayNameOfWeek(),
				getMonthName(), get(Calendar.DATE), getYear(), (get(Calendar.HOUR) == 0 ? 12
						: get(Calendar.HOUR)), get(Calendar.MINUTE),
				get(Calendar.AM_PM) == Calendar.AM ? "AM" : "PM");
	}

	/**
	 * Returns a String with three letter Month name, day of month, year, hour,
	 * minutes & AMPM separated by an empty space
	 * ex: <i>Nov 28 12  5:39 AM</i><br>
	 */
	public final String getFormattedDateHrMin()
	{
		if (isUndefined())
			return "--- -- -- --:-- --";
		return String.format(locale, "%3s %2d %2d %2d:%02d %s", getMonthName(), get(Calendar.DATE),
				getAbbrevYr(), (get(Calendar.HOUR) == 0 ? 12
						: get(Calendar.HOUR)), get(Calendar.MINUTE),
				get(Calendar.AM_PM) == Calendar.AM ? "AM" : "PM");
	}

	/**
	 * Returns a String with date, time and seconds ex:<br>
	 * <b>
	 * Nov 28 12  5:39:54 AM</b><br>
	 * 
	 * @see java.util.Calendar#get(int)
	 * @return month, day of month, year, hr, min, sec & AMPM
	 */
	public final String getFormattedDateTime()
	{
		if (isUndefined())
			return "--- -- ---- --:--:-- --";

		return String.format(locale, "%3s %2d %2d %2d:%02d:%02d %s", getMonthName(),
				get(Calendar.DATE), getAbbrevYr(),
				get(Calendar.HOUR) == 0 ? 12 : get(Calendar.HOUR),
				get(Calendar.MINUTE), get(Calendar.SECOND), getAMPM());
	}

	/**
	 * Returns the current hour, minute & AMPM
	 * 
	 * @see java.util.Calendar#get(int)
	 * @return String representing current hour, minutes & AM/PM ex: <i> 5:39
	 *         AM</i><br>
	 */
	public final String getFormattedHourMin()
	{
		if (isUndefined())
			return "--:-- --";
		return String.format(locale, "%2d:%02d %s",
				get(Calendar.HOUR) == 0 ? 12 : get(Calendar.HOUR),
				get(Calendar.MINUTE), get(Calendar.AM_PM) == Calendar.AM ? "AM" : "PM");
	}

	/**
	 * Returns the day of week of last day in current month 1-Sunday -
	 * 7-Saturday
	 * 
	 * @return int - last day of month day of week value
	 */
	public final int getLastDayOfMonthWeekday()
	{

		// The day is moved to the month's last day only to read its weekday, then restored, so the
		// caller's date is unchanged.
		int dayNum = get(DAY_OF_MONTH);
		set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH));

		int lastDayOfMonthWeekDay = get(DAY_OF_WEEK);
		set(Calendar.DAY_OF_MONTH, dayNum);

		return lastDayOfMonthWeekDay;
	}

	/**
	 * Returns the value of the current day of week 1-Sunday - 7-Saturday
	 * 
	 * @return int - current day of week number
	 */
	public final int getDayOfWeek()
	{
		return get(DAY_OF_WEEK);
	}

	/**
	 * Gets the three letter day name of the current day of the week (ex: Thu)
	 * 
	 * @return - three letter day name ex: Thu
	 */
	public final String getDayNameOfWeek()
	{
		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes dayNames.
		return dayNames[get(DAY_OF_WEEK) - 1];
	}

	/**
	 * Returns the last day number in the current month (ex: 30) - day date of
	 * last day 1->30
	 * 
	 * @return int - last day date number
	 */
	public final int getLastDayOfMonth()
	{
		return getActualMaximum(DAY_OF_MONTH);
	}

	/**
	 * Checks if current date is between begin and end dates inclusive
	 * 
	 * @param bgn
	 *            - begin date
	 * @param end
	 *            - end date
	 * @return boolean - true if current dates is between begin and end,
	 *         inclusive
	 */
	public final boolean isBetweenInclusive(CalUtil bgn, CalUtil end)
	{
		// Inclusive at both ends and by day only; if bgn is after end the result is false.
		final DATE_COMPARISON compBgn = compare(bgn);
		final DATE_COMPARISON compEnd = compare(end);

		return ((compBgn == DATE_COMPARISON.EQUAL || compBgn == DATE_COMPARISON.GREATER) && (compEnd == DATE_COMPARISON.EQUAL || compEnd == DATE_COMPARISON.LESS));
	}

	/**
	 * Checks if current date is between begin and end dates, exclusive
	 * 
	 * @param bgn
	 *            - begin date
	 * @param end
	 *            - end date
	 * @return boolean - true if current date is between begin and end, exclusive
	 */
	public final boolean isBetweenExclusive(CalUtil bgn, CalUtil end)
	{
		final DATE_COMPARISON compBgn = compare(bgn);
		final DATE_COMPARISON compEnd = compare(end);

		return (compBgn == DATE_COMPARISON.GREATER && compEnd == DATE_COMPARISON.LESS);
	}

	/**
	 * Compares current date with specified date
	 * 
	 * @param dateCompare
	 *            - date to compare
	 * @return DATE_COMPARISON indicating date comparison value:
	 *         <ul>
	 *         <li>LESS - current date is less than date to compare
	 *         <li>EQUAL - current date is the equal to date to compare
	 *         <li>GREATER - current date is the greater than date to compare
	 *         </ul>
	 */
	public final DATE_COMPARISON compareDate(CalUtil dateCompare)
	{
		return compare(dateCompare);
	}

	/**
	 * @see #setDate(CalUtil)
	 * @param date
	 */
	public void copyDate(CalUtil date)
	{
		set(Calendar.YEAR, date.get(Calendar.YEAR));
		set(Calendar.MONTH, date.get(Calendar.MONTH));
		set(Calendar.DATE, date.get(Calendar.DATE));

	}

	/**
	 * Sets this CalUtil date to the year, month & day of the <i>date</i> param
	 * 
	 * @param date
	 * @return CalUtil - this date with date set to <i>date</i> param
	 */
	public final CalUtil setDate(CalUtil date)
	{
		setMonth(date);
		setYear(date);
		setDayOfMonth(date);
		return this;
	}

	public final long getDateDiff(CalUtil date)
	{
		tmpDate.setDate(date);
		tmpDate.setTime(this);
		tmpDate.set(Calendar.MILLISECOND, get(Calendar.MILLISECOND));
		return getTimeInMillis() - tmpDate.getTimeInMillis();
	}

	/**
	 * @return long - the millisecond field of the current time
	 */
	public long getTimeInMilliseconds()
	{
		// Only the 0..999 millisecond field, not the epoch time; getFirstDayTime returns the full
		// instant.
		return get(Calendar.MILLISECOND);
	}

	/**
	 * Adjusts the current date & time by the difference to the specified date
	 * 
	 * @param newDate
	 */
	public final void adjustDateTime(CalUtil newDate)
	{
		setTimeInMillis(getTimeInMillis() + getDateDiff(newDate));
	}

	/**
	 * Sets the current calendar instance date & time to those of the date
	 * object
	 * 
	 * @param date
	 *            - date calendar object
	 * 
	 * @return CalUtil - this date with DATE & TIME set to date object
	 */
	public CalUtil setDateTime(CalUtil date)
	{
		setDate(date);
		setTime(date);
		return this;
	}

	/**
	 * Returns this date formatted as <b>[ YYYY MM DD HH MM SS AM/PM ]</b>
	 */
	public final String getSqlFmt()
	{
		// Writes the seven-part layout parseDate reads, with a zero-based month and a 12-hour hour
		// of 0..11 plus AM/PM. For example, Jun 23 2012 00:30 gives "2012 05 23 00 30 00 AM".
		return String.format(locale,
				"%d %02d %02d %02d %02d %02d %s", get(Calendar.YEAR),
				get(Calendar.MONTH), get(Calendar.DATE), get(Calendar.HOUR),
				getMinutes(), getSeconds(),
				get(Calendar.AM_PM) == Calendar.AM ? "AM" : "PM");
	}

	/**
	 * Returns true if current time is before 12PM
	 * 
	 * @return boolean - true if current hour of day is before 12PM, else false
	 */
	public boolean isAM()
	{
		return get(Calendar.AM_PM) == Calendar.AM;
	}

	/**
	 * Returns "AM" if current hour of day is AM and "PM" if PM
	 * 
	 * @return String containing "AM" or "PM"
	 */
	public final String getAMPM()
	{
		return get(Calendar.AM_PM) == Calendar.AM ? "AM" : "PM";
	}

	/**
	 * Sets the current calendar instance time to the time of date object
	 * 
	 * @param date
	 *            - date calendar object
	 */
	public void setTime(CalUtil date)
	{
		set(Calendar.HOUR, date.get(Calendar.HOUR));
		set(Calendar.MINUTE, date.get(Calendar.MINUTE));
		set(Calendar.SECOND, date.get(Calendar.SECOND));
		set(Calendar.AM_PM, date.get(Calendar.AM_PM));
	}

	/**
	 * PUBLIC MEMBER FUNCTIONS to set
	 */

	/**
	 * @param date
	 */
	public final void setMonth(CalUtil date)
	{
		set(Calendar.MONTH, date.get(Calendar.MONTH));
	}

	public final void setMonth(int month)
	{
		set(Calendar.MONTH, month);
	}

	/**
	 * @param date
	 */
	public final void setYear(CalUtil date)
	{
		set(Calendar.YEAR, date.get(Calendar.YEAR));
	}

	/**
	 * Sets the year field to 2099 for an undefined date
	 * 
	 * @return this date set to an undefined date
	 */
	public final CalUtil setUndefined()
	{
		// Only the year changes; month, day and time keep their values. Formatters then print
		// dashes, and getDayDistance maps the date to a fixed value.
		setYear(YEAR_UNDEFINED);
		return this;
	}

	/**
	 * Checks if the year field is 2099 for an undefined date
	 * 
	 * @return this true if date is undefined
	 */
	public final boolean isUndefined()
	{
		return get(Calendar.YEAR) == YEAR_UNDEFINED;
	}

	/**
	 * Checks if the year field is a valid year for a defined date
	 * 
	 * @return this true if date is defined
	 */
	public final boolean isDefined()
	{
		return get(Calendar.YEAR) != YEAR_UNDEFINED;
	}

	public final void setYear(int year)
	{
		set(Calendar.YEAR, year);
	}

	/**
	 * @param date
	 */
	public final void setDayOfMonth(CalUtil date)
	{
		set(Calendar.DAY_OF_MONTH, date.get(Calendar.DAY_OF_MONTH));
	}

	/**
	 * @param date
	 */
	public final void setHour(CalUtil date)
	{
		set(Calendar.HOUR, date.get(Calendar.HOUR));
	}

	/**
	 * @param date
	 */
	public final void setMinute(CalUtil date)
	{
		set(Calendar.MINUTE, date.get(Calendar.MINUTE));
	}

	/**
	 * @param date
	 */
	public final void setSecond(CalUtil date)
	{
		set(Calendar.SECOND, date.get(Calendar.SECOND));
	}

	/**
	 * PUBLIC MEMBER FUNCTIONS to get
	 */

	public final int getDayOfMonth()
	{
		return get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * @param cal
	 * @return
	 */
	public final boolean monthYearEquals(CalUtil cal)
	{
		return (cal.get(Calendar.MONTH) == get(Calendar.MONTH) && cal
				.get(Calendar.YEAR) == get(Calendar.YEAR));
	}

	/**
	 * @param cal
	 * @return
	 */
	public boolean dayMonthYearEquals(CalUtil cal)
	{
		return compare(cal) == DATE_COMPARISON.EQUAL;
	}

	/**
	 * @param dayNum
	 */
	public final void setDay(int dayNum)
	{
		set(Calendar.DAY_OF_MONTH, dayNum);
	}

	public final int getDay()
	{
		return get(Calendar.DAY_OF_MONTH);
	}

	public final void incrementDay()
	{
		add(Calendar.DAY_OF_MONTH, 1);
	}

	public final boolean monthEqual(CalUtil cal)
	{
		return get(Calendar.MONTH) == cal.get(Calendar.MONTH);
	}

	/**
	 * @return int - the current month (<i>zero based</i>) Jan = 0 - Dec = 11
	 */
	public final int getMonth()
	{
		return get(Calendar.MONTH);
	}

	/**
	 * @return String - 3 letter short Month name ex: Sep
	 */
	public final String getMonthName()
	{
		// MONTH is 0..11 for a Gregorian calendar, matching the twelve entries.
		return monthNames[get(Calendar.MONTH)];
	}

	/**
	 * @return int - the current year (ex: 2013)
	 */
	public final int getYear()
	{
		return get(Calendar.YEAR);
	}

	/**
	 * @return String - formatted month, day, year
	 */
	public final String getMMDDYY()
	{
		// Month is zero based here, so Nov 28 2012 gives "102812", while getDateAbbrev adds 1 and
		// gives "11/28/12".
		return String.format(locale, "%02d%02d%02d", get(Calendar.MONTH), get(Calendar.DATE),
				get(Calendar.YEAR) < 2000 ? get(Calendar.YEAR) - 1900
						: get(Calendar.YEAR) - 2000);
	}

	/**
	 * @return String
	 */
	public final String getHrMnAmPm()
	{
		// Prints the raw HOUR field, so 12:05 AM appears as " 0:05 AM".
		return String.format(locale, "%2d:%02d %s", get(Calendar.HOUR), get(Calendar.MINUTE),
				getAMPM());
	}

	/**
	 * @return String
	 */
	public final String getDateAbbrev()
	{
		return String.format(locale, "%2d/%02d/%02d", get(Calendar.MONTH) + 1, get(Calendar.DATE),
				get(Calendar.YEAR) < 2000 ? get(Calendar.YEAR) - 1900
						: get(Calendar.YEAR) - 2000);
	}

	/**
	 * Returns the actual last day in the current month (ex: 31)
	 * 
	 * @return int - last day of current month based on the actual calendar
	 */
	public final int getLastDay()
	{
		return lastDay;
	}

	/**
	 * @param lastDay
	 */
	public final void setLastDay(int lastDay)
	{
		this.lastDay = lastDay;
	}

	/**
	 * Returns the time in milliseconds of the current date
	 * 
	 * @return long - time in milliseconds of the current date
	 */
	public final long getFirstDayTime()
	{
		// Full instant in epoch milliseconds for the current fields, whatever day of the month is
		// set.
		return getTime().getTime();
	}

	public final int getDayOfYear()
	{
		return get(Calendar.DAY_OF_YEAR);
	}

	/**
	 * Returns a long equal to the time in milliseconds of the stored last day
	 * of current month. The current day of month is restored afterwards.
	 * 
	 * @see #setLastDayOfMonth()
	 * @return long - time in milliseconds of last day of current month
	 */
	public final long getLastDayTime()
	{
		// Uses the stored lastDay rather than the current month's actual maximum, so the result
		// follows whatever setLastDay or setLastDayOfMonth last recorded. The day of month is put
		// back afterwards.
		final int beginDay = get(Calendar.DAY_OF_MONTH);
		set(Calendar.DAY_OF_MONTH, lastDay);

		final long time = getTime().getTime();
		set(Calendar.DAY_OF_MONTH, beginDay);

		return time;
	}

	/**
	 * Sets the day field of the calendar to the actual last day in that month
	 * ex: June would set day field to 30 - this differs from
	 * getActualMaximum(Calendar.DAY_OF_MONTH) because it also marks the actual
	 * last day of the current month field and sets it to the day.
	 * 
	 * This function is similar to <b>getLastDay()</b> and <b>setLastDay()</b>
	 * 
	 * @see java.util.Calendar#getActualMaximum(int)
	 */
	public final void setLastDayOfMonth()
	{
		lastDay = getActualMaximum(DAY_OF_MONTH);
		set(DAY_OF_MONTH, lastDay);
	}

	/**
	 * @param test
	 * @return
	 */
	public final boolean isLessThanOrEqual(CalUtil test)
	{
		return compare(test) != DATE_COMPARISON.GREATER;
	}

	/**
	 * @param test
	 * @return
	 */
	public final boolean isLessThan(CalUtil test)
	{
		return compare(test) == DATE_COMPARISON.LESS;
	}

	/**
	 * @param test
	 * @return
	 */
	public final boolean isGreaterThan(CalUtil test)
	{
		return compare(test) == DATE_COMPARISON.GREATER;
	}

	/**
	 * @param test
	 * @return
	 */
	public final boolean isGreaterOrEqual(CalUtil test)
	{
		return compare(test) != DATE_COMPARISON.LESS;
	}

	/**
	 * @param test
	 * @return
	 */
	public final boolean dateEquals(CalUtil test)
	{
		return compare(test) == DATE_COMPARISON.EQUAL;
	}

	/**
	 * @param test
	 * @return
	 */
	public final boolean dateHrMinEquals(CalUtil test)
	{
		return (dateEquals(test) && hrMinEquals(test));
	}

	/**
	 * @param test
	 * @return
	 */
	public final boolean dateTimeEquals(CalUtil test)
	{
		return (dateEquals(test) && timeEquals(test));
	}

	/**
	 * @param test
	 * @return
	 */
	public final boolean hrMinEquals(CalUtil test)
	{
		return ((getHour() == test.getHour()) && (getMinutes() == test
				.getMinutes()) && (isAM() == test.isAM()));
	}

	/**
	 * @param test
	 * @return
	 */
	public final boolean timeEquals(CalUtil test)
	{
		return ((getHour() == test.getHour()) && (getMinutes() == test
				.getMinutes()) && (getSeconds() == test.getSeconds()) && (isAM() == test
				.isAM()));
	}

}
