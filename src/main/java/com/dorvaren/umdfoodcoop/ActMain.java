package com.dorvaren.umdfoodcoop;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dorvaren.yonkinlib.CalUtil;
import com.dorvaren.yonkinlib.UI;

/**
 *      Builds a phone interface to process volunteer time and food credit.
 *      
 *      Key points that a user should be able to see:
 *      
 *      1) How much they're worth
 *      2) Their hourly volunteer wage
 *      3) Their current balance
 *      4) Any warnings, when time values don't pair up
 *      
 *      ActRoot serves as the superclass, implementing the shared keypad and number entry methods.
 */
public class ActMain extends ActRoot implements AdapterView.OnItemSelectedListener, View.OnClickListener,
                                                View.OnFocusChangeListener
{
   private final boolean dbg = false;
   public static final String nm = "ActMain";

   //*** Most views are dynamic, but we define some ID's for easy access
   private static final int HOURLY_WAGE_ID = 82765;
   /**
    * ARR_HOUR_ID through DEP_MIN_ID must stay consecutive. buildTimeSelector assigns ids as 800 +
    * row*2 + column, so In hour/minute get 800/801 and Out hour/minute get 802/803.
    */
   private static final int ARR_HOUR_ID = 800;
   private static final int ARR_MIN_ID = 801;
   private static final int DEP_HOUR_ID = 802;
   private static final int DEP_MIN_ID = 803;
   /**
    * The Now buttons get NOW_ARR_ID + row, so the In and Out ids must stay adjacent.
    */
   private static final int NOW_ARR_ID = 805;
   private static final int NOW_DEP_ID = 806;
   private static final int SPENT_ID = 880;
   private static final int CALCULATE_ID = 16000;

   //*** These are the dynamic views
   private EditText numberTXT[];
   private TextView ampm_LBL[];
   private Spinner arrive[];
   private Spinner depart[];
   private TableLayout time_TBL;
   private TableLayout resultsTBL;
   private TableRow resultsRow;
   
   //*** These are the default values
   private float hourlyWage;
   private float payEarned;
   private int hourArr;
   private int hourDep;
   private int minArr;
   private int minDep;
   
   //*** Method: CONSTRUCTOR
   public ActMain()
   {
      // Index 0 is the previous balance box and index 1 the spent box. Index 1 stays null in
      // OPT_TIME mode, where only one box is built.
      numberTXT = new EditText[2];
      ampm_LBL = new TextView[2];

      //*** Create the Spinner arrays
      arrive = new Spinner[3];
      depart = new Spinner[3];

      //*** Initialize values
      hourlyWage = 7.00f;
      // Hours are kept as 24-hour values from 7 to 21, and minutes as multiples of 5 taken from
      // the spinner positions.
      payEarned = 0.0f;
      hourArr = 7;
      hourDep = 12;
      minArr = 0;
      minDep = 0;
   }

   //*** Method: onCreate()
   @Override
   protected void onCreate( Bundle savedInstanceState )
   {
      super.onCreate( savedInstanceState );
      // build() creates numberTXT, resultsRow and the spinners, so it must run before any listener
      // or calculate() can read them.
      setContentView( build() ); // Build the entire layout
   return;
   }

   //*** Method: onCreateOptionsMenu
   @Override
   public boolean onCreateOptionsMenu( Menu menu )
   {
      getMenuInflater().inflate( R.menu.act_main, menu );
      return true;
   }

   //*** Method: onOptionsItemSelected
   @Override
   public boolean onOptionsItemSelected( MenuItem item )
   {
      int id = item.getItemId();

      if ( id == R.id.action_settings ) return true;

      return super.onOptionsItemSelected( item );
   }

   //*** Method: build
   private final View build()
   {
      //*** Create everything
         ui = new UI( this );
            //*** Option will indicate whether this is just for hours volunteered,
         //***     or for handling the foodstamp conversion as well
         if ( ui.landscape )
         {
            ui.initLayout( LinearLayout.LayoutParams.WRAP_CONTENT, 
                           LinearLayout.LayoutParams.WRAP_CONTENT, .5f, 
                           LinearLayout.LayoutParams.WRAP_CONTENT, 
                           LinearLayout.LayoutParams.WRAP_CONTENT, .5f );
         }
         else
         {
            ui.initLayout( LinearLayout.LayoutParams.WRAP_CONTENT, 
                           LinearLayout.LayoutParams.WRAP_CONTENT,
                           LinearLayout.LayoutParams.WRAP_CONTENT,
                           LinearLayout.LayoutParams.WRAP_CONTENT );
         }
         
         //*** Add the title to indicate the activity option
         switch ( option )
         {
            case OPT_TIME: 
            { 
               TextView lbl = ui.createLbl( "Volunteer Time", 5533 );
               ui.layout1.addView( lbl, UI.fillWrap ); 
               lbl.setGravity( Gravity.CENTER );
               break; 
            }
            case OPT_SPEND: 
            { 
               TextView lbl = ui.createLbl( "Food Credit", 5533 );
               ui.layout1.addView( lbl, UI.fillWrap );
               lbl.setGravity( Gravity.CENTER );
               break; 
            }
            case OPT_BOTH: 
            { 
               TextView lbl = ui.createLbl( "Volunteer Time/Food Credit", 5533 );
               ui.layout1.addView( lbl, UI.fillWrap );
               lbl.setGravity( Gravity.CENTER );
               break;
            } 
         }                  
         // OPT_SPEND gets no time selector, so time_TBL, arrive and depart stay null in that mode.
         // The time methods are reached only through those views or after an OPT_SPEND early
         // return.
         ui.layout1.addView( buildEntryFields() );
         if ( option != OPT_SPEND ) ui.layout1.addView( buildTimeSelector() );
         
         //*** Add the results
         if ( option == OPT_BOTH )
         {
            ui.layout2.addView( buildOutputs() );
         }
         else
         {
            ui.layout2.addView( buildOutputs() );
         }
         LinearLayout.LayoutParams linParms = UI.getDefLinParms();
         linParms.topMargin = UI.dip[4];
         // The keypad goes below the outputs in the second layout.
         ui.layout2.addView( buildKeyPad( ui ), linParms );
         return ui.orientation_LYT;
   }

   //*** Method: buildEntryFields
   private final View buildEntryFields()
   {
      //*** Create parms and increment the row ID
      TableLayout.LayoutParams rowParms;
      TableRow.LayoutParams parms;

      //*** Variables
      int index = 0;
      TextView lbl;

      //*** Hourly wage row first
      TableLayout tbl = new TableLayout( this );
         tbl.setId( 8765 );
         tbl.setStretchAllColumns( true );

      //*** Create a row
      TableRow trow = new TableRow( this );
         tbl.addView( trow ); // Add the row to the table

      //*** Create the Spinner
      Spinner spinner = new Spinner( this );
         spinner.setId( HOURLY_WAGE_ID );
         ui.setBG( spinner, getResources().getColor( R.color.tblbg ) );

      //*** Add the adapter with the wages to select
      ArrayAdapter<String> adapter =
         new ArrayAdapter<String>( this, android.R.layout.simple_spinner_item );
         // The adapter is filled in hourlyWages order, so the selected position indexes
         // hourlyWages directly in onItemSelected.
         for ( index = 0; index < hourlyWages.length; index++ )
         {
            adapter.add( "$ " + formatMoney( hourlyWages[ index ] ) + "/Hour" );
         }
         spinner.setAdapter( adapter ); // Now he has a friend
         // Index 6 of hourlyWages is 7.00, which matches the starting hourlyWage set in the
         // constructor.
         spinner.setSelection( CURRENT_VOL_WAGE_INDEX ); // Set the default value
         spinner.setOnItemSelectedListener( this );

      //*** Parms for adding the row
      rowParms = new TableLayout.LayoutParams();
         rowParms.bottomMargin = UI.dip[ 4 ];

      //*** Create a parm that will span columns
      parms = new TableRow.LayoutParams();
         // A span of 3 lets the wage spinner cover the label, box and button columns below it.
         parms.span = 3;

      //*** Add it to the row
      trow.addView( spinner, parms );

      //*** Create a parm that will fill vertical spacing
      parms = new TableRow.LayoutParams();
         parms.height = TableRow.LayoutParams.MATCH_PARENT;

      //*** Previous/Spent entry
      for ( index = 0; index < ( ( option == OPT_TIME ) ? 1 :  2 ); index++ )
      {
         // OPT_TIME builds one row (balance only); the other options build two (balance and
         // Spent).
         trow = new TableRow( this );
            tbl.addView( trow, rowParms );

         switch ( index )
         {
            case 0: 
            { 
               lbl = new TextView( this );
                  lbl.setText( "Previous Balance" );
                  lbl.setGravity( Gravity.CENTER );
                  lbl.setId( index + 100 );
               trow.addView( lbl, parms );
               break; 
            }
            default: 
            { 
               // The Spent button opens the calculator activity through SPENT_ID in onClick.
               trow.addView( ui.createButton( "Spent", SPENT_ID ), parms ); 
               break; 
            }
         }

      //*** Create the text box
      numberTXT[ index ] = new EditText( this );
         numberTXT[ index ].setHint( "$      " );
         numberTXT[ index ].setHintTextColor( 0xff444444 );
         // focusedCell starts on the balance box, so the keypad has a target before any focus
         // event fires.
         if ( index == 0 ) focusedCell = numberTXT[ index ];
         numberTXT[ index ].setGravity( Gravity.RIGHT | Gravity.CENTER_VERTICAL );
         numberTXT[ index ].setLines( 1 );
         numberTXT[ index ].setId( index + 300 );
         numberTXT[ index ].setMinEms( 3 );
         numberTXT[ index ].setKeyListener( null ); // Entry is done with the keypad
         numberTXT[ index ].setOnFocusChangeListener( this );

      //*** Add to the row
      trow.addView( numberTXT[ index ], parms );

      //*** Create update button
      if ( index == ( ( option == OPT_TIME ) ? 0 : 1 ) )
      {
         // The Update button goes only on the last entry row: row 0 in OPT_TIME, row 1 otherwise.
         trow.addView( ui.createButton( "Update", CALCULATE_ID ) );
      }
      }

   return tbl;
   }

   //*** Method: buildTimeSelector()
   private View buildTimeSelector()
   {
      TableRow.LayoutParams parms;

      //*** Create the table
      time_TBL = new TableLayout( this );
         time_TBL.setId( 99999 );
         time_TBL.setStretchAllColumns( true );

      //*** Create a parm that will fill vertical spacing
      parms = new TableRow.LayoutParams();
         parms.height = TableRow.LayoutParams.MATCH_PARENT;

      //*** Create Rows
      for ( int row = 0; row < 2; row++ )
      {
         TableRow trow = new TableRow( this );
            time_TBL.addView( trow );

         //*** Add the row labels
         TextView lbl = new TextView( this );
            // Row 0 is In and row 1 is Out. setWarning colours child 0 of each row, so this label
            // must stay the first child.
            lbl.setText( ( row == 0 ) ? "In" : "Out" );
            lbl.setGravity( Gravity.LEFT | Gravity.CENTER_VERTICAL );
            trow.addView( lbl, parms );

         //*** Create the spinners
         for ( int tsl = 0; tsl < 2; tsl++ )
         {
            Spinner spinner = new Spinner( this );
               // For example, row 1 with column 0 gives 802, which is DEP_HOUR_ID.
               spinner.setId( ( row * 2 ) + ARR_HOUR_ID + tsl );
               if ( row == 0 ) arrive[ tsl ] = spinner;
               else depart[ tsl ] = spinner;
               ui.setBG( spinner, getResources().getColor( R.color.tblbg ) );

            //*** Add the adapter with the hours to select
            ArrayAdapter<String> adapter = null;
            switch ( tsl )
            {
               // These are 15 hour entries from 7 AM to 9 PM. Position p stands for hour p + 7 in
               // 24-hour form, so position 14 is 21.
               case 0: { adapter = new ArrayAdapter<String>( this, 
                          android.R.layout.simple_spinner_item, 
                          new String[] { "7", "8", "9", "10", "11", "12", 
                                         "1", "2", "3", "4", "5", "6", "7", "8", "9" } );
                          break; }
               // These are 12 minute entries in steps of 5. Position p stands for p * 5 minutes.
               case 1: { adapter = new ArrayAdapter<String>( this, 
                          android.R.layout.simple_spinner_item, 
                          new String[] { "00", "05", "10", "15", "20", "25", "30", 
                                         "35", "40", "45", "50", "55" } );
                          break; }
            }
            spinner.setAdapter( adapter ); // Add to array

            //*** Add the spinner to the row
            trow.addView( spinner );
         }

         //*** Create the AM/PM label. 
         ampm_LBL[ row ] = new TextView( this );
            ampm_LBL[ row ].setMinEms( 2 );
            ampm_LBL[ row ].setText( ( row == 0 ) ? "AM" : "PM" );
            ampm_LBL[ row ].setGravity( Gravity.CENTER );

         //*** Add the label
         trow.addView( ampm_LBL[ row ], parms );

         //*** Add the NOW button
         trow.addView( ui.createButton( "Now", NOW_ARR_ID + row ), parms );

      }
      // Index 11 of the hour list is the afternoon "6", hour 18.
      depart[ 0 ].setSelection( 11 );

      //*** Set the listeners last so that the initialization calls don't fire
      for ( int index = 0; index < 2; index++ )
      {
         arrive[ index ].setOnItemSelectedListener( this );
         depart[ index ].setOnItemSelectedListener( this );
      }

   return time_TBL;
   }

   //*** Method: buildOutputs
   private final View buildOutputs()
   {
      resultsTBL = new TableLayout( this );
         resultsTBL.setStretchAllColumns( true );
         resultsTBL.setId( 999876 );
         resultsTBL.setScrollContainer( true );
         resultsTBL.setHorizontalFadingEdgeEnabled( true );
         resultsTBL.setHorizontalScrollBarEnabled( true );
         resultsTBL.setScrollbarFadingEnabled( true );

      //*** Create scroll view container
      ScrollView sv = new ScrollView( this );
         sv.setHorizontalFadingEdgeEnabled( true );
         sv.setHorizontalScrollBarEnabled( true );
         sv.setScrollContainer( true );
         sv.setFillViewport( true );
      
      //*** Create a horizontal scroll view 
      HorizontalScrollView hv = new HorizontalScrollView( this );
         hv.setFillViewport( true );
         hv.setScrollContainer( true );
         hv.setHorizontalScrollBarEnabled( true );
         hv.setHorizontalFadingEdgeEnabled( true );
         
         //*** Put the results into the scroll view container
         hv.addView( resultsTBL );
         hv.setId( 987654 );

      //*** Add values with labels
      String outputLabel[] = { "H:M", "Earn", "Spent", "Diff", "Balance" };
      int row, col;

         TableRow trow = new TableRow( this );

      for ( row = 0; row < 2; row++ )
      {
         trow = new TableRow( this );
            resultsTBL.addView( trow );
         // Row 0 holds the headers and row 1 holds blank value cells. Only the columns for the
         // current option are added, so child indexes shift. OPT_BOTH uses 0-4 as labelled.
         // OPT_SPEND has Spent at 0 and Balance at 1. OPT_TIME has H:M at 0, Earn at 1 and Balance
         // at 2.
         for ( col = 0; col < outputLabel.length; col++ )
         {
            //*** Don't display the hours in the Spending only mode
            if ( option == OPT_BOTH || 
                 ( ( option == OPT_SPEND ) && ( ( col == 2 ) || ( col == 4 ) ) ) ||
                 ( ( option == OPT_TIME ) && ( ( col != 2 ) && ( col != 3 ) ) ) )
            {
               TextView lbl = ui.createLbl( ( row == 0 ? outputLabel[ col ] : " " ), 
                              ( ( row * 2 ) + col ) + 334976 );
               trow.addView( lbl );
               lbl.setSingleLine();
               lbl.setGravity( Gravity.CENTER );
            }
         }
      }
      // After the loop trow is row 1. calculate, setResult and blankResult index its children
      // using the mapping above.
      resultsRow = trow; // Row 2 has the values

   return hv;
   }  

   //*** Method: onItemSelected()
   @Override
   public void onItemSelected( AdapterView<?> parent, View view, int pos,
                               long id )
   {
      // Every selection, including a wage change, ends with calculate(), so the results follow
      // each spinner change.
      switch ( parent.getId() )
      {
         case HOURLY_WAGE_ID:
         {
            hourlyWage = hourlyWages[ pos ];
            break;
         }
         case ARR_HOUR_ID:
         {
            // Position 0 is 7 AM, position 5 is noon (12), and position 14 is 9 PM (21).
            hourArr = pos + 7;
            // Positions 0-4 (7 through 11) are AM. Position 5 onward is PM, noon included.
            ampm_LBL[ 0 ].setText( ( pos < 5 ) ? "AM" : "PM" );
            break;
         }
         case ARR_MIN_ID:
         {
            // For example, position 3 gives 15 minutes.
            minArr = pos * 5;
            break;
         }
         case DEP_HOUR_ID:
         {
            hourDep = pos + 7;
            ampm_LBL[ 1 ].setText( ( pos < 5 ) ? "AM" : "PM" );
            break;
         }
         case DEP_MIN_ID:
         {
            minDep = pos * 5;
            break;
         }
      }
      //*** Calculate again if any changes were made
      calculate();
   return;
   }

   //*** Method: validateTime()
   private final boolean validateTime()
   {
      boolean success = true;
      // OPT_SPEND has no time fields to check.
      if ( option == OPT_SPEND ) return success;

      //*** First, validate that the departure time is after arrival
      if ( ( hourArr > hourDep ) || ( ( hourArr == hourDep ) && ( minArr >= minDep ) ) )
      {
         // Equal times fail too, because departure must be strictly later. For example, 9:30 in
         // and 9:30 out is rejected.
         ui.msg( "Arrival Time must be less than Departure Time" );
         success = false; // Failed validation

         //*** Blank out the time fields
         ( ( TextView ) resultsRow.getChildAt( 0 ) ).setText( "00:00" ); // Blank time

         setWarning( true ); // Set the error background
      }
      else setWarning( false ); // Turn off error

   return success;
   }

   //*** Method: setWarning
   private final void setWarning( boolean error )
   {
      ( ( TextView ) ( ( TableRow ) time_TBL.getChildAt( 0 ) ).getChildAt( 0 ) ).setBackgroundResource(
          error ? R.drawable.exceedlbl : R.drawable.labelstyle );

      ( ( TextView ) ( ( TableRow ) time_TBL.getChildAt( 1 ) ).getChildAt( 0 ) ).setBackgroundResource(
          error ? R.drawable.exceedlbl : R.drawable.labelstyle );
   }

   //*** Method: OnNothingSelected
   @Override
   public void onNothingSelected( AdapterView<?> parent )
   {
      return;
   }
   
   //*** Method: setNow
   private final void setNow( Spinner[] time )
   {
      CalUtil cal = new CalUtil();
      
      //*** Capture the parts we need
      int hr = cal.getHourOfDay();

      //*** Verify the arrival time is in bounds
      if ( ( hr < 7 ) || ( hr > 21 ) )
      {
         // Only hours 7 through 21 fit the 15-entry hour list.
         ui.msg( "Valid hours are from 7 AM - 9 PM" );
         return;
      }

      //*** Set the spinner
      if ( time == arrive )
      {
         // Arrival rounds minutes down. For example, 10:37 selects hour index 3 and minute index 7
         // ("35").
         time[ 0 ].setSelection( hr - 7 ); 
         time[ 1 ].setSelection( cal.getMinutes() / 5 );
      }
      else
      {
         // Departure rounds up. Minutes 56-59 would need index 12, which is past the last minute
         // entry (11), so the time rolls to the next hour at "00".
         if ( cal.getMinutes() > 55 )
         {
            //*** Preemptively verify hour bounds
            if ( hr + 1 - 7 >= time[ 0 ].getCount() )
            {
               // From 21:56 on, the next hour's index would be 15, which is past the end of the
               // hour list.
               ui.msg( "Valid hours are from 7 AM - 9 PM" );
               return;
            }
            time[ 0 ].setSelection( hr + 1 - 7 );
            time[ 1 ].setSelection( 0 );
         }
         else
         {
            time[ 0 ].setSelection( hr - 7 );
            // (m + 4) / 5 rounds up. For example, 37 gives 8 ("40"), while 55 stays at 11.
            time[ 1 ].setSelection( ( cal.getMinutes() + 4 ) / 5 );
         }
      }

      //*** Set the AM/PM label
      ampm_LBL[ ( time == arrive ) ? 0 : 1 ].setText( ( hr > 11 ) ? "PM" : "AM" );
   return;
   }
   
   //*** Method: onClick()
   @Override
   public void onClick( View view )
   {
      int id = view.getId();

      switch ( id )
      {
         case NOW_ARR_ID:
         {
            setNow( arrive );
            break;
         }
         case NOW_DEP_ID:
         {
            setNow( depart );
            break;
         }
         case SPENT_ID:  
         { 
            // Request code 223. The returned total is read in onActivityResult.
            startActivity( ActCalc.class.getName(), 223 );
            break; 
         }
         case PREV_ID:
         case NEXT_ID: 
         { 
            // OPT_TIME has only one entry box, so < and > do nothing there.
            if ( option != OPT_TIME )
            {
               focusedCell = ( focusedCell == numberTXT[ 0 ] ) ? 
                              numberTXT[ 1 ] : numberTXT[ 0 ];
               focusedCell.requestFocus();
            }
            break; 
         }
         case DECIMAL_ID: { processKeyClick( id ); break; }
         case DEL_ID: { processKeyClick( id ); break; }
         case CLEAR_ID: { focusedCell.setText( "" ); break; }
         case CALCULATE_ID: { calculate(); break; }
         // Any other id is treated as a digit key. buildKeyPad gives the digit buttons ids 0-9
         // equal to their digit.
         default: { processKeyClick( id ); break; }
      }

   return;
   }

   //*** Method: calculate()
   private final void calculate()
   {
      // When the time check fails, earnings count as 0, so the balance reflects only credit and
      // spending.
      if ( ! setDuration() ) payEarned = 0.0f;

      // An empty box parses as 0. An unparseable entry shows a message and comes back as -1.
      float credit = parseFloat( "Invalid Previous Balance : ", numberTXT[ 0 ].getText().toString().trim() );

      // The -1 parse-failure flag stops here, before any result cell changes.
      if ( credit < 0.0f ) return;

      float spent;
      // Spent sits at child 0 in OPT_SPEND and at child 2 in OPT_BOTH, and the later results
      // follow it. Example for OPT_BOTH: earned 35.00 and spent 12.50 give Diff 22.50, and with
      // 10.00 previous the Balance is 32.50. Example for OPT_SPEND: 20.00 previous and 5.25 spent
      // give a Balance of 14.75.
      int column = ( option == OPT_SPEND ) ? 0 : 2;  
      int startResult = column + 1;

      if ( option != OPT_TIME )
      {  
         spent = parseFloat( "Invalid Spent amount : ", numberTXT[ 1 ].getText().toString().trim() );
         if ( spent < 0.0f )
         {
            return;
         }
         else setResult( column, spent );
      }
      else
      {
         //*** Time only shows the new balance
         setResult( column, payEarned + credit );
         return;
      }

      //*** Calculate total difference (spent/earned)
      float diff = ( option == OPT_SPEND ) ? credit - spent : payEarned - spent;

      //*** Calculate balance
      float newBalance = ( option == OPT_SPEND ) ? diff : credit + diff; 

      //*** If just is Spending, stay at same cell location
      if ( option != OPT_SPEND ) setResult( startResult++, diff );

      //*** Always show new balance
      setResult( startResult, newBalance );
   }

   //*** Method: setResult()
   private final void setResult( int column, float result )
   {
      // column is a child index of resultsRow, following the per-option mapping set in
      // buildOutputs.
      TextView res = ( TextView ) resultsRow.getChildAt( column );
      res.setText( formatMoney( result ) );

      // A negative value gets the warning background.
      res.setBackgroundResource( ( result < 0.0f ) ? R.drawable.exceedlbl : R.drawable.labelstyle );
   return;
   }

   //*** Method: blankResult()
   private final void blankResult( int column )
   {
      ( ( TextView ) resultsRow.getChildAt( column ) ).setText( "" );

   return;
   }

   //*** Method: onActivityResult()
   @Override
   public final void onActivityResult( int requestCode, int resultCode, Intent data )
   {
      // calcTotal is the static field in ActRoot. It is written into the Spent box for any
      // requestCode or resultCode, and then the results are recalculated.
      numberTXT[ 1 ].setText( String.format( "%.2f ", calcTotal ) );
      calculate();

   }

   //*** Method: setDuration()
   private final boolean setDuration()
   {
      boolean success = true;

      //*** Don't bother just for flagging lack of credit for this week
      if ( option == OPT_SPEND ) return success;

      //*** Verify that both time selectors are valid
      if ( validateTime() )
      {
         // This gives the minutes from arrival to departure. For example, 9:15 in and 11:40 out
         // gives (660-15)-(540-40) = 145, shown as " 2:25".
         int dur = ( ( hourDep * 60 ) - minArr ) - ( ( hourArr * 60 ) - minDep );
         ( ( TextView ) resultsRow.getChildAt( 0 ) ).setText(
            String.format( "%2d:%02d", dur / 60, dur % 60 ) );
         // 145 minutes at 7.00/hour gives 16.92. payEarned is also kept for calculate().
         setResult( 1, payEarned = hourlyWage * ( dur / 60.0f ) );
      }
      else
      {
         blankResult( 0 );
         blankResult( 1 );
         // The Balance column is child 2 in OPT_TIME and child 4 in OPT_BOTH.
         blankResult( ( option == OPT_TIME ) ? 2 : 4 );
         success = false;
      }
   return success;
   }

   //*** Method: onFocusChange()
   @Override
   public void onFocusChange( View view, boolean onFocus )
   {
      // Keeps the keypad's target on the last box that gained focus.
      if ( onFocus ) focusedCell = ( EditText ) view;

   return;
   }
}
