/*
 * Tests ActMain in its three modes, each started as ActChoose starts it: 1 for volunteer time, 2
 * for food credit and 3 for both. Input goes through the on-screen keypad, the four In/Out time
 * spinners and the Now buttons. Results are read from row 1 of table 999876 and backgrounds are
 * checked by drawable resource id. The static start, press, type and text helpers are also used by
 * ActCalcTest. clockAt changes the JVM's default time zone, and the @After method restores the
 * zone saved when the test instance was created.
 */
package com.dorvaren.umdfoodcoop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** ActMain as ActChoose starts it, driven through its keypad and spinners. */
@RunWith(RobolectricTestRunner.class)
public class ActMainTest
{
   /**
    * JUnit makes a fresh instance for each test, so this holds the zone as it was before that
    * test's clockAt calls.
    */
   private final TimeZone zone = TimeZone.getDefault();

   @After
   public void restoreZone()
   {
      TimeZone.setDefault( zone );
   }

   /** Starts ActMain the way ActChoose does, by clicking its button for the mode. */
   static ActMain start( int mode )
   {
      ActChoose choose = Robolectric.buildActivity( ActChoose.class ).setup().get();
      choose.findViewById( mode ).performClick();
      Intent intent = shadowOf( choose ).getNextStartedActivity();
      return Robolectric.buildActivity( ActMain.class, intent ).setup().get();
   }

   /** Clicks the views with these ids, then lets the posted work run. */
   static void press( Activity act, int... ids )
   {
      for ( int id : ids ) act.findViewById( id ).performClick();
      // Idling the main looper runs work the clicks posted, so the views are up to date before the
      // caller asserts.
      shadowOf( Looper.getMainLooper() ).idle();
   }

   /** Types a number on the on-screen keypad: digits are ids 0-9 and "." is 6000. */
   static void type( Activity act, String number )
   {
      // c - '0' turns a digit character into its key id, so "1.5" presses 1, 6000 and then 5.
      for ( char c : number.toCharArray() ) press( act, ( c == '.' ) ? 6000 : c - '0' );
   }

   static String text( Activity act, int id )
   {
      return ( ( TextView ) act.findViewById( id ) ).getText().toString();
   }

   private static void select( Activity act, int spinnerId, int pos )
   {
      ( ( Spinner ) act.findViewById( spinnerId ) ).setSelection( pos );
      shadowOf( Looper.getMainLooper() ).idle();
   }

   /** In and Out as spinner positions: hour position p is p + 7 o'clock, minute position m is m * 5. */
   private static void times( Activity act, int inHour, int inMin, int outHour, int outMin )
   {
      select( act, 800, inHour );
      select( act, 801, inMin );
      select( act, 802, outHour );
      select( act, 803, outMin );
   }

   private static TableRow results( Activity act )
   {
      // Child 1 of the results table is the row holding the computed values.
      return ( TableRow ) ( ( TableLayout ) act.findViewById( 999876 ) ).getChildAt( 1 );
   }

   private static String result( Activity act, int column )
   {
      return ( ( TextView ) results( act ).getChildAt( column ) ).getText().toString();
   }

   private static int background( View view )
   {
      // Robolectric records the drawable resource a background was inflated from, so tests can
      // compare it with R.drawable.labelstyle or exceedlbl.
      return shadowOf( view.getBackground() ).getCreatedFromResId();
   }

   /** The In (row 0) or Out (row 1) label of the time table. */
   private static View timeLabel( Activity act, int row )
   {
      return ( ( TableRow ) ( ( TableLayout ) act.findViewById( 99999 ) ).getChildAt( row ) ).getChildAt( 0 );
   }

   /** The AM/PM label of the In (row 0) or Out (row 1) time. */
   private static String ampm( Activity act, int row )
   {
      // Climbs from the label to its table row and takes child 3, the AM/PM text.
      return ( ( TextView ) ( ( TableRow ) timeLabel( act, row ).getParent() ).getChildAt( 3 ) ).getText().toString();
   }

   private static int selected( Activity act, int spinnerId )
   {
      return ( ( Spinner ) act.findViewById( spinnerId ) ).getSelectedItemPosition();
   }

