/*
 * Supplies the shared on-screen number keypad and helpers that edit whichever EditText is held in
 * focusedCell, plus money formatting, float parsing and activity launching. A subclass adds the
 * table from buildKeyPad, routes button clicks to processKeyClick, and must set focusedCell before
 * the first key press. Digits are written with a trailing space, so each helper trims the text
 * before editing or parsing it. The static option picks the mode a subclass builds, and the static
 * calcTotal carries a total between activities.
 */
package com.dorvaren.umdfoodcoop;

import android.content.Intent;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.dorvaren.yonkinlib.UI;

/**
 *    This class is used as a superclass for the activities.  It holds the shared 
 *    keypad and the number entry helpers.
 */

public class ActRoot extends ActionBarActivity
{
   private static final boolean dbg = false;
   private static final String nm = "ActRoot";

   //*** Executable options
   protected static final int OPT_TIME = 1;
   protected static final int OPT_SPEND = 2;
   protected static final int OPT_BOTH = 3;
   protected static final int OPT_CALC = 4;   
   /**
    * Static, so every activity shares it; it starts at 0, which matches no OPT_ constant, so
    * ActMain's title switch adds no label until it is set.
    */
   protected static int option = 0;

   //*** This is the last cell where a text value was entered with the Keypad
   protected EditText focusedCell;
   
   //*** Keypad navigation between entry fields
   protected static final int PREV_ID = 3000;
   protected static final int NEXT_ID = 4000;

   //*** Utility
   protected static final int DEL_ID = 5000;
   protected static final int DECIMAL_ID = 6000;
   protected static final int CLEAR_ID = 7000;

   //*** Data
   protected UI ui;
   /**
    * Static so that a launched activity can leave its total here; ActMain copies it into the Spent
    * field in onActivityResult rather than reading intent data.
    */
   protected static float calcTotal = 0.0f;

   //*** Default hourly wages
   protected static final int CURRENT_VOL_WAGE_INDEX = 6;
   protected static float[] hourlyWages = { 1.00f, 2.00f, 3.00f, 4.00f, 5.00f, 6.00f,
                                                      7.00f, 7.50f, 8.00f, 8.50f, 9.00f, 10.00f };

   //*** Method: buildKeyPad()
   protected final View buildKeyPad( UI ui )
   {
      //*** Create everything
         TableLayout tbl = new TableLayout( this );
            tbl.setId( 334455 );
            TableLayout.LayoutParams tblParms = new TableLayout.LayoutParams();
               tblParms.width = TableLayout.LayoutParams.WRAP_CONTENT; 
            tbl.setLayoutParams( tblParms );
            tbl.setStretchAllColumns( true );
            tbl.setShrinkAllColumns( true );
         
         TableRow trow = new TableRow( this );
            TableRow.LayoutParams trowParms = new TableRow.LayoutParams();
               trowParms.width = TableRow.LayoutParams.WRAP_CONTENT; 

      // Ids count up 0-14 as buttons are made, so the first two rows carry ids 0-9 equal to their
      // digit labels, which updateNumber appends directly as the digit.
      int id = 0, columns = 5, rows = 3;
      for ( int row = 0; row < rows; row++ )
      {         
         trow = new TableRow( this );
            tbl.addView( trow, trowParms );
            
            //*** Reflow the keypad
            for ( int col = 0; col < columns; col++ )
            {
               int num = ( row * columns ) + col;
               Button btn = ui.createButton( "" + num, id++ );
                  trow.addView( btn );
                  btn.setGravity( Gravity.CENTER );

               // The last row's ids 10-14 are replaced by control ids, turning those buttons into
               // previous, next, decimal, delete and clear.
               if ( ( row == ( rows - 1 ) ) )
               {
                  switch ( col )
                  {
                     case 0: { btn.setText( " < " ); btn.setId( PREV_ID ); break; }
                     case 1: { btn.setText( " > " ); btn.setId( NEXT_ID ); break; }
                     case 2: { btn.setText( "." ); btn.setId( DECIMAL_ID ); break; }
                     case 3: { btn.setText( "DEL" ); btn.setId( DEL_ID ); break; }
                     case 4: { btn.setText( "CLR" ); btn.setId( CLEAR_ID ); break; }

                  }
               }
            }
      }    

   return tbl;
   }
   
