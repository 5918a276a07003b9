package com.dorvaren.yonkinlib;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.Locale;

/**
 * A UI widget supporting inputting a representative value
 */
public class WeightRepKeyboard {

   /** Constant for Hundreds digit button ID; the digit-row ids stay above the grid's 1-900 */
   public static final int HUNDREDS_ID     = 1020;

   /** Constant for Tens digit button ID */
   public static final int TENS_ID         = HUNDREDS_ID - 10;

   /** Constant for Ones digit button ID */
   public static final int ONES_ID         = TENS_ID - 10;

   /** Constant for prevent leading zero digit button ID */
   public static final int HUN_ZERO        = 1234;

   /** Constant for prevent leading zero digit button ID */
   public static final int TEN_ZERO        = HUN_ZERO + 1;

   /** Constant for prevent leading zero digit button ID */
   public static final int ONE_ZERO        = HUN_ZERO + 2;

   /** Constant for '0' digit button ID */
   public static final int DIGIT_0_ID      = 0;

   /** Constant for '1' digit button ID */
   public static final int DIGIT_1_ID      = DIGIT_0_ID + 1;

   /** Constant for '2' digit button ID */
   public static final int DIGIT_2_ID      = DIGIT_0_ID + 2;

   /** Constant for '.00' digit button ID */
   public static final int FRACTIONAL_00_ID = ONES_ID + 40;
   
   /** Constant for '.25' digit button ID */
   public static final int FRACTIONAL_25_ID = ONES_ID + 50;

   /** Constant for '.50' digit button ID */
   public static final int FRACTIONAL_50_ID = ONES_ID + 60;

   /** Constant for '.75' digit button ID */
   public static final int FRACTIONAL_75_ID = ONES_ID + 70;

   /** Constant for walking right in the widget button ID */
   public static final int NEXT_CELL_ID = ONES_ID + 80;

   /** Constant for Undo cell value */
   public static final int UNDO_CELL_ID = ONES_ID + 90;

   /** Constant for clearing the input buffer */
   public static final int CLEAR_ID = ONES_ID + 85;

   // Tables of digit and calculator buttons ...
   private Button hun_BTN[],
                  ten_BTN[],
                  one_BTN[];

   private TableLayout tbl;      // the calculator buttons
   private LinearLayout layout3 = null,  // a button bar
                        main_LYT = null; // the main layout

   private Context       context = null;
   private boolean       extras,        // has all buttons or just digit buttons?
                         showFractions = true;
   /**
    * Default used by the three-argument constructor.
    */
   private int           maxHundreds = 800;

   private UI            ui = null;

   /** Buffer used to manage the bits and pieces of a representative string */
   private final StringBuilder buffer = new StringBuilder();

   /** Common identifier used for all Weight Rep Keyboards. */
   private static final int ID = 39877755;

   /** The name of this class used for logging and messaging purposes */
   private static final String nm = "WeightRepKeyboard";

   /** Used to see if verbose logging is on or not */
   private static final boolean dbg = false;

   // Used to keep us sane when managing multiple buffers
   private static final String[] digits = {"0","1","2","3","4","5","6","7","8","9"};


   /**
    * Leaves maxHundreds at its default of 800.
    */
   public WeightRepKeyboard(Context context, boolean extras, boolean showFractions) {
      this.context = context;
      this.extras = extras;
      this.showFractions = showFractions;
      ui = new UI(this.context);
   }


   public WeightRepKeyboard(Context context, boolean extras, boolean showFractions, int maxHundreds) {
      this.context = context;
      this.extras = extras;
      this.showFractions = showFractions;
      this.maxHundreds = maxHundreds;
      ui = new UI(this.context);
   }


   /**
    * Null until build() has run buildKeys().
    */
   public TableLayout getTable() { return tbl; }