   /** Makes the default time zone put the current time at hour:minute and 20 seconds. */
   private static void clockAt( int hour, int minute )
   {
      // now is milliseconds since midnight UTC, because currentTimeMillis counts from an epoch
      // that starts at a UTC midnight.
      long day = 24L * 3600000, now = System.currentTimeMillis() % day;
      long offset = ( ( hour * 60L + minute ) * 60000 + 20000 - now + 2 * day ) % day;
      // Keeping the offset within half a day either side of UTC also keeps it inside int range for
      // SimpleTimeZone. The 20 seconds leave about 40 seconds before the local minute changes.
      if ( offset >= day / 2 ) offset -= day;
      TimeZone.setDefault( new SimpleTimeZone( ( int ) offset, "clock" ) );
   }

   @Test
   public void volunteerTimeEarnsTheWageForTheHoursWorked()
   {
      ActMain main = start( 1 );
      Spinner wage = ( Spinner ) main.findViewById( 82765 );
      // Position 11 is the last of the 12 wage entries, and $7.00 is selected when the screen
      // opens.
      assertEquals( 12, wage.getCount() );
      assertEquals( "$ 1.00 /Hour", wage.getItemAtPosition( 0 ) );
      assertEquals( "$ 10.00 /Hour", wage.getItemAtPosition( 11 ) );
      assertEquals( "$ 7.00 /Hour", wage.getSelectedItem() );
      // 15 hour positions cover 7 through 21 o'clock, and minute position 11 is 11 * 5 = 55.
      assertEquals( 15, ( ( Spinner ) main.findViewById( 800 ) ).getCount() );
      assertEquals( "55", ( ( Spinner ) main.findViewById( 801 ) ).getItemAtPosition( 11 ) );

      type( main, "10.00" );
      assertEquals( "10.00 ", text( main, 300 ) );
      times( main, 2, 3, 4, 8 ); // 9:15 to 11:40
      press( main, 16000 );
      // 9:15 to 11:40 is 2:25, or 2.4167 hours; at 7.00 that is 16.9167, shown as 16.92, and the
      // 10.00 balance brings the total to 26.92.
      assertEquals( " 2:25", result( main, 0 ) );
      assertEquals( "16.92 ", result( main, 1 ) );
      assertEquals( "26.92 ", result( main, 2 ) );
      assertEquals( "AM", ampm( main, 0 ) );
      assertEquals( "AM", ampm( main, 1 ) );

      // A new wage recomputes at once; an afternoon hour turns the label to PM.
      select( main, 82765, 11 );
      // At $10.00 per hour the same 2.4167 hours give 24.17.
      assertEquals( "24.17 ", result( main, 1 ) );
      select( main, 802, 6 ); // 1 PM
      assertEquals( "PM", ampm( main, 1 ) );
      // The Out minute stays at 40, so 9:15 to 13:40 gives 4:25.
      assertEquals( " 4:25", result( main, 0 ) );
   }

   @Test
   public void foodCreditSubtractsSpentFromThePreviousBalance()
   {
      ActMain main = start( 2 );
      type( main, "20.00" );
      press( main, 4000 ); // > moves the keypad to the Spent box
      type( main, "5.25" );
      press( main, 16000 );
      assertEquals( "20.00 ", text( main, 300 ) );
      assertEquals( "5.25 ", text( main, 301 ) );
      // Column 0 repeats the amount spent, and column 1 is 20.00 - 5.25 = 14.75, drawn with the
      // normal label background.
      assertEquals( "5.25 ", result( main, 0 ) );
      assertEquals( "14.75 ", result( main, 1 ) );
      assertEquals( R.drawable.labelstyle, background( results( main ).getChildAt( 1 ) ) );

      press( main, 3000, 7000 ); // < back to the balance box, CLR
      type( main, "5" );
      press( main, 16000 );
      // With the balance now 5, 5 - 5.25 = -0.25, and the negative balance switches the cell to
      // the exceedlbl background.
      assertEquals( "-0.25 ", result( main, 1 ) );
      assertEquals( R.drawable.exceedlbl, background( results( main ).getChildAt( 1 ) ) );
   }

