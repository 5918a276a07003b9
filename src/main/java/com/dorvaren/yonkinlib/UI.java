package com.dorvaren.yonkinlib;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class UI {
	public static final boolean gdbg=false;
	private static final String nm="UI";
	public static final String NO_WKT_DEFINED="--------";
	static public final int MARGIN = 4;
	static public final String PREV_NAME = "< ", NEXT_NAME = " >",HELP_NAME = " ? ";
	public static final int UNDO_ID =226;
	public static final int CANCEL_ID =227;
	public static final int CLOSE_ID =225;
	public static final int HELP_ID =777;
	public static final int WRAP = LinearLayout.LayoutParams.WRAP_CONTENT;
	public static final int FILL = LinearLayout.LayoutParams.FILL_PARENT		
	,VERT = LinearLayout.VERTICAL
	,HORIZ = LinearLayout.HORIZONTAL
	, NEXT = 1, PREV = -1;
	
	
	
	
	
	public LinearLayout 	
		 orientation_LYT
		, layout1
		, layout2;
			
	public static LinearLayout.LayoutParams  wrapWrap,wrapFill,fillWrap, fillFill;
	static private float density = -1;
	/** pixel sizes of 1 to 24 dip, indexed by dip count minus one */
	static public int [] dip = new int[24];
	public HorizontalScrollView hv;
	public ScrollView sv;
	private Context context = null;
	public final boolean landscape;
	public AlertDialog.Builder alertDialog;
	
	/**
	 * the constructor
	 * @param con_ARG the context
	 */
	public UI(Context con_ARG){
		
		context = con_ARG;

		// -1 marks the table as not yet filled, so density and dip are computed once per process
		// from the first context and shared by all instances.
		if (density == -1) {
			density=context.getResources().getDisplayMetrics().density;
			for (int i=0;i<dip.length;i++)
				dip[i]= Math.round((i+1)*density);
		}
		// These static params are replaced by every new UI; views already added keep the earlier
		// objects, and views sharing one object share any margins set on it.
		wrapWrap = new LinearLayout.LayoutParams(WRAP,WRAP);
		wrapFill = new LinearLayout.LayoutParams(WRAP,FILL);
		fillWrap = new LinearLayout.LayoutParams(FILL,WRAP);
		fillFill = new LinearLayout.LayoutParams(FILL,FILL);
		
		// Read once; a later rotation is seen only by a new UI.
		landscape = Configuration.ORIENTATION_LANDSCAPE == con_ARG.getResources().getConfiguration().orientation;
	}
	
	/**
	 * 
	 * @return the current context
	 */
	public Context getContext(){return context;};
	
	/**
	 * create a button listened to by the context
	 * @param s text to be used as a label
	 * @param id the numeric id to be assigned
	 * @return the button
	 */
	public Button createButton(String s,int id){
		Button b=new Button(context);
		b.setText(s);
		b.setId(id);
		// The context must implement View.OnClickListener or this cast throws.
		b.setOnClickListener((View.OnClickListener)context);
	return b;
	}
	
	/**
	 * create a button
	 * @param s text to be used as a label
	 * @param id the numeric id to be assigned
	 * @param onCL the listener
	 * @return the button
	 */
	public Button createButton(String s,int id, View.OnClickListener onCL){
		Button b=new Button(context);
		b.setText(s);
		b.setId(id);
		b.setOnClickListener(onCL);
	return b;
	}

	public Button createButton(String s,int id, boolean doAttach ){
		Button b=new Button(context);
		b.setText(s);
		b.setId(id);
		if (doAttach) b.setOnClickListener((View.OnClickListener)context);
	return b;
	}
	
	/**
	 * create a button listened to by the context
	 * @param s text to be used as a label
	 * @param id the numeric id to be assigned
	 * @param style the background resource
	 * @return the button
	 */
	public Button createButton(String s,int id,int style){
		Button b=new Button(context);
		b.setText(s);
		// The resource replaces the default button background, including its pressed states.
		b.setBackgroundResource(style);
		b.setId(id);
		b.setOnClickListener((View.OnClickListener)context);
	return b;
	}
	/**
	 * 
	 * @param s text to be used as a label
	 * @param id the numeric id to be assigned
	 * @param layoutPrams the layout parameters
	 * @return the created button
	 */
	
	public Button createButton(String s,int id,ViewGroup.LayoutParams layoutPrams){
		Button b=createButton(s, id);
		b.setLayoutParams(layoutPrams);
	return b;
	}

	/**
	 * 
	 * @param s text to be used as a label
	 * @param id the numeric id to be assigned
	 * @param layoutPrams the layout parameters
	 * @param doAttach true to have the context listen to the button
	 * @return the created button
	 */
	
	public Button createButton(String s,int id,ViewGroup.LayoutParams layoutPrams, boolean doAttach){
		Button b=createButton(s, id, doAttach);
		b.setLayoutParams(layoutPrams);
	return b;
	}
	
	/**
	 * log a debug or error message when dbg is true
	 */
	public static final void msgd(String nm,boolean dbg,String s) {if  (dbg) Log.d(nm, s);};
	public static final void msge(String nm, boolean dbg, String s) {if (dbg) Log.e(nm, s);};
	
	/**
	 * wrap the view in vertical and horizontal scroll views
	 * @param lyt the view to be scrolled
	 * @return the outer horizontal scroll view
	 */

    public  HorizontalScrollView setScrollable(View lyt ) {        		
    	// Each call replaces hv and sv, so the fields refer only to the latest wrapping. lyt must
    	// not already have a parent, or addView throws.
    	hv = new HorizontalScrollView(context);		           
	    sv = new ScrollView(context); 
    	
	    // fillViewport stretches content smaller than the screen to fill it.
	    sv.setFillViewport(true);
		hv.setFillViewport(true);
		// The vertical view sits inside the horizontal one, so content scrolls both ways.
		hv.addView(sv);
		hv.setScrollContainer(true);
		sv.setScrollContainer(true);        			
	    sv.setScrollbarFadingEnabled(true);
	    sv.setVerticalFadingEdgeEnabled(true);
		sv.setVerticalScrollBarEnabled(true);
		hv.setHorizontalScrollBarEnabled(true);
		hv.setHorizontalFadingEdgeEnabled(true);
		
		sv.addView(lyt);
		lyt.setScrollContainer(true);
        lyt.setScrollbarFadingEnabled(true);
        
        return hv;
    }

    public  ScrollView setVertScrollable(View lyt ) {    		    
        sv = new ScrollView(context);        		
    	sv.setFillViewport(true);
		sv.setScrollContainer(true);        			
	    sv.setScrollbarFadingEnabled(true);
	    sv.setVerticalFadingEdgeEnabled(true);
		sv.setVerticalScrollBarEnabled(true);
		
		sv.addView(lyt);
		lyt.setScrollContainer(true);
        lyt.setScrollbarFadingEnabled(true);
        
        return sv;
    }
    
    /**
	 * a variation for <code>public HorizontalScrollView setScrollable(View lyt )</code>
	 * @return hv
	 */
    public  HorizontalScrollView setScrollable() {        		
		// One of the initLayout methods must run first to create orientation_LYT.
		return setScrollable(orientation_LYT);		       
    }

	/**
	 * create the outer layout, horizontal in landscape and vertical in portrait, holding two vertical column layouts
	 */
	public void initLayoutLandscape(){		
		initLayout();
		// Landscape puts the two columns side by side; portrait stacks them.
		orientation_LYT.setOrientation(landscape?HORIZ:VERT);
		
		//add layouts for the two columns of controls
		layout1 = new LinearLayout(context);
		layout1.setLayoutParams(getLinParms(WRAP,FILL));
		layout1.setOrientation(VERT);	        							
		layout2 = new LinearLayout(context);
		layout2.setLayoutParams(getLinParms(WRAP,FILL));
		layout2.setOrientation(VERT);										
										
		orientation_LYT.addView(layout1);
		orientation_LYT.addView(layout2);
	}
/**
* create the outer layout filling its parent
*/
public final void initLayout(){
		//outer layout
		orientation_LYT = new LinearLayout(context);		        
		// Orientation is left at the LinearLayout default, horizontal; initVertLayout differs only
		// in setting vertical.
		orientation_LYT.setLayoutParams(new LinearLayout.LayoutParams(FILL,FILL,1));							
	}

public final void initVertLayout(){
	//outer layout
	orientation_LYT = new LinearLayout(context);		        
	orientation_LYT.setLayoutParams(new LinearLayout.LayoutParams(FILL,FILL,1));							
	orientation_LYT.setOrientation(VERT);
}

	/**
	 * create the outer layout and the two column layouts with the given parameters
	 * @param llp0 LayoutPrams for the subview implied by position 0
	 * @param llp1 LayoutPrams for the subview implied by position 1
	 */
	public void initLayout(LinearLayout.LayoutParams llp0, LinearLayout.LayoutParams llp1){
			initLayout();
			orientation_LYT.setOrientation(landscape?HORIZ:VERT);		    							

			//add layouts for the two columns of controls
			layout1 = new LinearLayout(context);
			layout1.setLayoutParams(llp0);
			layout1.setOrientation(VERT);	        							
			layout2 = new LinearLayout(context);
			layout2.setLayoutParams(llp1);
			layout2.setOrientation(VERT);										
											
			orientation_LYT.addView(layout1);
			orientation_LYT.addView(layout2);
		}
	
	public void initLayout(final int w, final int h ){
		//outer layout
		orientation_LYT = new LinearLayout(context);		        
		orientation_LYT.setLayoutParams(new LinearLayout.LayoutParams(FILL,FILL,1));
	        					
		// -649 as width leaves out the column layouts
		if (w!=-649) {
			orientation_LYT.setOrientation(landscape?HORIZ:VERT);		        

			//add layouts for the two columns of controls
			LinearLayout.LayoutParams elp = new LinearLayout.LayoutParams(w,h);
	         
	        							
	        layout1 = new LinearLayout(context);
	        layout1.setLayoutParams(elp);
	        layout1.setOrientation(VERT);	        							
	      							
	        layout2 = new LinearLayout(context);
	        layout2.setLayoutParams(new LinearLayout.LayoutParams(w,h,1));
	        layout2.setOrientation(VERT);
	   	        							
	        orientation_LYT.addView(layout1);
	        orientation_LYT.addView(layout2);
		}
	}
	
	/**
	 * initialize the {@link LinearLayout}s and their place in the hierarchy of views
	 * @param w1 layout width for column 1
	 * @param h1 layout height for column1
	 * @param w2 layout width for column2
	 * @param h2 layout height for column2
	 */
	public void initLayout(final int w1, final int h1,final int w2, final int h2){
		//outer layout
		orientation_LYT = new LinearLayout(context);		        
		orientation_LYT.setLayoutParams(new LinearLayout.LayoutParams(FILL,FILL,1));
        
		orientation_LYT.setOrientation(landscape?HORIZ:VERT);		        

		//add layouts for the two columns of controls
			LinearLayout.LayoutParams elp = new LinearLayout.LayoutParams(w1,h1);
         
        							
        layout1 = new LinearLayout(context);
        layout1.setLayoutParams(elp);
        layout1.setOrientation(VERT);	        							
      							
        layout2 = new LinearLayout(context);
        layout2.setLayoutParams(new LinearLayout.LayoutParams(w2,h2));
        layout2.setOrientation(VERT);
   	        							
        orientation_LYT.addView(layout1);
        orientation_LYT.addView(layout2);
		
	}

	/**
	 * initialize the {@link LinearLayout}s and their place in the hierarchy of views
	 * @param w1 layout width for column 1
	 * @param h1 layout height for column1
	 * @param weight1 the weight for column1
	 * @param w2 layout width for column2
	 * @param h2 layout height for column2
	 * @param weight2 the weight for column2
	 */
	public void initLayout(final int w1, final int h1,final  float weight1,final int w2, final int h2,final  float weight2){
		
		//outer layout
		orientation_LYT = new LinearLayout(context);		        
		orientation_LYT.setLayoutParams(new LinearLayout.LayoutParams(FILL,FILL,1));
        
		orientation_LYT.setOrientation(landscape?HORIZ:VERT);		        

		//add layouts for the two columns of controls

        							
        layout1 = new LinearLayout(context);
        layout1.setLayoutParams(new LinearLayout.LayoutParams(w1,h1,weight1));		
        layout1.setOrientation(VERT);	        							
      							
        layout2 = new LinearLayout(context);
        layout2.setLayoutParams(new LinearLayout.LayoutParams(w2,h2,weight2));
        layout2.setOrientation(VERT);
   	        							
        orientation_LYT.addView(layout1);
        orientation_LYT.addView(layout2);
		
	}
	
	/**
	 *  provides a default {@link RelativeLayout#LayoutParams} object
	 * @return the default {@link RelativeLayout#LayoutParams} object
	 */
	public static RelativeLayout.LayoutParams getDefRelParms(){return  new RelativeLayout.LayoutParams (WRAP,WRAP);}

	/**
	 * provides a default {@link LinearLayout#LayoutParams} object
	 * @return the default {@link LinearLayout#LayoutParams} object
	 */
	public static LinearLayout.LayoutParams getDefLinParms(){return  new LinearLayout.LayoutParams (WRAP,WRAP);}
	/**
	 * A width of 0 gets space only once the caller sets a weight on the result.
	 */
	public static LinearLayout.LayoutParams getWeightedHorizLinParms(){return  new LinearLayout.LayoutParams (0,WRAP);}
	public static LinearLayout getLinLyt(Context con){return new LinearLayout(con);};
	public LinearLayout getLinLytVert(){LinearLayout temp= new LinearLayout(context);temp.setOrientation(VERT);return temp;};
	public static LinearLayout.LayoutParams getLinParms(){return new LinearLayout.LayoutParams(WRAP,WRAP);}
	public static LinearLayout.LayoutParams getLinParms(int w,int h){return new LinearLayout.LayoutParams(w,h);}
	public static LinearLayout.LayoutParams getLinParms(int w,int h,float weight){return new LinearLayout.LayoutParams(w,h,weight);}
	/**
	 * return the LayoutParams object with the specified width and height with the specified margins
	 * @param w layout width
	 * @param h layout height
	 * @param ml margin left, as an index into dip
	 * @param mt margin top, as an index into dip
	 * @param mr margin right, as an index into dip
	 * @param mb margin bottom, as an index into dip
	 * @return the LayoutParams object with the specified width and height within the margin
	 */
	public static LinearLayout.LayoutParams getLinParms(int w,int h,int ml, int mt, int mr, int mb){						
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w,h);
						// Each margin is an index into dip, index i being i+1 dip: ml=3 gives a 4
						// dip margin. Indexes outside 0 to 23 throw.
						lp.setMargins(dip[ml],dip[mt],dip[mr],dip[mb]);
						return lp;
					}
	/**
	 * return the LayoutParams object with the specified width and height and weight with the specified margins
	 * @param w layout width
	 * @param h layout height
	 * @param ml margin left, as an index into dip
	 * @param mt margin top, as an index into dip
	 * @param mr margin right, as an index into dip
	 * @param mb margin bottom, as an index into dip
	 * @param weight the weight
	 * @return the LayoutParams object with the specified width and height and weight within the margin
	 */
	public static LinearLayout.LayoutParams getLinParms(int w,int h,int ml, int mt, int mr, int mb, float weight){						
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w,h,weight);
					lp.setMargins(dip[ml],dip[mt],dip[mr],dip[mb]);
					return lp;
				}
	
	/**
	 * return the WRAP x WRAP LayoutParams object with the specified margins
	 * @param ml margin left, as an index into dip
	 * @param mt margin top, as an index into dip
	 * @param mr margin right, as an index into dip
	 * @param mb margin bottom, as an index into dip
	 * @return the LayoutParams object within the margin
	 */
	public static LinearLayout.LayoutParams getLinParms(int ml, int mt, int mr, int mb){						
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(WRAP,WRAP);
						lp.setMargins(dip[ml],dip[mt],dip[mr],dip[mb]);
						return lp;
					}

	/**
	 * create a text label
	 * @param s the text to be shown on the label
	 * @param id the id of the label
	 * @return the label
	 */
	public TextView getLabel(String s,int id) {
		TextView tv = new TextView(context);
		tv.setText(s);
		tv.setId(id);
		return tv;
	}
	
	/**
	 *  Notice lasting a short time
	 * @param s the message
	 */
	public void msg(String s){
		// Toasts must be made on a thread with a Looper, normally the main thread.
		Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Notice lasting longer
	 * @param msg the message
	 */
	public void msgLong(String msg){
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}

	/**
	 * Notice lasting a short time
	 * @param msg the message
	 */
	public static void msg(String msg, Context ct){
		Toast.makeText(ct, msg, Toast.LENGTH_SHORT).show();
	}
	/**
	 * Notice lasting longer
	 * @param msg the message
	 */
	public static void msgLong(String msg, Context ct){
		Toast.makeText(ct, msg, Toast.LENGTH_LONG).show();
	}

	/**
	 * create a default {@link RelativeLayout#LayoutParams} object with given margin parameters
	 * @param ml the left margin, as an index into dip
	 * @param mt the top margin, as an index into dip
	 * @param mr the right margin, as an index into dip
	 * @param mb the bottom margin, as an index into dip
	 * @return the {@link RelativeLayout#LayoutParams} object
	 */
	public RelativeLayout.LayoutParams getDefRelParms(int ml, int mt, int mr, int mb){						
		RelativeLayout.LayoutParams rp = getDefRelParms();
		rp.setMargins(dip[ml],dip[mt],dip[mr],dip[mb]);
		return rp;
	}
	
	/**
	 * @return linear layout
	 */
	public LinearLayout getLinLayout(){return new LinearLayout(context);};
	/**
	 * create a linear layout; width and height are not applied
	 * @param width the width
	 * @param height the height
	 * @return the linear layout
	 */
	public LinearLayout getLinLayout(int width, int height){
		LinearLayout lin= new LinearLayout(context);
		return lin;}
	
	/**
	 * create a linear layout with the {@link LinearLayout.LayoutParams} parameters provided by <code>LayoutParams(width,height,weight)</code>
	 * @param width the width
	 * @param height the height
	 * @param weight the weight
	 * @return the linear layout
	 */
	final public LinearLayout getLinLayout(int width, int height, float weight){
		LinearLayout lin = getLinLayout(width,height);
		// These params replace none, since getLinLayout(width,height) sets no params of its own.
		lin.setLayoutParams(new LinearLayout.LayoutParams(width,height, weight)); 
		return lin;
		}
	
	/**
	 * create a linear layout with the {@link LinearLayout.LayoutParams} parameters provided by <code>LayoutParams(width,height)</code>
	 * with given margin parameters
	 * @param width the width
	 * @param height the height
	 * @param ml the left margin, as an index into dip
	 * @param mt the top margin, as an index into dip
	 * @param mr the right margin, as an index into dip
	 * @param mb the bottom margin, as an index into dip
	 * @return the linear layout
	 */
	public LinearLayout getLinLayout(int width, int height, int ml, int mt, int mr, int mb){
		LinearLayout lin= getLinLayout(width,height);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
		lp.setMargins(dip[ml],dip[mt],dip[mr],dip[mb]); 
		lin.setLayoutParams(lp);
		return lin;
		}
	/**
	 * create a WRAP_CONTENT x WRAP_CONTENT linear layout with given margin parameters
	 * @param ml the left margin, as an index into dip
	 * @param mt the top margin, as an index into dip
	 * @param mr the right margin, as an index into dip
	 * @param mb the bottom margin, as an index into dip
	 * @return the linear layout
	 */
	public LinearLayout getLinLayout(int ml, int mt, int mr, int mb){
		LinearLayout lin= getLinLayout();		
		lin.setLayoutParams( getLinParms(ml,mt,mr,mb));
		return lin;
		}
	
	/**
	 * Create a new {@link Spinner} for the <code>Context</code>
	 * @param id the numeric id of the Spinner
	 * @param needsListener true if the context is to listen to it
	 * @param bgColor the background tint, 12345678 for none
	 * @return the Spinner
	 */
		public Spinner createSpinner(int id, boolean needsListener, int bgColor){
			final Spinner sp = new Spinner(context);
			
			// Each spinner gets its own empty adapter; fill it through sp.getAdapter().
			ArrayAdapter<String> adapter = new ArrayAdapter<String>
				(context, android.R.layout.simple_spinner_item);			
			
			
			sp.setId(id);
			sp.setAdapter(adapter);
			// With needsListener true the context must implement
			// AdapterView.OnItemSelectedListener.
			if (needsListener) sp.setOnItemSelectedListener((AdapterView.OnItemSelectedListener)context);
						
			setBG(sp, bgColor);						
			
	  return sp;
		}

		public void setBG(View sp, int bgColor){
			//tint the background unless bgColor is the 12345678 marker
			if (bgColor !=12345678){
				// mutate() gives this view its own drawable state, so the filter does not tint
				// other views sharing the same background. The view must already have a
				// background, or getBackground() returns null.
				Drawable background = sp.getBackground().mutate();				
				// MULTIPLY scales each channel of the background by the colour, so white leaves it
				// as it is.
				ColorFilter cf =new PorterDuffColorFilter(bgColor,PorterDuff.Mode.MULTIPLY);
				
				background.setColorFilter(cf);												
			}							
		}
		
		/**
		 * create a text label
		 * @param text the text to be shown
		 * @param id the id of the label
		 * @return the label
		 */
		  public TextView createLbl(String text ,int id){
		      final TextView lbl = new TextView(context);
		      	lbl.setText(text);
				lbl.setId(id);
		    return lbl;
			}

		  public TextView createLbl(String text ,int id, int appearanceID){
		      final TextView lbl = new TextView(context);
		      	lbl.setTextAppearance(context, appearanceID);
		      	lbl.setText(text);
				lbl.setId(id);
		    return lbl;
			}

	  	  
	  /* build a non-cancelable dialog showing the message with an OK button
	   * @param inmsg the message 
	   */
	  public  AlertDialog.Builder buildConfirmMsg(String inmsg) {      	
	  	// Only builds the dialog; the caller must call show(). Back cannot dismiss it; the OK
	  	// button closes it and does nothing else.
	  	AlertDialog.Builder ab = new AlertDialog.Builder(context).setMessage(inmsg).setCancelable(false);
      	ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	  			public void onClick(DialogInterface dialog, int id) {}
				});	  	        	
		return  ab;
	  };

}
