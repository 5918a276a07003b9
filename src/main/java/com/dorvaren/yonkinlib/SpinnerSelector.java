package com.dorvaren.yonkinlib;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

public class SpinnerSelector {
	private static final boolean dbg=false;
	private static final String nm = "SpinnerSelector";
	public final int spinID;  
	public final int prevID;  
	public final int nextID;  
	private Spinner spinner;
	private final UI ui;
	
	static public final int PREV_ID = 0;
	static public final int NEXT_ID = 1;
	static public final int NONE_ID = 3;
	/**
	 * Static, so a change applies to every selector created afterwards and is read only at
	 * creation time; 12345678 leaves the spinner's own background untouched.
	 */
	static public int bgColor = 0;
	/**
	 * the items shown by the spinner
	 */
	private ArrayAdapter<String> adapter;
	/**
	 * the layout containing the spinner and its associated buttons and labels
	 */
	private LinearLayout lin_LYT; 
	
	/**
	 * 
	 * @param ctx the context, which also listens to the spinner and the buttons
	 * 
	 * @param width layout width (not applied)
	 * @param height layout height (not applied)
	 * @param mLeft left margin (not applied)
	 * @param mTop top margin (not applied)
	 * @param mRight right margin (not applied)
	 * @param mBottom bottom margin (not applied)
	 * 
	 * @param prevID ID for the previous button
	 * @param spnID ID for the spinner
	 * @param nextID ID for the next button
	 * 
	 * @param setHorizScroll true if horizontal scrolling of the spinner is to be made available, false otherwise
	 * @param compact true for placing the buttons in a row below the spinner, false for placing the buttons beside the spinner
	 * @param lbl the label placed between the buttons in compact mode, may be null
	 */
	public SpinnerSelector(Context ctx, int width, int height, int mLeft, int mTop, int mRight, int mBottom
			,int prevID, int spnID, int nextID
			,boolean setHorizScroll, boolean compact, TextView lbl) {
		this.prevID =  prevID;
		this.spinID =  spnID;
		this.nextID =  nextID; 
		ui=new UI(ctx);
		// The ids and the UI helper are set before build runs, because build and createSpinner
		// read spinID, prevID, nextID and ui.
		build(ctx, width, height, mLeft, mTop, mRight, mBottom, setHorizScroll, compact, lbl);
	}
	
	public View createSpinner(boolean setHorizScroll, Context con){
		// Each call replaces both the adapter and spinner fields, so every other method here acts
		// on the spinner made by the latest call.
		adapter = new ArrayAdapter<String>(con, android.R.layout.simple_spinner_item);			
				
		spinner = new Spinner(con);
		
		spinner.setOnItemSelectedListener((AdapterView.OnItemSelectedListener)con);
		spinner.setId(spinID);
		spinner.setAdapter(adapter);
		
		ui.setBG(spinner, bgColor);
		
		View spResult = spinner;
		if (setHorizScroll) {       			
			spinner.setHorizontalScrollBarEnabled(true);
			spinner.setHorizontalFadingEdgeEnabled(true);
			HorizontalScrollView hsv = new HorizontalScrollView(con);
			hsv.addView(spinner, UI.getLinParms(UI.FILL, UI.FILL,1));
			// With scrolling on, the scroll view, not the spinner, is what goes into the layout.
			spResult =hsv;
		}
		return spResult;
	}
	
