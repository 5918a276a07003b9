/*
 * Robolectric tests drive OneRepMaxExample through its own views, as a user does. Before each test
 * the shared weight and reps are cleared and 10 reps is chosen, so each test starts from a known
 * state. The tests then enter a weight with digit buttons, keypad keys and place-value buttons,
 * and check the estimate table. The last test opens help twice and checks the page it loads and
 * the result each exit returns.
 */
package com.dorvaren.yonkinlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.InputStream;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The example caller of OneRepMaxCommon, and the help screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class OneRepMaxExampleTest
{
   private OneRepMaxExample example;

   @Before
   public void startExample()
   {
      // setup() takes the activity through create, start and resume, so its views exist before
      // findViewById is called.
      example = Robolectric.buildActivity( OneRepMaxExample.class ).setup().get();
      press( OneRepMaxCommon.CLEAR_ID ); // weight and reps are shared by every instance
      ( ( Spinner ) example.findViewById( 99 ) ).setSelection( 9 ); // 10 Reps
      // Running the main looper's pending tasks lets the spinner's selection take effect before a
      // test reads the table.
      shadowOf( Looper.getMainLooper() ).idle();
   }

   private void press( int... ids )
   {
      // Ids are clicked in the given order, so press( digit + 1, digit + 5, digit ) types 1, 5, 0
      // and gives 150.
      for ( int id : ids ) example.findViewById( id ).performClick();
   }

   /** Clicks the NumberKeypad's key with this label, as a user does. */
   private void key( String label )
   {
      TableLayout keypad = ( TableLayout ) example.findViewById( NumberKeypad.ID );
      // Only the keypad's last row is searched, and every key in it whose label matches is
      // clicked.
      TableRow keys = ( TableRow ) keypad.getChildAt( keypad.getChildCount() - 1 );
      for ( int n = 0; n < keys.getChildCount(); n++ )
         if ( ( ( TextView ) keys.getChildAt( n ) ).getText().equals( label ) ) keys.getChildAt( n ).performClick();
   }

   private String weight()
   {
      return example.getDisplayedWeight();
   }

   private String cell( int row, int column )
   {
      // Row 0 of the table holds the percent headers and column 0 the method names; other cells
      // are estimates as text.
      return ( ( TextView ) ( ( TableRow ) example.tbl.getChildAt( row ) ).getChildAt( column ) ).getText().toString();
   }

   @Test
   public void keypadEntersTheWeightAndTheTableEstimatesTheMax()
   {
      assertEquals( NumberKeypad.ID, example.viewSwitcher.getCurrentView().getId() );
      int digit = OneRepMaxCommon.DIGIT_ID;
      press( digit + 1, digit + 5, digit );
      assertEquals( "Weight\n  150", ( ( TextView ) example.findViewById( 12345679 ) ).getText() );
      // A fourth digit is refused with a toast, and the weight stays 150.
      press( digit + 9 ); // three digits at most
      assertEquals( "Max 3 Decimal Places Displayed.", ShadowToast.getTextOfLatestToast() );
      assertEquals( "150", weight() );

      // 10 reps of 150: seven methods, sorted by their 100% value, from 100% to 10%.
      assertEquals( "100%", cell( 0, 1 ) );
      assertEquals( "10%", cell( 0, 10 ) );
      String[] names = { "Oconner", "Lombardi", "Mayhew", "Brzycki", "Epley", "Lander", "Watham" };
      String[] maxes = { "188", "189", "196", "200", "200", "201", "202" };
      // Rows 1 to 7 follow the ascending 100% values, so they line up with names and maxes by
      // index.
      for ( int row = 1; row <= 7; row++ )
      {
         assertEquals( names[ row - 1 ], cell( row, 0 ) );
         assertEquals( maxes[ row - 1 ], cell( row, 1 ) );
      }
      // Brzycki estimates 200 at 100%, so column 6 (50%) shows 100 and column 10 (10%) shows 20,
      // padded to three characters.
      assertEquals( "100", cell( 4, 6 ) ); // Brzycki at 50%
      assertEquals( " 20", cell( 4, 10 ) );

      press( OneRepMaxCommon.METHOD_ID_START + 2 ); // the third row
      assertEquals( "Mayhew", ShadowToast.getTextOfLatestToast() );

      // DEL drops the last digit (150 becomes 15), and the table is recomputed from the new
      // weight.
      key( "DEL" );
      assertEquals( "15", weight() );
      assertEquals( " 19", cell( 1, 1 ) );
      key( "CLR" );
      assertEquals( "0", weight() );
   }

   @Test
   public void menuItemTwoSwitchesToThePlaceValueKeyboardAndBack()
   {
      // Menu item 2 swaps the keypad for the view with id 39877755; clicking it again swaps back.
      shadowOf( example ).clickMenuItem( 2 );
      assertEquals( 39877755, example.viewSwitcher.getCurrentView().getId() );
      press( 100, 20, 5 ); // hundreds 1, tens 2, ones 5
      assertEquals( "125", weight() );
      // TEN_ZERO sets only the tens place to 0, so 125 becomes 105.
      press( WeightRepKeyboard.TEN_ZERO );
      assertEquals( "105", weight() );

      shadowOf( example ).clickMenuItem( 2 );
      assertEquals( NumberKeypad.ID, example.viewSwitcher.getCurrentView().getId() );
      key( "DEL" );
      press( OneRepMaxCommon.DIGIT_ID + 7 );
      assertEquals( "107", weight() );

      // The keypad's 107 carries over, so pressing 300 changes only the hundreds place, giving
      // 307.
      shadowOf( example ).clickMenuItem( 2 ); // the weight is split into its places
      press( 300 );
      assertEquals( "307", weight() );
   }

   @Test
   public void helpShowsTheAssetPageAndReturnsAResult() throws Exception
   {
      press( OneRepMaxCommon.HELP_ID );
      shadowOf( example ).clickMenuItem( 1 );
      // Both the help button and menu item 1 start HelpActivity for a result, so two started
      // intents are checked.
      for ( int n = 0; n < 2; n++ )
      {
         ShadowActivity.IntentForResult started = shadowOf( example ).getNextStartedActivityForResult();
         assertEquals( HelpActivity.class.getName(), started.intent.getComponent().getClassName() );
         assertEquals( W8ActivityRoot.HELP_ID, started.requestCode );

         HelpActivity help = Robolectric.buildActivity( HelpActivity.class, started.intent ).setup().get();
         assertEquals( "Help : One Rep Max Help", help.getTitle().toString() );
         ViewGroup content = help.findViewById( android.R.id.content );
         ViewGroup column = ( ViewGroup ) ( ( ViewGroup ) content.getChildAt( 0 ) ).getChildAt( 0 );
         WebView page = ( WebView ) column.getChildAt( 0 );
         assertEquals( "file:///android_asset/OneRepMaxNew.html", shadowOf( page ).getLastLoadedUrl() );
         // The first help screen is cancelled and the second finished, so RESULT_CANCELED and then
         // RESULT_OK are expected.
         if ( n == 0 ) help.cancelActivity(); else help.finishActivity();
         assertTrue( help.isFinishing() );
         assertEquals( n == 0 ? Activity.RESULT_CANCELED : Activity.RESULT_OK, shadowOf( help ).getResultCode() );
      }
      try ( InputStream in = example.getAssets().open( "OneRepMaxNew.html" ) )
      {
         // The "\\A" delimiter makes the whole stream a single token, so next() returns the full
         // page.
         String page = new Scanner( in ).useDelimiter( "\\A" ).next();
         for ( String method : new String[] { "Brzycki", "Epley", "Lander", "Lombardi", "Mayhew", "Oconner", "Watham" } )
            assertTrue( method, page.contains( method ) );
      }
   }
}
