/*
 * Builds the one-rep-max views into a supplied UI rather than extending W8ActivityRoot. The views
 * are a digit keypad, a rep spinner with a weight readout, and a table of seven formulas from 100%
 * to 50% in 5% steps plus an average row. Input arrives through set, setRepCount or processClick.
 * calculateOneRepMax then fills each method's percents, and displayOneRepMax sorts the methods and
 * writes their rows and the column averages. build must run first, since it creates tbl and
 * weight_TVW.
 */
package com.dorvaren.yonkinlib;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.Arrays;

public class OneRepMaxLib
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
  protected static final OneRepMethod[] methods={new OneRepMethod("Brzycki"),new OneRepMethod("Epley"),
      new OneRepMethod("Lander"),new OneRepMethod("Lombardi"),new OneRepMethod("Mayhew"),
      new OneRepMethod("Oconner"),new OneRepMethod("Watham"),
      };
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
  protected boolean newKeypad=true;
  protected WeightRepKeyboard weightRepKeyboard;
  /**
   * Holds per-column totals for the average row, one slot per percentage column.
   */
  private static final int[] percentSum=new int[11];
  protected  UI ui;
  private Context context;
  private int hdrID;
  private int labelStyle;
  private int spinnerBG;
  private int helpStyle;
  protected  boolean dbg=false;
  /**
   * Here ui comes in through the constructor, so build can run right after construction.
   */
  public  OneRepMaxLib(UI ui_ARG, Context context_ARG,int hdrID_ARG,int labelStyle_ARG,
      int spinnerBG_ARG,int helpStyle_ARG)
    {
    context=context_ARG;
    ui=ui_ARG;
    hdrID=hdrID_ARG;
    labelStyle=labelStyle_ARG;
    spinnerBG=spinnerBG_ARG;
    helpStyle=helpStyle_ARG;
    }
  /**
   * Only stores the values; the table changes only when calculateOneRepMax is called.
   */
  public final void set(int repCount_ARG,int weight_ARG)
    {
    repCount=repCount_ARG;
    weight=weight_ARG;
    }
  public final void setRepCount(int repCount_ARG)
    {
    repCount=repCount_ARG;
    }
  /**
   * With weight 100 and 10 reps, the 100% column reads 125, 126, 131, 133, 133, 134 and 135 after
   * sorting.
   */
  public final void calculateOneRepMax()
    {
    if(dbg)Log.d(nm,"calculateOneRepMax "+repCount+" "+weight);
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
      // fill 100% down to 50% in steps of 5%
      float percent=1;
      // Eleven steps fill every percents slot, with 100% at index 0 and 50% at index 10.
      for(int y=1;y<12;++y)
        {
        float pct=max*percent;
        int onerm=Math.round(pct);
        meth.percents[y-1]=onerm;
        percent-=.05;
        }
      }
    displayOneRepMax();
    }
  public final void displayOneRepMax()
    {
    // Each row label is rewritten with the method now at that position, which keeps the names, the
    // numbers and processClick's row lookup in step.
    Arrays.sort(methods);
    // Cleared on every call, so the averages come only from the current percents.
    Arrays.fill(percentSum,0);
    for(int x=0;x<methods.length;++x)
      {
      OneRepMethod meth=methods[x];
      TableRow tblrow=(TableRow)tbl.getChildAt(x+1);
      TextView tv=(TextView)tblrow.getChildAt(0);
      tv.setText(meth.name);
      for(int y=1;y<12;++y)
        {
        percentSum[y-1]+=meth.percents[y-1];
        TextView percentVW=(TextView)tblrow.getChildAt(y);
        percentVW.setText(String.format("%3d",meth.percents[y-1]));
        }
      }
    // last row holds the rounded average of the seven methods
    TableRow tblrow=(TableRow)tbl.getChildAt(8);
    // Row 8 follows the header and the seven method rows, so this code depends on there being
    // seven methods.
    for(int y=1;y<12;++y)
      {
      TextView percentVW=(TextView)tblrow.getChildAt(y);
      // Adding 0.5 and truncating rounds half up. The 100% values above sum to 917, which gives
      // 131.
      percentVW.setText(String.format("%3d",(int)(0.5+(percentSum[y-1]/7.0))));
      }
    }
  public final void setDisplayWeight()
    {
    weight_TVW.setText(weight==0?"Weight\n  0 ":"Weight\n  "+weight);
    }
  public final String getDisplayedWeight()
    {
    return weight_TVW.getText().toString().substring(7).trim();
    }
  /**
   * Creates a header row, one clickable row per method and an Average row, each with a label and
   * eleven value cells. The display code finds the cells by these positions.
   */
  public View buildTbl()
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
    TextView tv1;
    for(int x=0;x<11;++x)
      {
      tv1=new TextView(context);
      tbrow.addView(tv1);
      tv1.setText((100-(x*5))+"%");
      // Odd header columns, from 95% down to 55%, get the stripe background, matching the striped
      // cells in the method rows.
      if(x%2==1)tv1.setBackgroundResource(R.drawable.stripe);
      }
    for(int x=0;x<methods.length;++x)
      {
      tbrow=new TableRow(context);
      tbl.addView(tbrow);
      // The context must implement View.OnClickListener for this cast to succeed.
      tbrow.setOnClickListener((View.OnClickListener)context);
      tbrow.setId(METHOD_ID_START+x);
      tv=new TextView(context);
      tbrow.addView(tv);
      tv.setText(methods[x].name);
      tv.setBackgroundResource(hdrID);
      boolean stripe=false;
      for(int y=0;y<11;++y)
        {
        tv1=new TextView(context);
        tbrow.addView(tv1);
        tv1.setBackgroundResource(stripe?R.drawable.stripe:labelStyle);
        stripe=!stripe;
        }
      }
    tbrow=new TableRow(context);
    tbl.addView(tbrow);
    tv1=new TextView(context);
    tv1.setText("Average");
    tv1.setBackgroundResource(R.drawable.average);
    tbrow.addView(tv1);
    for(int x=0;x<11;++x)
      {
      tv1=new TextView(context);
      tbrow.addView(tv1);
      tv1.setBackgroundResource(R.drawable.average);
      }
    return hs;
    }
  /**
   * This input row has no Help or Clear button. It creates weight_TVW, which setDisplayWeight
   * needs.
   */
  public  View buildRepWgtTbl()
    {
    TableLayout tbl=new TableLayout(context);
    tbl.setId(9670);
    tbl.setStretchAllColumns(false);
    TableRow tbrow=new TableRow(context);
    tbl.addView(tbrow);
    rep_SPN=ui.createSpinner(99,true,context.getResources().getColor(spinnerBG));
    tbrow.addView(rep_SPN);
    ArrayAdapter<String> adapter=new ArrayAdapter<String>(context,android.R.layout.simple_spinner_item);
    adapter.add("1 Rep");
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
    // Position p means p+1 reps, so repCount must be between 1 and 10. The default of 10 selects
    // "10 Reps".
    rep_SPN.setSelection(repCount-1);
    return tbl;
    }
  /**
   * Adds the keypad to layout1, then the rep/weight panel after it, then the table to layout2.
   * Nothing here calls setContentView.
   */
  public void build()
    {
    NumberKeypad numKeypad=new NumberKeypad(context,ui,0,DIGIT_ID,CLEAR_ID,R.drawable.blusl);
    ui.layout1.addView(numKeypad.build());
    buildRepsWeightPanel();
    ui.layout2.addView(buildTbl());
    }
  public final void buildRepsWeightPanel()
    {
    RelativeLayout relLYT=new RelativeLayout(context);
    RelativeLayout.LayoutParams parms=UI.getDefRelParms();
    parms.addRule(RelativeLayout.CENTER_IN_PARENT);
    relLYT.addView(buildRepWgtTbl(),parms);
    if(ui.landscape)parms.bottomMargin=UI.dip[4];
    ui.layout1.addView(relLYT);
    }
  /**
   * Routes clicks as the activity version does, except that HELP_ID does nothing. This class never
   * changes newKeypad, so digits append unless other code clears it.
   */
  public  void processClick(int id)
    {
    if(id>=METHOD_ID_START&&id<METHOD_ID_START+methods.length)
      {
      ui.msg(methods[id-METHOD_ID_START].name);
      }
    else switch(id)
      {
      case CLEAR_ID:
        oneVal=tenVal=hunVal=weight=0;
        setDisplayWeight();
        calculateOneRepMax();
        break;
      case DELETE_ID:
        String dispWeight=getDisplayedWeight();
        if(dispWeight.length()==1)
          {
          weight=0;
          setDisplayWeight();
          }
        else
          {
          // "125" becomes 12, and a one-character readout becomes 0.
          weight=Integer.parseInt(dispWeight.substring(0,dispWeight.length()-1));
          setDisplayWeight();
          }
        calculateOneRepMax();
        break;
      case HELP_ID:
        break;
      default:
        if(newKeypad)
          {
          String ws=getDisplayedWeight();
          // A full three-digit readout rejects the digit, and the break skips recalculation.
          if(ws.length()==3)
            {
            ui.msg("Max 3 Decimal Places Displayed.");
            break;
            }
          weight=Integer.parseInt(ws+(id-DIGIT_ID));
          setDisplayWeight();
          }
        else
          {
          if(id==WeightRepKeyboard.HUN_ZERO)hunVal=id;
          else if(id==WeightRepKeyboard.TEN_ZERO)tenVal=id;
          else if(id==WeightRepKeyboard.ONE_ZERO)oneVal=id;
          else if(id<10)oneVal=id;
          else if(id<100)tenVal=id;
          else hunVal=id;
          weight=(hunVal==WeightRepKeyboard.HUN_ZERO?0:hunVal)+
              (tenVal==WeightRepKeyboard.TEN_ZERO?0:tenVal)+
              (oneVal==WeightRepKeyboard.ONE_ZERO?0:oneVal);
          setDisplayWeight();
          }
        calculateOneRepMax();
      }
    }
  }