	/**
	 * 
	 * @param con the context
	 * @param width layout width (not applied)
	 * @param height layout height (not applied)
	 * @param mLeft left margin (not applied)
	 * @param mTop top margin (not applied)
	 * @param mRight right margin (not applied)
	 * @param mBottom bottom margin (not applied)
	 * @param setHorizScroll true if horizontal scrolling of the spinner is to be made available, false otherwise
	 * @param compact true for placing the buttons in a row below the spinner, false for placing the buttons beside the spinner
	 * @param lbl the label placed between the buttons in compact mode, may be null
	 * @return a View containing the spinner and the buttons with the spinner
	 */
	private final View build(Context con, int width, int height, int mLeft, int mTop, int mRight, int mBottom ,boolean setHorizScroll, boolean compact, TextView lbl){
		LinearLayout.LayoutParams lp;
		
		if (compact) {
			
			lin_LYT = ui.getLinLytVert();
			
			//spinner			
			View spLYT = createSpinner(setHorizScroll, con);
			lin_LYT.addView(spLYT);
			//the row with the label and the buttons to scroll
			LinearLayout p = ui.getLinLayout();
			p.setGravity(Gravity.CENTER_HORIZONTAL);
			
			lin_LYT.addView(p);

			// Margins are dip indexes, so 4,2,4,0 means 5, 3 and 5 dip, with bottom taken from
			// dip[0]; at density 2.0 the sides are 10 px. One params object serves all three
			// views.
			LinearLayout.LayoutParams ldp = UI.getLinParms(UI.WRAP, UI.WRAP,  4,2,4,0)	;
			
			p.addView(ui.createButton(UI.PREV_NAME, prevID), ldp);
			
			
			if (lbl!=null) p.addView(lbl, ldp);
			
			p.addView(ui.createButton(UI.NEXT_NAME, nextID), ldp);
			
		} else {
			lin_LYT = ui.getLinLayout();
			lin_LYT.setGravity(Gravity.CENTER_HORIZONTAL);			
						
			// UI.wrapFill is static and is replaced by every new UI, so both buttons here share
			// the object made by this selector's UI.
			lp = UI.wrapFill; 
			
			LinearLayout.LayoutParams dlp ;
			
			dlp = UI.getLinParms(UI.WRAP, UI.FILL);
			// dip[2] is 3 dip on each side of the spinner.
			dlp.setMargins(UI.dip[2], 0, UI.dip[2], 0);
			
			lin_LYT.addView(ui.createButton(UI.PREV_NAME, prevID), lp);
			
			lin_LYT.addView(createSpinner(setHorizScroll, con), dlp);
			
			lin_LYT.addView(ui.createButton(UI.NEXT_NAME, nextID), lp);
			
		}
		
								
		return lin_LYT;
	}

	/**
	 * select the item at position
	 * @param position the 0 based index of the item to select
	 */
	public void selectItem(int position) {
		spinner.setSelection(position);		
	}

	public void selectItem(String sItem) {
		// Matches by equals; with duplicate texts the first one is selected.
		int pos = adapter.getPosition(sItem);		
		spinner.setSelection(pos);		
	}
	/**
	 * @return the text of the selected item
	 */
	public String getSelectedItem() {
		// Needs a selection: with an empty adapter the spinner returns null and toString() throws.
		return spinner.getSelectedItem().toString();
	}

	/**
	 * @return the 0 based index of the selected item
	 */
	public int getSelectedItemPosition() {
		return spinner.getSelectedItemPosition();
	}

	/**
	 * select the previous item, wrapping to the last one
	 * @return true
	 */
	public boolean selectPrev(){
		// Wraps from the first item to the last: with 5 items, position 0 goes to 4.
		int pos = spinner.getSelectedItemPosition()
		;if (pos>0) spinner.setSelection(pos-1);
		else 
			spinner.setSelection(adapter.getCount()-1);
		
		return true;
	}

	/**
	 * select the next item, wrapping to the first one
	 * @return true
	 */
	public boolean selectNext(){
		// count holds the last index, so with 5 items position 4 wraps to 0.
		int pos = spinner.getSelectedItemPosition()
		, count = adapter.getCount()-1;
		if (pos<count) spinner.setSelection(pos+1);
		else 
			spinner.setSelection(0);
		return true;
	}
	/**
	 * @return the number of items
	 */
	public int size(){
		return  adapter.getCount();		
	}
	
	/**
	 * select the last item 
	 */
	public void selectLast(){
		spinner.setSelection(adapter.getCount()-1);		
	}

	public View getLayout() {
		return lin_LYT;
	}

	public Spinner getSpinner() {
		return spinner;
	}

	public void add(String string) {
		adapter.add(string);		
	}
	
	public void add(String[] strings) {
		for (int i=0;i<strings.length;i++) adapter.add(strings[i]);				
	}

	/**
	 * 
	 * @return the 0 based index of the selected item
	 */
	public int getSelectLastItemNum() {		
		return spinner.getSelectedItemPosition();
	}

	public void selectFirstItem() {
		spinner.setSelection(0);		
	}

	/**
	 * select the last (0 based index) item added
	 */
	public void selectLastItem() {
		spinner.setSelection(adapter.getCount()-1);			
	}

	
	
	/**
	 * clear the adapter's contents
	 */
	public void clear() {
		adapter.clear();	
	}

	public ArrayAdapter<String> getAdapter() {
		return adapter;
	}

	public void loadAdapter(ArrayList<String> asData){
		// Clearing first makes this a replacement rather than an append; duplicates in the data
		// are kept.
		adapter.clear();
		Iterator<String> it=asData.iterator();
		while (it.hasNext()) 				
			adapter.add(it.next());	
		adapter.notifyDataSetChanged();
	}

	public void loadAdapter(String[] asData){
		adapter.clear();
		for (int k=0;k<asData.length;k++) 
			adapter.add(asData[k]);
		adapter.notifyDataSetChanged();
	}
}