   //*** Method: processKeyClick()
   protected final void processKeyClick( int id )
   {
      //*** Get the desired value
      String number = focusedCell.getText().toString().trim();

      //*** Perform the action
      if ( id == DEL_ID ) deleteNumber( focusedCell, number );
      else
      {
         if ( id == CLEAR_ID ) focusedCell.setText( "" );
         else                  
         if ( id == DECIMAL_ID ) 
         { 
            // Only one decimal point is allowed; a second press is ignored.
            if ( number.contains( "." ) ) { /* Do nothing */ }
            else focusedCell.setText( new StringBuilder( number ).append( "." ).toString() );
         }
         else updateNumber( focusedCell, number, id );
         // Puts the cursor after the last character so the field shows the end of the number.
         focusedCell.setSelection( focusedCell.getText().length() );
      }

   return;
   }

   //*** Method: updateNumber()
   protected final void updateNumber( EditText num_TXT, String number, int num )
   {
      //*** Check for a decimal point
      int decimalPointIndex = number.indexOf( '.' );
      
      if ( decimalPointIndex == -1 )
      {
         // A lone "0" is replaced rather than extended, so pressing 5 on "0" gives "5 " instead of
         // "05 ".
         if ( ( number.length() == 1 ) && ( number.charAt( 0 ) == '0' ) )
         {
            num_TXT.setText( new StringBuilder().append( num ).append( " " ).toString() );
         }
         else num_TXT.setText( new StringBuilder( number ).append( num ).append( " " ).toString() );
      }  
      else
      {
         // Allows at most two digits after the point: for "1.2" the difference is 3-1=2, so 3 is
         // appended to give "1.23"; for "1.23" it is 3, so the key is refused with a message.
         if ( ( number.length() - decimalPointIndex ) < 3 )
         {
            num_TXT.setText( new StringBuilder( number ).append( num ).append( " " ).toString() );
         }
         else ui.msg( "Press CLR or DEL to Change Value" );
      }
   return;
   }

   //*** Method: deleteNumber()
   protected final void deleteNumber( EditText numTXT, String number )
   {
      //*** Get the value
      if ( number.length() > 0 )
      {
         // Drops the last character of the trimmed text, e.g. "12.5" becomes "12."; an empty field
         // is left as is.
         focusedCell.setText( number.substring( 0, number.length()-1 ) );
      }

   return;
   }

   //*** This is just to centralize a single format for this app.
   protected final String formatMoney( float number )
   {
      // Two decimals plus a trailing space, e.g. 7.5f gives "7.50 ".
      return String.format( "%.2f ", number );
   }

   //*** Method: startActivity()
   protected final void startActivity( String className, int result )
   {
      Intent intent = new Intent( Intent.ACTION_VIEW );
         // The target is named by class name, and result is passed as the request code that
         // onActivityResult later receives.
         intent.setClassName( this, className );

      this.startActivityForResult( intent, result );
   return;
   }

   //*** Method: parseFloat()
   protected final float parseFloat( String msg, String value )
   {
      float f = 0.0f;
      // A blank field counts as 0, so an unfilled balance or spent amount does not stop a
      // calculation.
      if ( value.length() == 0 ) return f;

      //*** Try to convert to a float
      try
      {
         f = Float.parseFloat( value );
      }
      catch ( Exception e ) 
      { 
         ui.msg( msg + value );
         // -1 signals failure; ActMain's calculate stops on any negative return.
         f = -1.0f; // Make sure we don't attempt to calculate something nonsensically
      }
   return f;
   }
}
