/*
 * Tests CalUtil's space-separated record string: year, a zero-based month, day, 12-hour hour,
 * minutes, seconds and AM/PM. It checks that a record round-trips through getSqlFmt and covers the
 * formatted getters, the 12 o'clock cases, day distances and comparisons across a leap day and
 * year ends, end-of-month lookup and the dash output of an undefined date.
 */
package com.dorvaren.yonkinlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;

/** CalUtil's record format, its formatted strings, day arithmetic and undefined dates. */
public class CalUtilTest
{
   @Test
   public void parsesFormatsAndRoundTripsARecord()
   {
      CalUtil date = new CalUtil( "2012 05 23 03 07 09 PM" );
      assertEquals( 2012, date.getYear() );
      // The month field counts from 0, so "05" is June.
      assertEquals( Calendar.JUNE, date.getMonth() );
      assertEquals( 23, date.getDay() );
      // 03 PM is hour of day 15.
      assertEquals( 15, date.getHourOfDay() );
      assertEquals( "2012 05 23 03 07 09 PM", date.getSqlFmt() );
      assertEquals( date, new CalUtil( date.getSqlFmt() ) );

      assertEquals( "Jun 23", date.getMMMDD() );
      assertEquals( "Jun 23 12", date.getFormattedDate() );
      assertEquals( "Jun 23 2012", date.getMMMDDYYYY() );
      assertEquals( "Sat Jun 23 2012", date.getDayDate() );
      assertEquals( "Jun 23 12  3:07 PM", date.getFormattedDateHrMin() );
      assertEquals( "Sat Jun 23 2012  3:07 PM", date.getFormattedFullDateHrMin() );
      assertEquals( "Jun 23 12  3:07:09 PM", date.getFormattedDateTime() );
      // Single-digit hours are padded with a leading space, as in getFormattedDateHrMin and
      // getDateAbbrev too.
      assertEquals( " 3:07 PM", date.getFormattedHourMin() );
      assertEquals( " 6/23/12", date.getDateAbbrev() );
   }

   @Test
   public void twelveIsNoonWhenPmAndMidnightWhenAm()
   {
      CalUtil noon = new CalUtil( "2012 05 23 12 00 00 PM" );
      assertEquals( 23, noon.getDay() );
      assertEquals( 12, noon.getHourOfDay() );
      assertEquals( "12:00 PM", noon.getFormattedHourMin() );
      // The PM noon record round-trips to an equal CalUtil, just as the 3:07 PM one does.
      assertEquals( noon, new CalUtil( noon.getSqlFmt() ) );

      CalUtil midnight = new CalUtil( "2012 05 23 12 00 00 AM" );
      assertEquals( 23, midnight.getDay() );
      assertEquals( 0, midnight.getHourOfDay() );
      assertEquals( "12:00 AM", midnight.getFormattedHourMin() );
   }

   @Test
   public void comparesAndCountsDaysAcrossYears()
   {
      CalUtil.init();
      CalUtil newYearsEve = new CalUtil( Calendar.DECEMBER, 31, 1999 );
      CalUtil leapDayAfter = new CalUtil( Calendar.MARCH, 1, 2000 );
      // December 31 1999 to March 1 2000 is 31 days of January plus 29 of February in the leap
      // year 2000, plus 1, which makes 61; the reverse order gives the negative.
      assertEquals( 61, leapDayAfter.getDateDistance( newYearsEve ) );
      assertEquals( -61, newYearsEve.getDateDistance( leapDayAfter ) );
      assertEquals( CalUtil.DATE_COMPARISON.LESS, newYearsEve.compare( leapDayAfter ) );
      assertEquals( CalUtil.DATE_COMPARISON.GREATER, leapDayAfter.compare( newYearsEve ) );

      CalUtil between = new CalUtil( Calendar.JANUARY, 1, 2000 );
      assertTrue( between.isBetweenExclusive( newYearsEve, leapDayAfter ) );
      // isBetweenInclusive accepts an end date itself, while isBetweenExclusive rejects it.
      assertTrue( newYearsEve.isBetweenInclusive( newYearsEve, leapDayAfter ) );
      assertFalse( newYearsEve.isBetweenExclusive( newYearsEve, leapDayAfter ) );

      // The time of day does not count.
      CalUtil morning = new CalUtil( "2000 00 01 06 00 00 AM" );
      assertTrue( morning.dateEquals( between ) );

      // Years past 2020 count too, and an undefined date comes after them.
      CalUtil winter = new CalUtil( Calendar.DECEMBER, 16, 2026 );
      // December 16 to January 1 is the 15 remaining December days plus 1.
      assertEquals( 16, new CalUtil( Calendar.JANUARY, 1, 2027 ).getDateDistance( winter ) );
      assertEquals( CalUtil.DATE_COMPARISON.LESS, winter.compare( new CalUtil().setUndefined() ) );

      // getDateDiff: milliseconds from the other date, at this date's time of day, to this one.
      CalUtil feb = new CalUtil( "2026 01 20 03 30 00 PM" );
      // February 20 at 3:30 PM less January 5 taken at 3:30 PM is 26 January days plus 20 February
      // days, 46 days, with no time of day left over.
      assertEquals( 46L * 24 * 60 * 60 * 1000, feb.getDateDiff( new CalUtil( "2026 00 05 09 00 00 AM" ) ) );
   }

   @Test
   public void undefinedDatesPrintDashes()
   {
      CalUtil date = new CalUtil( "2012 05 23 03 07 09 PM" ).setUndefined();
      assertTrue( date.isUndefined() );
      assertFalse( date.isDefined() );
      // Each getter keeps its usual field layout and puts dashes where the digits and names would
      // go.
      assertEquals( "--- -- --", date.getFormattedDate() );
      assertEquals( "--- -- -- --:-- --", date.getFormattedDateHrMin() );
      assertEquals( "--:-- --", date.getFormattedHourMin() );
      assertEquals( "--- --- -- -- --:-- --", date.getFormattedFullDateHrMin() );
   }

   @Test
   public void findsTheLastDayOfTheMonth()
   {
      CalUtil date = new CalUtil( Calendar.FEBRUARY, 10, 2012 );
      // February 2012 has 29 days, and February 29 2012 fell on a Wednesday.
      assertEquals( 29, date.getLastDayOfMonth() );
      assertEquals( Calendar.WEDNESDAY, date.getLastDayOfMonthWeekday() );
      // Looking up the last day does not move the date; only setLastDayOfMonth does.
      assertEquals( 10, date.getDay() );
      date.setLastDayOfMonth();
      assertEquals( 29, date.getDay() );
      assertEquals( 29, date.getLastDay() );
   }
}
