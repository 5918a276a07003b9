/*
 * Builds and drives a one-rep-max screen: a rep spinner and weight readout, two switchable
 * keypads, and a table of seven estimate formulas scaled from 100% to 10%. Clicks reach
 * processClick, which updates the static weight, redraws the readout and calls calculateOneRepMax.
 * calculateOneRepMax fills each method's percents and hands off to displayOneRepMax, which sorts
 * the methods and rewrites the table rows. init must supply the context and resources, and ui must
 * be set, before build creates tbl and weight_TVW, which every later call writes into.
 * menuItemSelected switches keypads and carries the weight across.
 */
package com.dorvaren.yonkinlib;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.Arrays;

public class OneRepMaxCommon extends W8ActivityRoot
  {
  protected static final String nm="OneRepMaxCommon";
  protected static final int CLEAR_ID=30000;
  protected static final int DELETE_ID=CLEAR_ID+1;
  protected static final int HELP_ID=40000;
  protected static final int METHOD_ID_START=50000;
  protected static final int BRZYCKI_METHOD=0;
  protected static final int EPLEY_METHOD=1;
  protected static final int LANDER_METHOD=2;
  protected static final int LOMBARDI_METHOD=3;
  protected static final int MAYHEW_METHOD=4;
  protected static final int OCONNER_METHOD=5;
  protected static final int WATHAM_METHOD=6;
  protected static final int DIGIT_ID=63440;
  static { OneRepMethod.init(); }
  /**
   * Array order is only the starting order, because displayOneRepMax sorts it in place. An index
   * is a table row position, so the formulas are chosen by methodType instead.
   */
  protected static final OneRepMethod[] methods={new OneRepMethod("Brzycki"),new OneRepMethod("Epley"),
      new OneRepMethod("Lander"),new OneRepMethod("Lombardi"),new OneRepMethod("Mayhew"),
      new OneRepMethod("Oconner"),new OneRepMethod("Watham"),
      };
  /**
   * Static, so the weight and digit slots are shared by every instance. Input on the digit-append
   * keypad caps the weight at three digits.
   */
  protected static int weight=0;
  protected static final int MAX_REP_COUNT=10;
  protected static int repCount=MAX_REP_COUNT;
  // the zero buttons' ids mark an unset hundreds/tens/ones digit
  protected static int hunVal=WeightRepKeyboard.HUN_ZERO;
  protected static int tenVal=WeightRepKeyboard.TEN_ZERO;
  protected static int oneVal=WeightRepKeyboard.ONE_ZERO;
  protected TableLayout tbl;
  protected TextView weight_TVW;
  protected Spinner rep_SPN;
  /**
   * True while the digit-append keypad is showing; processClick uses it to decide how a digit id
   * becomes a weight.
   */
  protected boolean newKeypad=true;
  protected ViewSwitcher viewSwitcher;
  protected WeightRepKeyboard weightRepKeyboard;
  protected  UI ui;
  private Context context;
  private int hdrID;
  private int labelStyle;
  private int stripeStyle;
  private int spinnerBG;
  private int helpStyle;
  protected  boolean dbg=false;
  /**
   * Stores the context and background resources used by the build methods. It does not set ui,
   * which must be assigned before build runs.
   */
  public  void init(Context context_ARG,int hdrID_ARG,int labelStyle_ARG,
      int stripeStyle_ARG,int spinnerBG_ARG,int helpStyle_ARG)
    {
    context=context_ARG;
    hdrID=hdrID_ARG;
    labelStyle=labelStyle_ARG;
    stripeStyle=stripeStyle_ARG;
    spinnerBG=spinnerBG_ARG;
    helpStyle=helpStyle_ARG;
    }
  /**
   * Needs buildTbl to have run. Example with weight 100 and 10 reps: Epley gives 100*10/30+100 =
   * 133.3, Brzycki 100*36/27 = 133.3, and Oconner 100*1.25 = 125.
   */
  protected final void calculateOneRepMax()
    {
    if(dbg)Log.d(nm,"calculateOneRepMax "+repCount+" "+weight);
    // Every methodType from 0 to 6 has a case, so max is reassigned for each method before it is
    // used.
    float max=0;
    for(int x=0;x<methods.length;++x)
      {
      OneRepMethod meth=methods[x];
      switch(meth.methodType)
        {
        case BRZYCKI_METHOD:
          max=(float)(weight*(36/(37.0-repCount)));
          break;
        case EPLEY_METHOD:
          max=(float)((double)weight*repCount/30.0+weight);
          break;
        case LANDER_METHOD:
          max=(float)((100.0*weight)/(101.3-2.67123*repCount));
          break;
        case LOMBARDI_METHOD:
          max=(float)(weight*Math.pow(repCount,.1));
          break;
        case MAYHEW_METHOD:
          max=(float)((100.0*weight)/(52.2+41.9*Math.exp(-.055*repCount)));
          break;
        case OCONNER_METHOD:
          max=(float)(weight*(1+(.025)*repCount));
          break;
        case WATHAM_METHOD:
          max=(float)((100.0*weight)/(48.8+53.8*Math.pow(Math.E,-.075*repCount)));
          break;
        }
      // fill 100% down to 10% in steps of 10%
      float percent=1;
      for(int y=1;y<=10;++y)
        {
        float pct=max*percent;
        // Only the first ten of the eleven percents slots are filled. With max 133.3, the first
        // three values are 133, 120 and 107.
        int onerm=Math.round(pct);
        meth.percents[y-1]=onerm;
        percent-=.1;
        }
      }
    displayOneRepMax();
    }
  /**
   * Writes methods[x] into row x+1, because row 0 is the header. Names are rewritten along with
   * the values, so a row's label matches its numbers, and processClick's
   * methods[id-METHOD_ID_START] names the method shown in the clicked row.
   */
  protected final void displayOneRepMax()
    {
    // Sorts by the 100% value, lowest first. Arrays.sort on objects is stable, so ties keep their
    // previous order.
    Arrays.sort(methods);
    for(int x=0;x<methods.length;++x)
      {
      OneRepMethod meth=methods[x];
      TableRow tblrow=(TableRow)tbl.getChildAt(x+1);
      TextView tv=(TextView)tblrow.getChildAt(0);
      tv.setText(meth.name);
      for (int y=1; y<11;++y)
        {
        TextView percentVW=(TextView)tblrow.getChildAt(y);
        // Cell y holds the (110-10y)% value, so cell 1 is 100% and cell 10 is 10%.
        percentVW.setText(String.format("%3d",meth.percents[y-1]));
        }
		}
    }
  protected final void setDisplayWeight()
    {
    // The word Weight plus the newline make up seven characters, which getDisplayedWeight cuts off
    // before trimming.
    weight_TVW.setText(weight==0?"Weight\n  0 ":"Weight\n  "+weight);
    }
  protected final String getDisplayedWeight()
    {
    // Returns only the digits, such as "0" or "125". processClick uses the length to cap input at
    // three digits.
    return weight_TVW.getText().toString().substring(7).trim();
    }
  /**
   * Rows hold a name cell followed by ten value cells, and displayOneRepMax finds the cells by
   * these child positions.
   */
  protected View buildTbl()
    {
    HorizontalScrollView hs=new HorizontalScrollView(context);
    tbl=new TableLayout(context);
    tbl.setHorizontalFadingEdgeEnabled(true);
    tbl.setHorizontalScrollBarEnabled(true);
    hs.addView(tbl);
		TableRow tbrow=new TableRow(context);
		tbl.addView(tbrow);
		TextView tv=new TextView(context);
		tv.setBackgroundResource(hdrID);
		tv.setText("Method");
		tbrow.addView(tv);
		for(int x=0;x<MAX_REP_COUNT;++x)
			{
			TextView tv1=new TextView(context);
		  tv1.setText((100-(x*10))+"%");
		  tv1.setBackgroundResource(hdrID);
		  tbrow.addView(tv1);
			}
    TableRow.LayoutParams parms=new TableRow.LayoutParams();
    parms.setMargins(0,UI.dip[1],UI.dip[1],0);
		for(int x=0;x<methods.length;++x)
			{
			tbrow=new TableRow(context);
			tbl.addView(tbrow);
      // The context must implement View.OnClickListener or this cast throws. Row ids run from
      // METHOD_ID_START to METHOD_ID_START+6.
      tbrow.setOnClickListener((View.OnClickListener)context);
			tbrow.setId(METHOD_ID_START+x);
			tv=new TextView(context);
			tv.setText(methods[x].name);
			tv.setBackgroundResource(hdrID);
			tbrow.addView(tv,parms);
      boolean stripe=false;
      // The first cell gets labelStyle, so the 100%, 80% and later even columns use labelStyle,
      // and the 90%, 70% and later odd columns use stripeStyle.
      for(int y=100;y>=10;y-=10)
        {
        stripe=!stripe;
        tv=new TextView(context);
        tv.setText("");
        tv.setBackgroundResource(labelStyle);
        tv.setBackgroundResource(stripe?labelStyle:stripeStyle);
        tbrow.addView(tv,parms);
        }
			}
    return hs;
		}
  /**
   * Creates weight_TVW, so setDisplayWeight and getDisplayedWeight work only after this runs.
   */
  protected  View buildRepWgtTbl()
    {
    TableLayout tbl=new TableLayout(context);
    tbl.setId(9670);
    tbl.setStretchAllColumns(false);
		TableRow tbrow=new TableRow(context);
		tbl.addView(tbrow);
    Button btn=ui.createButton(" ?? ",HELP_ID);
    tbrow.addView(btn);
	  btn.setBackgroundResource(helpStyle);
    rep_SPN=ui.createSpinner(99,true,context.getResources().getColor(spinnerBG));
    tbrow.addView(rep_SPN);
		ArrayAdapter<String> adapter=new ArrayAdapter<String>(context,android.R.layout.simple_spinner_item);
		adapter.add("1 Rep");
		// Spinner position p stands for p+1 reps, from "1 Rep" at 0 to "10 Reps" at 9.
		for(int x=2;x<=MAX_REP_COUNT;++x)
		  {
		  adapter.add(x+" Reps");
		  }
		rep_SPN.setAdapter(adapter);
		weight_TVW=new TextView(context);
		weight_TVW.setLines(2);
    setDisplayWeight();
    weight_TVW.setGravity(Gravity.LEFT);
    weight_TVW.setId(12345679);
    TableRow.LayoutParams p=new TableRow.LayoutParams();
    p.height=TableRow.LayoutParams.FILL_PARENT;
		tbrow.addView(weight_TVW,p);
    btn=ui.createButton("Clear",CLEAR_ID);
    tbrow.addView(btn);
    return tbl;
    }
  protected void build()
    {
    // A ViewSwitcher first shows the first child added, the NumberKeypad, as newKeypad says.
    // menuItemSelected case 2 toggles between the two.
    viewSwitcher=new ViewSwitcher(context);
    ui.layout1.addView(viewSwitcher);
    weightRepKeyboard=new WeightRepKeyboard(context,false,false);
    NumberKeypad numKeypad=new NumberKeypad(context,ui,0,DIGIT_ID,CLEAR_ID,R.drawable.blusl);
    // Adds the rep/weight row to layout1 after the switcher and creates weight_TVW before any
    // weight is displayed.
    buildRepsWeightPanel();
    viewSwitcher.addView(numKeypad.build());
    viewSwitcher.addView(weightRepKeyboard.build());
    ui.layout2.addView(buildTbl());
    setContentView(ui.orientation_LYT);
    }
  private final void buildRepsWeightPanel()
    {
    if(ui.landscape)
      {
      LinearLayout.LayoutParams prm=UI.getLinParms(UI.FILL,UI.WRAP);
      prm.bottomMargin=UI.dip[4];
      ui.layout1.addView(buildRepWgtTbl(),prm);
      }
    else ui.layout1.addView(buildRepWgtTbl());
    }
  /**
   * Method rows show the method's name, Clear and Delete edit the weight, Help opens help, and any
   * other id is treated as a keypad digit.
   */
  protected  void processClick(int id)
    {
    if (id >= METHOD_ID_START&&id<METHOD_ID_START+methods.length)
      {
      ui.msg(methods[id-METHOD_ID_START].name);
      }
    else switch(id)
      {
      case CLEAR_ID:
        // The slots are reset to 0 rather than to the zero markers. The weight sum treats both as
        // adding nothing.
        oneVal=tenVal=hunVal=weight=0;
        setDisplayWeight();
        calculateOneRepMax();
        break;
      case DELETE_ID:
        String dispWeight=getDisplayedWeight();
        // Drops the last digit, so "125" becomes 12. A single digit, including "0", becomes 0.
        if(dispWeight.length()==1)
          {
          weight=0;
          setDisplayWeight();
          }
        else
          {
          weight=Integer.parseInt(dispWeight.substring(0,dispWeight.length()-1));
          setDisplayWeight();
          }
        calculateOneRepMax();
        break;
      case HELP_ID:
        getHelp("OneRepMaxNew.html","One Rep Max Help");
        break;
      default:
        if(newKeypad)
          {
          String ws=getDisplayedWeight();
          // A full three-digit weight refuses more digits. The break leaves the switch, so no
          // recalculation happens.
          if(ws.length()==3)
            {
            ui.msg("Max 3 Decimal Places Displayed.");
            break;
            }
          // Appends the digit id-DIGIT_ID to the shown text: "0" plus 5 parses to 5, and "12" plus
          // 7 parses to 127.
          weight=Integer.parseInt(ws+(id-DIGIT_ID));
          setDisplayWeight();
          }
        else
          {
            // On this keypad the id carries the place value: below 10 is ones, below 100 is tens,
            // anything else is hundreds. The zero buttons reset a slot to unset.
            if(id==WeightRepKeyboard.HUN_ZERO)hunVal=id;
            else if(id==WeightRepKeyboard.TEN_ZERO)tenVal=id;
            else if(id==WeightRepKeyboard.ONE_ZERO)oneVal=id;
            else if(id<10)oneVal=id;
            else if(id<100)tenVal=id;
            else hunVal=id;
          // Counts a zero marker as 0, so slots of 200, 30 and 4 give 234.
          weight=(hunVal==WeightRepKeyboard.HUN_ZERO?0:hunVal)+
              (tenVal==WeightRepKeyboard.TEN_ZERO?0:tenVal)+
              (oneVal==WeightRepKeyboard.ONE_ZERO?0:oneVal);
          setDisplayWeight();
          }
        calculateOneRepMax();
        }
      }
  /**
   * Item 1 opens help. Item 2 swaps keypads, and when it leaves the digit-append keypad it splits
   * the weight into place-value slots so that keypad continues from the same number.
   */
  protected  void menuItemSelected(int id)
    {
    switch(id)
      {
      case 1:
        getHelp("OneRepMaxNew.html","One Rep Max Help");
        break;
      case 2:
        viewSwitcher.showNext();
        if(newKeypad)
          {
          try
            {
            weight=Integer.parseInt(getDisplayedWeight());
            }
          catch(Exception e)
            {
            oneVal=tenVal=hunVal=0;
            }
          if(weight==0)
            {
            oneVal=WeightRepKeyboard.ONE_ZERO;
            tenVal=WeightRepKeyboard.TEN_ZERO;
            hunVal=WeightRepKeyboard.HUN_ZERO;
            }
          else
            {
            // Splits by place: 234 gives 200, 30 and 4, while 105 gives 100, TEN_ZERO and 5,
            // because a 0 slot becomes that place's zero marker.
            hunVal=(weight/100)*100;
            tenVal=((weight-hunVal)/10)*10;
            oneVal=weight-(hunVal+tenVal);
            if(hunVal==0)hunVal=WeightRepKeyboard.HUN_ZERO;
            if(tenVal==0)tenVal=WeightRepKeyboard.TEN_ZERO;
            if(oneVal==0)oneVal=WeightRepKeyboard.ONE_ZERO;
            }
          }
        newKeypad=!newKeypad;
        break;
      }
    }
  }
