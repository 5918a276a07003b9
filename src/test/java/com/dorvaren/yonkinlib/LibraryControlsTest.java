/*
 * Tests the library's controls with OneRepMaxExample as the hosting activity and listener and a UI
 * built on it. It covers the OK-only confirm dialog, the embedded OneRepMaxLib table and keypad,
 * the rows and ids NumberKeypad creates, WeightRepKeyboard's place-value editing and id checks,
 * and SpinnerSelector's two layouts and wrapping selection. Each control is built and then driven
 * through its own methods or ids, not by clicking.
 */
package com.dorvaren.yonkinlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The library's controls, each with the example activity as the context that
 * listens to them, as a calling app's activity would.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryControlsTest
{
   private OneRepMaxExample context;
   private UI ui;

   @Before
   public void startCaller()
   {
      context = Robolectric.buildActivity( OneRepMaxExample.class ).setup().get();
      // A fresh UI is made for each test, so layouts built by one test are not seen by another.
      ui = new UI( context );
   }

   private static String text( TableLayout tbl, int row, int column )
   {
      return ( ( TextView ) ( ( TableRow ) tbl.getChildAt( row ) ).getChildAt( column ) ).getText().toString();
   }

   @Test
   public void confirmMessageWaitsForOk()
   {
      ui.buildConfirmMsg( "Saved" ).show();
      AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
      assertEquals( "Saved", shadowOf( dialog ).getMessage().toString() );
      // The dialog cannot be cancelled, so only its positive button closes it.
      assertFalse( shadowOf( dialog ).isCancelable() );
      dialog.getButton( DialogInterface.BUTTON_POSITIVE ).performClick();
      // The dismiss from the click runs only once the main looper is idled.
      shadowOf( Looper.getMainLooper() ).idle();
      assertFalse( dialog.isShowing() );
   }

   @Test
   public void embeddedOneRepMaxShowsFiveStepsAndTheAverage()
   {
      // initLayout is called before the lib is built; the lib's keypad is later found in
      // ui.layout1.
      ui.initLayout( UI.WRAP, UI.WRAP, UI.WRAP, UI.WRAP );
      OneRepMaxLib lib = new OneRepMaxLib( ui, context, R.drawable.blulblen, R.drawable.labelstyle,
                                           R.color.tblbg, R.drawable.fracsl );
      lib.build();
      lib.set( 10, 150 );
      lib.calculateOneRepMax();
      // Row 0 is the header of percentages, from 100% in column 1 down in steps of 5 to 50% in
      // column 11.
      assertEquals( "100%", text( lib.tbl, 0, 1 ) );
      assertEquals( "95%", text( lib.tbl, 0, 2 ) );
      assertEquals( "50%", text( lib.tbl, 0, 11 ) );
      assertEquals( "Oconner", text( lib.tbl, 1, 0 ) );
      assertEquals( "188", text( lib.tbl, 1, 1 ) );
      assertEquals( "Watham", text( lib.tbl, 7, 0 ) );
      // Brzycki's 100% value for 10 reps at 150 is 200, so 95% is 190 and 50% is 100.
      assertEquals( "190", text( lib.tbl, 4, 2 ) ); // Brzycki 200 at 95%
      assertEquals( "100", text( lib.tbl, 4, 11 ) );
      assertEquals( "Average", text( lib.tbl, 8, 0 ) );
      assertEquals( "197", text( lib.tbl, 8, 1 ) );
      // The average row keeps a three-character width, so values under 100 get a leading space.
      assertEquals( " 98", text( lib.tbl, 8, 11 ) );

      // Its keypad: digits append; CLR, given CLEAR_ID, clears; DEL, the id after it, drops one.
      TableRow keys = ( TableRow ) ( ( TableLayout ) ui.layout1.getChildAt( 0 ) ).getChildAt( 2 );
      assertEquals( OneRepMaxLib.CLEAR_ID, keys.getChildAt( 0 ).getId() );
      assertEquals( "DEL", ( ( Button ) keys.getChildAt( 1 ) ).getText() );
      // DIGIT_ID + n appends digit n, so 1 and then 2 give "12".
      lib.processClick( OneRepMaxLib.DIGIT_ID + 1 );
      lib.processClick( OneRepMaxLib.DIGIT_ID + 2 );
      assertEquals( "12", lib.getDisplayedWeight() );
      lib.processClick( keys.getChildAt( 1 ).getId() );
      assertEquals( "1", lib.getDisplayedWeight() );
      // Changing the weight recalculates the table straight away, so the average at 100% becomes
      // 1, padded to "  1".
      assertEquals( "  1", text( lib.tbl, 8, 1 ) );
      lib.processClick( keys.getChildAt( 0 ).getId() );
      // CLR resets the weight to "0", not to an empty string.
      assertEquals( "0", lib.getDisplayedWeight() );
   }

   @Test
   public void numberKeypadLaysOutItsRowsAndIds()
   {
      // Fraction keys take ids from 500, the <, >, CLR and DEL keys from 600, and digit n takes
      // 700 + n; the full keypad has 4 rows.
      NumberKeypad full = new NumberKeypad( context, ui, 500, 600, 0xffcccccc, 700, R.drawable.blusl );
      TableLayout tbl = ( TableLayout ) full.build();
      assertEquals( NumberKeypad.ID, tbl.getId() );
      assertEquals( 4, tbl.getChildCount() );
      assertEquals( "4", ( ( Button ) tbl.findViewById( 704 ) ).getText() );
      assertEquals( "9", ( ( Button ) tbl.findViewById( 709 ) ).getText() );
      String[] labels = { ".00", ".25", ".50", ".75", "<", ">", "CLR", "DEL" };
      int[] ids = { 500, 501, 502, 503, 600, 601, 602, 603 };
      for ( int n = 0; n < ids.length; n++ )
         assertEquals( labels[ n ], ( ( Button ) tbl.findViewById( ids[ n ] ) ).getText() );

      full.noFractions();
      full.noPrevNext();
      // After noFractions and noPrevNext the rebuilt table has 3 rows, and CLR and DEL move to the
      // first two control ids, 600 and 601.
      tbl = ( TableLayout ) full.build();
      assertEquals( 3, tbl.getChildCount() );
      assertEquals( "CLR", ( ( Button ) tbl.findViewById( 600 ) ).getText() );
      assertEquals( "DEL", ( ( Button ) tbl.findViewById( 601 ) ).getText() );
      assertNull( tbl.findViewById( 500 ) );

      // The eight-argument form with noPrevNext set leaves out < and > too.
      tbl = ( TableLayout ) new NumberKeypad( context, ui, 500, 600, 0, 700, R.drawable.blusl, true ).build();
      assertEquals( "CLR", ( ( Button ) tbl.findViewById( 600 ) ).getText() );
      // With only noPrevNext set, the fraction row and its ids stay.
      assertEquals( ".00", ( ( Button ) tbl.findViewById( 500 ) ).getText() );
   }

   @Test
   public void weightRepKeyboardBuildsValuesByPlace()
   {
      WeightRepKeyboard keyboard = new WeightRepKeyboard( context, true, true );
      LinearLayout layout = ( LinearLayout ) keyboard.build();
      assertEquals( keyboard.getID(), layout.getId() );
      // getSelectedBtn finds buttons by place value: 5 is the ones 5, 50 the tens 5, and 100 the
      // hundreds key labelled "1"; a value it has no key for, such as 2000, gives null.
      assertEquals( "5", keyboard.getSelectedBtn( 5 ).getText() );
      assertEquals( 50, keyboard.getSelectedBtn( 50 ).getId() );
      assertEquals( "1", keyboard.getSelectedBtn( 100 ).getText() );
      assertEquals( WeightRepKeyboard.HUN_ZERO, keyboard.getSelectedBtn( WeightRepKeyboard.HUN_ZERO ).getId() );
      assertEquals( "0", keyboard.getSelectedBtn( WeightRepKeyboard.ONE_ZERO ).getText() );
      assertNull( keyboard.getSelectedBtn( 2000 ) );
      assertEquals( ".75", ( ( Button ) layout.findViewById( WeightRepKeyboard.FRACTIONAL_75_ID ) ).getText() );

      // update2: digit-row ids 1020-1029 are hundreds, 1010-1019 tens, 1000-1009 ones.
      assertEquals( "5", keyboard.update2( "", WeightRepKeyboard.ONES_ID + 5 ) );
      // A place key replaces the digit at its place and pads the value if needed: 3 in the
      // hundreds turns "12" into "312", and 7 in the tens turns "112" into "172".
      assertEquals( "312", keyboard.update2( "12", WeightRepKeyboard.HUNDREDS_ID + 3 ) );
      assertEquals( "172", keyboard.update2( "112", WeightRepKeyboard.TENS_ID + 7 ) );
      // The fraction is kept when a whole digit changes, and a fraction key replaces the fraction:
      // 7.75 with .25 becomes 7.25, and 12 with .00 becomes 12.00.
      assertEquals( "512.50", keyboard.update2( "12.50", WeightRepKeyboard.HUNDREDS_ID + 5 ) );
      assertEquals( "7.25", keyboard.update2( "7.75", WeightRepKeyboard.FRACTIONAL_25_ID ) );
      assertEquals( "12.00", keyboard.update2( "12", WeightRepKeyboard.FRACTIONAL_00_ID ) );
      // Ones 0 on a lone "5" leaves an empty value rather than "0".
      assertEquals( "", keyboard.update2( "5", WeightRepKeyboard.ONES_ID ) );
      // A locale with a decimal comma still gives a dot, which the next fraction reads.
      Locale locale = Locale.getDefault();
      Locale.setDefault( Locale.GERMANY );
      try
      {
         // Under Germany's decimal comma, the .50 result is still written with a dot, so the .25
         // that follows replaces it and gives 12.25.
         assertEquals( "12.25", keyboard.update2( keyboard.update2( "12", WeightRepKeyboard.FRACTIONAL_50_ID ),
                                                  WeightRepKeyboard.FRACTIONAL_25_ID ) );
      }
      finally
      {
         Locale.setDefault( locale );
      }

      assertTrue( WeightRepKeyboard.isCalcBtnClicked( WeightRepKeyboard.ONES_ID ) );
      assertFalse( WeightRepKeyboard.isCalcBtnClicked( 899 ) );
      // The button found for 900 has an id outside the calculator key range, as does 899.
      assertFalse( WeightRepKeyboard.isCalcBtnClicked( keyboard.getSelectedBtn( 900 ).getId() ) );
      assertTrue( WeightRepKeyboard.isFractionalBtnClicked( WeightRepKeyboard.FRACTIONAL_00_ID ) );
      assertTrue( WeightRepKeyboard.isFractionalBtnClicked( WeightRepKeyboard.FRACTIONAL_75_ID ) );
      // NEXT_CELL_ID is not one of the fraction keys.
      assertFalse( WeightRepKeyboard.isFractionalBtnClicked( WeightRepKeyboard.NEXT_CELL_ID ) );
   }

   @Test
   public void spinnerSelectorWrapsAndSelectsByText()
   {
      TextView label = new TextView( context );
      // With a label and the flags false then true, the layout is vertical: view 72 sits above a
      // row of three children.
      SpinnerSelector compact = new SpinnerSelector( context, 0, 0, 0, 0, 0, 0, 71, 72, 73, false, true, label );
      LinearLayout below = ( LinearLayout ) compact.getLayout();
      assertEquals( LinearLayout.VERTICAL, below.getOrientation() );
      assertEquals( 72, below.getChildAt( 0 ).getId() );
      assertEquals( 3, ( ( LinearLayout ) below.getChildAt( 1 ) ).getChildCount() );

      compact.add( new String[] { "Mon", "Tue", "Wed" } );
      compact.selectItem( 0 );
      // Selection wraps both ways: prev from position 0 goes to "Wed", and next from the last item
      // goes back to 0.
      compact.selectPrev();
      assertEquals( "Wed", compact.getSelectedItem() );
      compact.selectNext();
      assertEquals( 0, compact.getSelectedItemPosition() );
      compact.selectItem( "Tue" );
      assertEquals( 1, compact.getSelectedItemPosition() );
      // loadAdapter replaces the items, so size is now 2 and selectLast picks "Sun".
      compact.loadAdapter( new ArrayList<String>( Arrays.asList( "Sat", "Sun" ) ) );
      assertEquals( 2, compact.size() );
      compact.selectLast();
      assertEquals( "Sun", compact.getSelectedItem() );

      // With the flags true then false and no label, the parts sit in one horizontal row: view 81,
      // a horizontal scroll view, then view 83.
      SpinnerSelector beside = new SpinnerSelector( context, 0, 0, 0, 0, 0, 0, 81, 82, 83, true, false, null );
      LinearLayout row = ( LinearLayout ) beside.getLayout();
      assertEquals( LinearLayout.HORIZONTAL, row.getOrientation() );
      assertEquals( 81, row.getChildAt( 0 ).getId() );
      assertTrue( row.getChildAt( 1 ) instanceof HorizontalScrollView );
      assertEquals( 83, row.getChildAt( 2 ).getId() );
   }
}