   @Test
   public void bothShowsEarnedLessSpentAddedToTheBalance()
   {
      ActMain main = start( 3 );
      type( main, "10.00" );
      times( main, 2, 0, 7, 0 ); // 9:00 to 2 PM, 5 hours at 7.00
      press( main, 4000 );
      type( main, "12.50" );
      press( main, 16000 );
      // 9:00 to 14:00 is 5:00, or 35.00 at 7.00; less 12.50 spent leaves 22.50, and adding the
      // 10.00 balance gives 32.50.
      String[] expected = { " 5:00", "35.00 ", "12.50 ", "22.50 ", "32.50 " };
      for ( int column = 0; column < expected.length; column++ )
         assertEquals( expected[ column ], result( main, column ) );
   }

   @Test
   public void outNotAfterInWarnsAndEarnsNothing()
   {
      ActMain main = start( 1 );
      type( main, "10" );
      times( main, 4, 0, 2, 0 ); // 11:00 in, 9:00 out
      // The toast appears as soon as the spinners are set, before any result button is pressed,
      // and both time labels turn to exceedlbl.
      assertEquals( "Arrival Time must be less than Departure Time", ShadowToast.getTextOfLatestToast() );
      assertEquals( R.drawable.exceedlbl, background( timeLabel( main, 0 ) ) );
      assertEquals( R.drawable.exceedlbl, background( timeLabel( main, 1 ) ) );
      assertEquals( "", result( main, 0 ) );
      assertEquals( "", result( main, 1 ) );
      // With no valid span, only the 10.00 balance is carried into the total.
      assertEquals( "10.00 ", result( main, 2 ) );

      select( main, 802, 4 );
      select( main, 803, 6 ); // 11:30 out
      assertEquals( R.drawable.labelstyle, background( timeLabel( main, 0 ) ) );
      assertEquals( R.drawable.labelstyle, background( timeLabel( main, 1 ) ) );
      assertEquals( " 0:30", result( main, 0 ) );
      // 11:00 to 11:30 is 0.5 hours, or 3.50 at 7.00, which with the 10.00 balance makes 13.50.
      assertEquals( "13.50 ", result( main, 2 ) );
   }

   @Test
   public void equalTimesAreRefused()
   {
      ActMain main = start( 3 );
      times( main, 3, 6, 3, 6 ); // 10:30 in and out
      assertEquals( "Arrival Time must be less than Departure Time", ShadowToast.getTextOfLatestToast() );
      assertEquals( "", result( main, 0 ) );
      // Equal times are refused like reversed ones; no balance was typed, so the total in column 4
      // is 0.00.
      assertEquals( "0.00 ", result( main, 4 ) );
   }

   @Test
   public void nowRoundsInDownAndOutUp()
   {
      ActMain main = start( 1 );
      clockAt( 10, 37 );
      // 805 sets In and 806 sets Out from the clock: at 10:37 In rounds down to 10:35 (positions 3
      // and 7) and Out rounds up to 10:40 (position 8), giving 0:05.
      press( main, 805, 806 );
      assertEquals( 3, selected( main, 800 ) );
      assertEquals( 7, selected( main, 801 ) ); // 10:35
      assertEquals( 3, selected( main, 802 ) );
      assertEquals( 8, selected( main, 803 ) ); // 10:40
      assertEquals( " 0:05", result( main, 0 ) );

      clockAt( 13, 57 );
      press( main, 806 );
      // 13:57 rounds up to 14:00, which is hour position 7 and minute position 0 with a PM label.
      assertEquals( 7, selected( main, 802 ) ); // rolls to 2 PM
      assertEquals( 0, selected( main, 803 ) );
      assertEquals( "PM", ampm( main, 1 ) );
   }

   @Test
   public void nowOutsideSevenToNineChangesNothing()
   {
      ActMain main = start( 1 );
      clockAt( 6, 30 );
      press( main, 805 );
      assertEquals( "Valid hours are from 7 AM - 9 PM", ShadowToast.getTextOfLatestToast() );
      // At 6:30 In is left at position 0 (7:00) and only the toast appears.
      assertEquals( 0, selected( main, 800 ) );

      // Clearing the toasts ensures the next assertion sees a toast raised by the Out press, not
      // the one left from the In press.
      ShadowToast.reset();
      clockAt( 21, 57 ); // Out would round up to 10 PM
      press( main, 806 );
      assertEquals( "Valid hours are from 7 AM - 9 PM", ShadowToast.getTextOfLatestToast() );
      // Out keeps its opening value, position 11 (18:00) and minute 0, since 22:00 is past
      // position 14.
      assertEquals( 11, selected( main, 802 ) );
      assertEquals( 0, selected( main, 803 ) );
   }