   /**
    * Applies a digit or fraction button click to the current value.
    * 
    * @param   s        Current buffer
    * @param   clkID    Widget ID tied to a digit button
    * 
    * @return  updated string
    */
   public String update2(String s, int clkID) {
      // The brackets make the dot literal. "12." splits to ["12"], while "" and ".5" both give an
      // empty first part.
      String[] holder2 = s.split("[.]");
      
      String tmpS = "";
      if (clkID >= FRACTIONAL_00_ID && clkID <= FRACTIONAL_75_ID) {
         // Only the whole part is kept, so a fraction replaces any earlier one rather than adding
         // to it. For example, "7.75" with .25 gives 7.25.
         float curr = holder2[0].length() > 0 ? Integer.parseInt(holder2[0]) : 0;
         switch (clkID) {
            case FRACTIONAL_00_ID : curr += 0f; break;
            case FRACTIONAL_25_ID : curr += 0.25f; break;
            case FRACTIONAL_50_ID : curr += 0.50f; break;
            case FRACTIONAL_75_ID : curr += 0.75f; break;
         }
         // Always two decimals and a dot, whatever the locale: 12 plus .5 becomes "12.50".
         tmpS = String.format(Locale.US, "%.2f", curr);
      } else {
         // left-pad the buffer with zeros
         buffer.replace(0, 16, "0000000000000000");

         // The incoming string must be at most 16 characters, or the start index goes negative and
         // replace throws.
         if (s.length() > 0)
            buffer.replace(16 - s.length(), 16, s);   // fill the buffer with the right-most digits

         int i = 0,
             DECIMAL = buffer.indexOf(".");            // see if the user has entered a decimal point yet
         if (DECIMAL == -1)                  // nope, they haven't, so set it to last char in the buffer
            DECIMAL = 16;

         // Ranges are tested from highest to lowest because tens (1010-1019) sit directly below
         // hundreds (1020-1029). Only the digit-row ids from build() are valid here. For example,
         // 1023 on "12.50" puts "3" at DECIMAL-3, giving "312.50".
         if (clkID >= HUNDREDS_ID)
            buffer.replace(DECIMAL - 3, DECIMAL - 2, digits[clkID - HUNDREDS_ID]);
         else if (clkID >= TENS_ID)
            buffer.replace(DECIMAL - 2, DECIMAL - 1, digits[clkID - TENS_ID]);
         else
            buffer.replace(DECIMAL - 1, DECIMAL, digits[clkID - ONES_ID]);

         // blank out the leading zeros so they are trimmed away
         while (i < buffer.length() && buffer.charAt(i) == '0')
            buffer.setCharAt(i++, ' ');

         // An all-zero buffer trims to "". A value under one also loses its leading zero: "0.50"
         // comes back as ".50".
         tmpS = buffer.toString().trim();
      }
      
      return tmpS;
   }


