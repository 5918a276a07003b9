/*
 * Clicks each of ActChoose's buttons 1 to 4 on a single launcher instance and takes each started
 * intent in turn. For every click it checks that ActRoot.option is set to the button id, that the
 * intent names ActMain (ids 1 to 3) or ActCalc (id 4), and that the request code is 229 or 222. It
 * then starts the named screen with that very intent and checks its heading in view 5533, or for
 * the calculator its item count.
 */
package com.dorvaren.umdfoodcoop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The launcher's four buttons open ActMain in modes 1 to 3 and the calculator. */
@RunWith(RobolectricTestRunner.class)
public class ActChooseTest
{
   @Test
   public void eachChoiceOpensItsScreenWithTheGivenIntent()
   {
      ActChoose choose = Robolectric.buildActivity( ActChoose.class ).setup().get();
      String[] titles = { "Volunteer Time", "Food Credit", "Volunteer Time/Food Credit" };

      for ( int id = 1; id <= 4; id++ )
      {
         choose.findViewById( id ).performClick();
         // Each call consumes one started intent, so one launcher serves all four clicks without
         // earlier intents being picked up again.
         ShadowActivity.IntentForResult started = shadowOf( choose ).getNextStartedActivityForResult();
         Intent intent = started.intent;
         assertEquals( id, ActRoot.option );
         Class<? extends Activity> screen = ( id == 4 ) ? ActCalc.class : ActMain.class;
         assertEquals( screen.getName(), intent.getComponent().getClassName() );
         assertEquals( ( id == 4 ) ? 222 : 229, started.requestCode );

         Activity opened = Robolectric.buildActivity( screen, intent ).setup().get();
         assertSame( intent, opened.getIntent() );
         // Modes 1 to 3 index the titles array from 0, so mode 2 expects "Food Credit".
         if ( id < 4 )
            assertEquals( titles[ id - 1 ], ( ( TextView ) opened.findViewById( 5533 ) ).getText() );
         else
            assertTrue( ( ( TextView ) opened.findViewById( 13 ) ).getText().toString().endsWith( " Items " ) );
      }
   }
}
