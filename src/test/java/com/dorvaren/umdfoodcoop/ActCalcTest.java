/*
 * Drives ActCalc, the price list screen, through its buttons and reads back the item count (view
 * 13), the running total (430), the entry box (100) and the list rows. Each test first reaches the
 * calculator the way a user does: it clicks ActChoose's button 4 and starts ActCalc with the
 * intent that click sent. Because the list is shared, setup empties it with 555 before anything is
 * asserted. The typing and pressing helpers come from ActMainTest, so they click views and then
 * run the main looper.
 */
package com.dorvaren.umdfoodcoop;

import static com.dorvaren.umdfoodcoop.ActMainTest.press;
import static com.dorvaren.umdfoodcoop.ActMainTest.text;
import static com.dorvaren.umdfoodcoop.ActMainTest.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The price calculator, as ActChoose's Calculator button opens it. */
@RunWith(RobolectricTestRunner.class)
public class ActCalcTest
{
   private ActCalc calc;
   private ListView list;

   @Before
   public void openCalculator()
   {
      ActChoose choose = Robolectric.buildActivity( ActChoose.class ).setup().get();
      // Taking the intent from the click, rather than building one, means ActCalc sees exactly
      // what ActChoose puts in it.
      choose.findViewById( 4 ).performClick();
      Intent intent = shadowOf( choose ).getNextStartedActivity();
      calc = Robolectric.buildActivity( ActCalc.class, intent ).setup().get();
      list = ( ListView ) calc.findViewById( 7777 );
      press( calc, 555 ); // the price list is shared: start from none
   }

   /**
    * Types the price on the keypad and presses 220, the add button, so the entry box is cleared on
    * success or a toast is raised.
    */
   private void add( String price )
   {
      type( calc, price );
      press( calc, 220 );
   }

   @Test
   public void pricesAreAddedModifiedDeletedAndCleared()
   {
      add( "1.50" );
      add( "2.25" );
      assertEquals( "2 Items ", text( calc, 13 ) );
      // 1.50 + 2.25 = 3.75; totals and rows carry a leading "$ " and a trailing space.
      assertEquals( "$ 3.75 ", text( calc, 430 ) );
      assertEquals( "", text( calc, 100 ) );
      assertEquals( "$ 2.25 ", list.getItemAtPosition( 1 ) );

      // Clicking row 0 selects it and loads its price, unformatted, into the entry box.
      shadowOf( list ).performItemClick( 0 );
      assertEquals( "1.50", text( calc, 100 ) );
      // 7000 clears the loaded "1.50", so the keypad then enters just "4" rather than adding to
      // it.
      press( calc, 7000 );
      type( calc, "4" );
      press( calc, 320 ); // Modify
      assertEquals( "$ 4.00 ", list.getItemAtPosition( 0 ) );
      // Row 0 is now 4.00, and 4.00 + 2.25 gives the new total of 6.25.
      assertEquals( "$ 6.25 ", text( calc, 430 ) );

      press( calc, 420 ); // Delete takes the selected row
      assertEquals( "1 Items ", text( calc, 13 ) );
      // Row 0 was still selected after Modify, so Delete removes it and 2.25 moves up to position
      // 0.
      assertEquals( "$ 2.25 ", list.getItemAtPosition( 0 ) );

      press( calc, 555 );
      assertEquals( "0 Items ", text( calc, 13 ) );
      assertEquals( "$ 0.00 ", text( calc, 430 ) );
   }

   @Test
   public void refusesZeroPricesAndEditsOfAnEmptyList()
   {
      press( calc, 220 );
      assertEquals( "Set Price Before Adding", ShadowToast.getTextOfLatestToast() );
      // "0.0" is treated like an empty entry and gets the same toast, so a zero price is never
      // added.
      add( "0.0" );
      assertEquals( "Set Price Before Adding", ShadowToast.getTextOfLatestToast() );
      press( calc, 420 );
      assertEquals( "No Prices to delete.", ShadowToast.getTextOfLatestToast() );
      press( calc, 320 );
      assertEquals( "No Price to Modify.", ShadowToast.getTextOfLatestToast() );
      assertEquals( "0 Items ", text( calc, 13 ) );
   }
}