   /**
    * Builds a header row, three rows of nine buttons grouped hundreds|tens|ones, and a zero row.
    */
   private final TableLayout buildKeys() {
      tbl = new TableLayout(context);
      tbl.setStretchAllColumns(true);
      tbl.setHorizontalFadingEdgeEnabled(true);
      tbl.setHorizontalScrollBarEnabled(true);

      hun_BTN = new Button[10];
      ten_BTN = new Button[10];
      one_BTN = new Button[10];

      int i = 0;
      TableRow tbrow = new TableRow(context);
      tbl.addView(tbrow);

      TableRow.LayoutParams prm = new TableRow.LayoutParams();
      // Each label spans the three buttons of its group. The same params are reused for all three
      // labels.
      prm.span = 3;
      // idx runs 1..9 down the grid, and each row shows the same three digits in every group.
      int multipler = 100, idx = 1;

      while (multipler >= 1) {
         TextView tv = new TextView(context);
         tv.setGravity(Gravity.CENTER_HORIZONTAL);
         tv.setText(new StringBuilder().append("x ").append(multipler).toString());

         if (multipler == 100) tv.setBackgroundResource(R.drawable.blulblen);
         else if (multipler == 10) tv.setBackgroundResource(R.drawable.grnlblen);
         else tv.setBackgroundResource(R.drawable.maglblen);

         tbrow.addView(tv, prm);
         multipler /= 10;
      }

      for (int x = 0; x < 3; x++) {
         tbrow = new TableRow(context);
         tbl.addView(tbrow);
         for (i = 0; i < 3; i++, idx++) {
            // Grid ids are digit*100, digit*10 and digit: hundreds 100-900, tens 10-90, ones 1-9.
            hun_BTN[idx - 1] = ui.createButton(new StringBuilder().append(idx).toString(), idx * 100);
            tbrow.addView(hun_BTN[idx - 1]);
            hun_BTN[idx - 1].setBackgroundResource(R.drawable.blusl);
         }
         // Rewind so the tens group repeats this row's digits.
         idx -= 3;

         for (i = 0; i < 3; i++, idx++) {
            ten_BTN[idx - 1] = ui.createButton(new StringBuilder().append(idx).toString(), idx * 10);
            tbrow.addView(ten_BTN[idx - 1]);
            ten_BTN[idx - 1].setBackgroundResource(R.drawable.grnsl);
         }
         idx -= 3;

         for (i = 0; i < 3; i++, idx++) {
            one_BTN[idx - 1] = ui.createButton(new StringBuilder().append(idx).toString(), idx);
            tbrow.addView(one_BTN[idx - 1]);
            one_BTN[idx - 1].setBackgroundResource(R.drawable.magsl);
         }
      }

      tbrow = new TableRow(context);
      tbl.addView(tbrow);

      for (int x = 0; x < 9; x++) {
         // Columns 1, 4 and 7 are the middle of each three-column group.
         if (x == 1 || x == 4 || x == 7) {
            if (x == 1) {
               // Slot 9 of each array, which the grid loop leaves free, holds the zero button.
               hun_BTN[9] = ui.createButton("0", HUN_ZERO);
               tbrow.addView(hun_BTN[9]);
               hun_BTN[9].setBackgroundResource(R.drawable.blusl);
            } else if (x == 4) {
               ten_BTN[9] = ui.createButton("0", TEN_ZERO);
               tbrow.addView(ten_BTN[9]);
               ten_BTN[9].setBackgroundResource(R.drawable.grnsl);
            } else {
               one_BTN[9] = ui.createButton("0", ONE_ZERO);
               tbrow.addView(one_BTN[9]);
               one_BTN[9].setBackgroundResource(R.drawable.magsl);
            }
         } else {
            // invisible placeholder keeping the zero buttons aligned under their columns
            Button tmp = ui.createButton("0", 829213 + x);
            tbrow.addView(tmp);
            // INVISIBLE rather than GONE, so the cell keeps its width.
            tmp.setVisibility(View.INVISIBLE);
         }
      }

      return tbl;
   }


   /**
    * 
    * @param assoc_val  digit associated with the action requested
    * @return the matching button, or null if there is none
    */
   public final Button getSelectedBtn(int assoc_val) {
      Button ret_val = null;

      // Values 1-9 map to ones, 10-99 to tens and 100-999 to hundreds, indexed by digit minus one.
      // Of values of 1000 and above, only the three zero ids find a button; the rest, and values
      // below 1, return null.
      if (assoc_val < 1)
         ret_val = null;
      else if (assoc_val < 10)
         ret_val = one_BTN[assoc_val - 1];
      else if (assoc_val < 100)
         ret_val = ten_BTN[(assoc_val / 10) - 1];
      else if (assoc_val < 1000)
         ret_val = hun_BTN[(assoc_val / 100) - 1];
      else
         switch (assoc_val) {
            case HUN_ZERO:
               ret_val = hun_BTN[9];
               break;
            case TEN_ZERO:
               ret_val = ten_BTN[9];
               break;
            case ONE_ZERO:
               ret_val = one_BTN[9];
               break;
         }
      return ret_val;
   }


   /**
    * 
    * @param clkID value associated with the button clicked
    * 
    * @return true if a calc/edit button was clicked ...
    */
   public final static boolean isCalcBtnClicked(int clkID) {
      // True for any id of 1000 or more: the build() digit rows, fraction, Undo, CLR, "=>" and the
      // zero ids 1234-1236; the grid's digits, 1 to 900, are below it.
      return clkID >= ONES_ID;
   }


