/*
 * Price calculator screen that keeps a list of entered prices, shows each as a row in a
 * single-choice list, and displays the item count and running total. build lays out the list, a
 * console of labels, entry field and buttons, and a keypad, then calls loadPrices. loadPrices
 * rebuilds the rows and both labels from the static prices list. onClick changes prices and then
 * reloads, and onItemClick sets the row that Modify and Delete act on.
 */
package com.dorvaren.umdfoodcoop;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dorvaren.yonkinlib.UI;

import java.util.ArrayList;

public class ActCalc extends ActRoot implements View.OnClickListener, AdapterView.OnItemClickListener {

	public static final String nm = "ActCalc";

	/**
	 * View ids that onClick matches to tell the console buttons apart; any id not matched there is
	 * passed to processKeyClick.
	 */
	private final static int ADD_ID = 220;
	private final static int MOD_ID = 320;
	private final static int DELETE_ID = 420;
	private final static int TOTAL_ID = 430;
	private final static int CLEAR_PRICES_ID = 555;
	private final static int CALCULATE_ID = 16000;
	
	private final boolean dbg = true;
	private TextView totalLBL;
	private EditText txt;
	private ListView listView;
	private ArrayAdapter<String> adapter;
	private TextView itemCountLBL;
	/**
	 * Static, so entered prices outlive this activity instance and reappear whenever the screen is
	 * rebuilt in the same process.
	 */
	private static final ArrayList<Float> prices = new ArrayList<Float>();
	/**
	 * Row that Modify overwrites and Delete removes. onItemClick sets it, Add points it at the new
	 * last row, and a delete that leaves rows resets it to 0.
	 */
	private int selectedPriceIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(build());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.act_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The settings item is consumed here; everything else goes to the default handling.
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	
	private final View build(){
		ui = new UI(this);
		
		// Landscape splits the screen into two side-by-side panes, with the list in one and the
		// console and keypad in the other. Portrait stacks all three, and weight 1.0 lets the list
		// take the leftover height.
		if (ui.landscape) {
			ui.initLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 0.7f, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 0.3f);
		}
		else { ui.initVertLayout();}
		
		final LinearLayout.LayoutParams parms = UI.getLinParms();
		parms.bottomMargin = UI.dip[5];
		