   @Test
   public void keypadEditsTheFocusedBox()
   {
      ActMain main = start( 1 );
      type( main, "0" );
      // A lone 0 is replaced by the next digit, so the box shows "4" with its trailing space
      // instead of "04".
      type( main, "4" ); // a lone 0 is replaced
      assertEquals( "4 ", text( main, 300 ) );
      type( main, "..55" ); // one point only
      assertEquals( "4.55 ", text( main, 300 ) );
      type( main, "1" );
      // Once two decimal places are entered, more digits raise this toast and the value is left as
      // it was.
      assertEquals( "Press CLR or DEL to Change Value", ShadowToast.getTextOfLatestToast() );
      assertEquals( "4.55 ", text( main, 300 ) );
      press( main, 5000 );
      // 5000 deletes the last character; the box then shows no trailing space until the next digit
      // is typed.
      assertEquals( "4.5", text( main, 300 ) );
      press( main, 3000, 4000 ); // < and > have nowhere to go in mode 1
      type( main, "1" );
      assertEquals( "4.51 ", text( main, 300 ) );
      press( main, 7000 );
      assertEquals( "", text( main, 300 ) );
   }

   @Test
   public void unparseableBalanceLeavesTheResults()
   {
      ActMain main = start( 1 );
      type( main, "2" );
      press( main, 16000 );
      // Default times give 11 hours at 7.00 = 77.00, plus the 2 balance.
      assertEquals( "79.00 ", result( main, 2 ) ); // 7:00 to 6 PM at 7.00, plus 2
      // CLR, then ".", leaves the balance as a bare point that cannot be parsed.
      press( main, 7000, 6000, 16000 );
      assertEquals( "Invalid Previous Balance : .", ShadowToast.getTextOfLatestToast() );
      assertEquals( "79.00 ", result( main, 2 ) );
   }

   @Test
   public void spentOpensTheCalculatorAndTakesItsTotal()
   {
      ActMain main = start( 2 );
      type( main, "20" );
      press( main, 880 );
      ShadowActivity.IntentForResult started = shadowOf( main ).getNextStartedActivityForResult();
      assertEquals( 223, started.requestCode );
      assertEquals( ActCalc.class.getName(), started.intent.getComponent().getClassName() );

      ActCalc calc = Robolectric.buildActivity( ActCalc.class, started.intent ).setup().get();
      press( calc, 555 ); // Clear Prices
      type( calc, "3" );
      press( calc, 220 );
      type( calc, "4.5" );
      press( calc, 220 );
      calc.onBackPressed();
      assertTrue( calc.isFinishing() );
      // The result comes back as RESULT_CANCELED with no data, yet ActMain still shows the
      // calculator's 7.50 total (3 + 4.5), so it does not read the total from the returned intent.
      shadowOf( main ).receiveResult( started.intent, Activity.RESULT_CANCELED, null );
      assertEquals( "7.50 ", text( main, 301 ) );
      assertEquals( "7.50 ", result( main, 0 ) );
      // 20 - 7.50 = 12.50 in the balance column.
      assertEquals( "12.50 ", result( main, 1 ) );
   }

   @Test
   public void settingsIsOfferedAndConsumed()
   {
      // The ActCalc here is built with no intent, so the menu is checked apart from how the
      // calculator was opened.
      Activity[] screens = { start( 1 ), Robolectric.buildActivity( ActCalc.class ).setup().get() };
      for ( Activity screen : screens )
      {
         Menu menu = new RoboMenu( screen );
         assertTrue( screen.onCreateOptionsMenu( menu ) );
         assertEquals( 1, menu.size() );
         assertEquals( "Settings", menu.findItem( R.id.action_settings ).getTitle().toString() );
         assertTrue( shadowOf( screen ).clickMenuItem( R.id.action_settings ) );
         // An item id the screen does not handle is reported as not consumed.
         assertFalse( shadowOf( screen ).clickMenuItem( android.R.id.copy ) );
      }
   }
}