   public final static boolean isFractionalBtnClicked(int clkID) {
      // Inclusive range 1040-1070 covering the four fraction ids.
      return clkID >= FRACTIONAL_00_ID && clkID <= FRACTIONAL_75_ID;
   }


   /**
    * @return the ID of this keyboard layout
    */
   public int getID() {
      // Every instance returns the same id.
      return WeightRepKeyboard.ID;
   }


   /**
    * Create a virtual representation of a keyboard for inputting a numeric value. 
    * 
    * @return   the layout containing all the buttons
    */
   public View build() {
      int btnId = HUNDREDS_ID;
      LinearLayout.LayoutParams parms2 = null;

      main_LYT = ui.getLinLayout();
      // All keyboards share this id, so two on one screen cannot be told apart by it.
      main_LYT.setId(ID);

      // Row 0 gets ids 1020-1029 labelled 0-900, row 1 gets 1010-1019 labelled 0-90, and row 2
      // gets 1000-1009 labelled 0-9, because btnId++ runs through each block.
      for (int x = 0; x < 3; x++) {
         LinearLayout.LayoutParams parmsl = null;
         LinearLayout lin = new LinearLayout(context);
         lin.setLayoutParams(UI.getLinParms(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
         lin.setId(245 + x);

         parms2 = UI.getLinParms(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
         // Uses integer division. For example, 800 or 850 both give 1/(8+1), about 0.111, for
         // every hundreds button. The other rows use weight 1.
         parmsl = UI.getLinParms(0, ViewGroup.LayoutParams.WRAP_CONTENT, (x == 0)
            ? 1f / (maxHundreds / 100 + 1f)  // only represent the max. weight
            : 1f);

         switch (x) {
            case 0: btnId = HUNDREDS_ID; break;
            case 1: btnId = TENS_ID; break;
            case 2: btnId = ONES_ID; break;
         }

         for (int i = 0; i < 10; i++) {
            Button btn = ui.createButton(new StringBuilder().append((x == 0 ? i * 100
               : x == 1 ? i * 10 : i)).toString(), btnId++);
            lin.addView(btn, parmsl);

            if (x == 0) btn.setBackgroundResource(R.drawable.blusl);
            else if (x == 1) btn.setBackgroundResource(R.drawable.grnsl);
            else btn.setBackgroundResource(R.drawable.magsl);
         }
      }

      main_LYT.addView(buildKeys());

      // The bottom bar is added only when fractions or extras are requested.
      if (showFractions || extras) {
         LinearLayout tmp = ui.getLinLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
         tmp.setId(255);
         tmp.setGravity(Gravity.CENTER_HORIZONTAL);

         parms2 = UI.getLinParms();
         parms2.setMargins(UI.dip[1], 0, UI.dip[1], UI.dip[1]);

         if (showFractions) {
            Button btn = ui.createButton(".00", FRACTIONAL_00_ID);
            tmp.addView(btn, parms2);
            btn.setBackgroundResource(R.drawable.fracsl);

            btn = ui.createButton(".25", FRACTIONAL_25_ID);
            tmp.addView(btn, parms2);
            btn.setBackgroundResource(R.drawable.fracsl);

            btn = ui.createButton(".50", FRACTIONAL_50_ID);
            tmp.addView(btn, parms2);
            btn.setBackgroundResource(R.drawable.fracsl);

            btn = ui.createButton(".75", FRACTIONAL_75_ID);
            tmp.addView(btn, parms2);
            btn.setBackgroundResource(R.drawable.fracsl);
         }

         if (extras) {
            tmp.addView(ui.createButton("Undo", UNDO_CELL_ID), parms2);
            tmp.addView(ui.createButton("CLR", CLEAR_ID), parms2);

            parms2 = UI.getLinParms();
            parms2.setMargins(UI.dip[1], 0, UI.dip[0], UI.dip[1]);
            tmp.addView(ui.createButton("=>", NEXT_CELL_ID), parms2);
         }

         main_LYT.addView(tmp);
      }

      return main_LYT;
   }
}