		if (ui.landscape) {
			ui.layout1.addView(buildListView(), UI.getLinParms(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
			ui.layout2.addView(buildConsole(), parms);
			ui.layout2.addView(buildKeyPad(ui));
		}
		else {
			ui.orientation_LYT.addView(buildListView(), UI.getLinParms(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
			ui.orientation_LYT.addView(buildConsole(), parms);
			ui.orientation_LYT.addView(buildKeyPad(ui));
		}
		
		// Must run after buildListView and buildConsole, because it fills adapter and the two
		// labels those methods create.
		loadPrices();
		return(ui.orientation_LYT); // main container.
	}

	/**
	 * Creates the control panel with the item count, total and price buttons.
	 */
	private final View buildConsole(){
		TableLayout tbl = new TableLayout(this);
		tbl.setId(6543);		
		tbl.setStretchAllColumns(true);
		
		// Each cell gets zero width and weight 0.25, so a full row splits into four equal columns.
		TableRow.LayoutParams parms = new TableRow.LayoutParams();
		parms.width = 0;
		parms.weight = 0.25f;
		
		tbl.setId(8765);

		TableRow trow = new TableRow (this);
		tbl.addView(trow);

		TableRow.LayoutParams clearParms = new TableRow.LayoutParams();
		clearParms.span = 2;
		// Invisible empty labels fill the outer columns, so Clear Prices (spanning two) and the
		// count and total labels sit in the middle.
		TextView tv = ui.createLbl("", 127);
		trow.addView(tv, parms);
		tv.setVisibility(View.INVISIBLE);
		trow.addView(ui.createButton("Clear Prices", CLEAR_PRICES_ID), clearParms);
		tv = ui.createLbl("", 1279);
		trow.addView(tv, parms);
		tv.setVisibility(View.INVISIBLE);
		
		trow = new TableRow (this);
		tbl.addView(trow);
		
		tv = ui.createLbl("", 12);
		trow.addView(tv, parms);
		tv.setVisibility(View.INVISIBLE);
		
		itemCountLBL = ui.createLbl(prices.size() + " Items ", 13);
		trow.addView(itemCountLBL, parms);
		itemCountLBL.setGravity(Gravity.CENTER);
		
		totalLBL = ui.createLbl("", TOTAL_ID);
		trow.addView(totalLBL, parms);
		totalLBL.setGravity(Gravity.CENTER);
		totalLBL.setMinEms(3);	
		
		tv = ui.createLbl("", 14);
		trow.addView(tv, parms);
		tv.setVisibility(View.INVISIBLE);
	
		
		trow = new TableRow (this);
		tbl.addView(trow);		
		
		txt = new EditText(this);
		txt.setId(100);
		txt.setLines(1);
		// With no key listener the field ignores typed input, so its text changes only through
		// code such as the keypad handling and the handlers below.
		txt.setKeyListener(null);
		trow.addView(txt);
		// Add, Modify and the CLR key clear focusedCell, so they act on this field.
		focusedCell = txt;
		txt.requestFocus();
		
		trow.addView(ui.createButton("Add", ADD_ID), parms);
		trow.addView(ui.createButton("Modify", MOD_ID), parms);
		trow.addView(ui.createButton("Delete", DELETE_ID), parms);
		
		return(tbl);
	}

	/**
	 * Creates and prepares the ListView.
	 */
	private View buildListView(){
		listView = new ListView(this);
		listView.setScrollContainer(true);	
		listView.setScrollbarFadingEnabled(true);	
		listView.setVerticalFadingEdgeEnabled(true);		
		listView.setVerticalScrollBarEnabled(true);
		listView.setId(7777);
		listView.setOnItemClickListener(this);
		
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice);
		listView.setAdapter(adapter);
		listView.setItemsCanFocus(false);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		
		// Prices can already exist from an earlier instance; if so, the first row starts checked.
		if (prices.size() > 0)
			listView.setItemChecked(0, true);
		return(listView);
	}
	
	private final void loadPrices(){
		if (dbg) Log.d(nm, "loadPrices " + prices.size());
		
		adapter.clear();
		// The total is recomputed from scratch on each call. For example, prices 1.50 and 2.25
		// give calcTotal 3.75, shown as "$ 3.75 " beside "2 Items ".
		calcTotal = 0.0f;
		for (int i = 0; i < prices.size(); i++) {
			calcTotal += prices.get(i);
			adapter.add("$ " + formatMoney(prices.get(i)));
		}
		itemCountLBL.setText(prices.size() + " Items ");
		totalLBL.setText(String.format("$ %.2f ", calcTotal));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
				
		switch(id){
		
			// These ids are accepted but have no action on this screen.
			case PREV_ID:
			case NEXT_ID:
			case CALCULATE_ID:				
			break;
			
			case ADD_ID:
				// A parsed value of 0.0 is treated as no price and refused. Otherwise the price is
				// appended, the list reloaded, and the new last row checked and selected.
				float tempPrice = parseFloat("Invalid Price", txt.getText().toString().trim());
				if (tempPrice == 0.0f) {
					ui.msg("Set Price Before Adding");
				}
				else {
					prices.add(tempPrice);
					loadPrices();
					selectedPriceIndex = prices.size() - 1;
					listView.setItemChecked(selectedPriceIndex, true);
					focusedCell.setText("");
				}
			break;
			
			case MOD_ID:
				if (prices.size() == 0) {
					ui.msg("No Price to Modify.");			
				}
				else {
					// The parsed value overwrites the row at selectedPriceIndex, then the rows and
					// total are rebuilt.
					tempPrice = parseFloat("Invalid Price", txt.getText().toString().trim());
					prices.set(selectedPriceIndex, tempPrice);
					loadPrices();
					focusedCell.setText("");
				}
			break;
		
			case DELETE_ID:
				if (prices.size() == 0)
					ui.msg("No Prices to delete.");
				else {
					deletePrice();
				}
			break;
			
			case CLEAR_PRICES_ID:
				prices.clear();
				loadPrices();
			break;
			
			case CLEAR_ID:
				focusedCell.setText("");
			break;
			
			default:
				// Keypad keys
				processKeyClick(id);
			break;
		}
		
	}
	
	

	/**
	 * Removes the selected row, then moves the selection to row 0 if any rows remain. For example,
	 * deleting index 1 from 1.00, 2.00, 3.00 leaves 1.00, 3.00 with row 0 checked.
	 */
	private final void deletePrice() {
		prices.remove(selectedPriceIndex);		
		if (prices.size() > 0) {
			listView.setItemChecked(0, true);
			selectedPriceIndex = 0;
		}

		loadPrices();
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Stores the tapped row and copies its price into the entry field with two decimals, so
		// Modify edits it and Delete removes it.
		selectedPriceIndex = position;		
		txt.setText(String.format("%.2f", prices.get(selectedPriceIndex)));
	}


}
