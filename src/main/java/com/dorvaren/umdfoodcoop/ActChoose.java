/*
 * Start screen with four centred buttons stacked in a column. A tap stores the button's id in the
 * inherited option field. It then opens ActCalc for the Calculator button or ActMain for the other
 * three, each with its own request code.
 */
package com.dorvaren.umdfoodcoop;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorvaren.yonkinlib.UI;

public class ActChoose extends ActRoot implements View.OnClickListener {

	public static final String nm = "ActMain";

	private final boolean dbg = false;
	
	private UI ui;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(build());
	}

	
	private final View build(){
		ui = new UI(this);
		
		// Each button except the last gets a 15-dip gap below it, and the whole column is centred
		// inside a RelativeLayout.
		final LinearLayout linLYT = ui.getLinLytVert();
		LinearLayout.LayoutParams linparms = UI.getLinParms(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		linparms.bottomMargin = UI.dip[15];
		
		linLYT.addView(ui.createButton("Volunteer Time", OPT_TIME), linparms);
		linLYT.addView(ui.createButton("Food Credit", OPT_SPEND), linparms);
		linLYT.addView(ui.createButton("Both", OPT_BOTH), linparms);
		linLYT.addView(ui.createButton("Calculator", OPT_CALC));
		
		final RelativeLayout rel_LYT = new RelativeLayout(this);		
		final RelativeLayout.LayoutParams parms = UI.getDefRelParms();
		parms.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		rel_LYT.addView(linLYT, parms);
	
		return(rel_LYT);
		
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Button ids double as option values: OPT_CALC starts ActCalc with 222, and any other id
		// starts ActMain with 229.
		option = id;
		if (id == OPT_CALC)
			startActivity(ActCalc.class.getName(), 222);
		else
			startActivity(ActMain.class.getName(), 229);
	}
}
