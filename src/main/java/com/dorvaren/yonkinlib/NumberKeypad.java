/*
 * Builds a numeric keypad as a TableLayout of buttons made through UI: two digit rows, an optional
 * row of fraction buttons, then a function row of prev, next, clear and delete. The constructors
 * and the enable, set and no* methods only record flags, ids and labels; they take effect when
 * build() runs. Each build() creates a fresh table, which getTable() returns until the next build.
 */
package com.dorvaren.yonkinlib;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;

public class NumberKeypad {
	private final UI ui;
	private boolean buildFractions = true;

	private boolean buildNextPrev;
	private final int backgroundColor;
	private final int lastRowID;
	private final int digitStartID;
	private int fractionsID;
	private String[] fractionLabels = { ".00", ".25", ".50", ".75" };
	private final int backgroundResourceID;
	private TableLayout tbl;
	/**
	 * Every table built gets this same view id, so two keypads placed in one layout share it.
	 */
	public static final int ID = 947281297;
	private final Context context;

	/**
	 * Fractions stay on by default here; passing noPrevNext as true leaves out the prev and next
	 * buttons.
	 */
	public NumberKeypad(final Context context, final UI ui,
			final int fractionsID, final int prevNextID, final int backgroundColor,
			final int digitStartID, final int numPadButtonID,
			boolean noPrevNext) {

		this.context = context;
		this.ui = ui;
		this.digitStartID = digitStartID;
		this.fractionsID = fractionsID;
		this.buildNextPrev = !noPrevNext;
		this.lastRowID = prevNextID;
		this.backgroundColor = backgroundColor;
		this.backgroundResourceID = numPadButtonID;
	}

	public NumberKeypad(final Context context, final UI ui,
			final int fractionsID, final int prevNextID, final int backgroundColor,
			final int digitStartID, final int numPadButtonID) {
		this.context = context;
		this.ui = ui;
		this.digitStartID = digitStartID;
		this.fractionsID = fractionsID;
		buildNextPrev = true;
		this.lastRowID = prevNextID;
		this.backgroundColor = backgroundColor;
		this.backgroundResourceID = numPadButtonID;
	}

	/**
	 * Fractions and prev/next start off; fractionsID stays 0 unless setFractions is called before
	 * build().
	 */
	public NumberKeypad(final Context context, final UI ui,
			final int backgroundColor, final int digitStartID,
			final int prevNextID, final int numPadButtonID) {
		this.context = context;
		this.ui = ui;
		buildFractions = false;
		buildNextPrev = false;
		this.backgroundColor = backgroundColor;
		this.digitStartID = digitStartID;
		this.lastRowID = prevNextID;
		this.backgroundResourceID = numPadButtonID;
	}

	final public void enableFractions(boolean enable) {
		buildFractions = enable;
	}

	/**
	 * The array is kept by reference, so changes made to it later show up in the next build.
	 */
	final public void setFractions(final String fractionsLabel[],
			final int fractionsID) {
		this.fractionLabels = fractionsLabel;
		this.fractionsID = fractionsID;
	}

	final public void enableNextPrev(boolean enable) {
		buildNextPrev = enable;
	}

	final public void noFractions() {
		buildFractions = false;
	}

	final public TableLayout getTable() {
		return tbl;
	}

	final public void noPrevNext() {
		buildNextPrev = false;
	}

	public final View build() {
		return buildKeyPad();
	}

	public final int getID() {
		return ID;
	}

	private final View buildKeyPad() {

		tbl = new TableLayout(context);
		tbl.setId(ID);
		TableLayout.LayoutParams parms = new TableLayout.LayoutParams();
		parms.width = TableLayout.LayoutParams.WRAP_CONTENT;
		tbl.setLayoutParams(parms);

		// A color of 0 keeps the table's default background.
		if (backgroundColor != 0) {
			tbl.setBackgroundColor(backgroundColor);
		}
		tbl.setStretchAllColumns(true);
		tbl.setShrinkAllColumns(true);

		TableRow trow = new TableRow(context);

		TableRow.LayoutParams parm = new TableRow.LayoutParams();
		parm.width = TableRow.LayoutParams.WRAP_CONTENT;
		// Row 0 holds digits 0..4 and row 1 holds digits 5..9; each button id is digitStartID +
		// digit, so a start of 100 gives ids 100..109.
		for (int row = 0; row < 2; ++row) {
			trow = new TableRow(context);
			tbl.addView(trow, parm);
			buildDigitRow(trow, row * 5, row * 5 + 4);
		}

		if (buildFractions) {
			trow = new TableRow(context);
			tbl.addView(trow, parm);
			buildFractionalRow(trow);
		}

		trow = new TableRow(context);
		tbl.addView(trow, parm);
		buildFunctionRow(trow);

		return tbl;
	}

	private final void buildDigitRow(final TableRow trow, final int begin,
			final int end) {

		int digit;
		for (digit = begin; digit <= end; ++digit) {
			final Button btn = ui.createButton("" + digit, digitStartID
					+ digit);
			trow.addView(btn);
			btn.setGravity(Gravity.CENTER);
			btn.setBackgroundResource(backgroundResourceID);
		}
	}

	private final void buildFunctionRow(final TableRow trow) {

		final String labels[] = { "<", ">", "CLR", "DEL" };

		// Ids are handed out in order from lastRowID to the buttons actually built: with lastRowID
		// 200, prev/next on gives < 200, > 201, CLR 202, DEL 203; off gives CLR 200, DEL 201.
		int id = lastRowID;

		// skip the prev/next buttons when they are disabled
		for (int digit = buildNextPrev ? 0 : 2; digit < labels.length; ++digit, ++id) {
			final Button btn = ui.createButton(labels[digit], id);
			trow.addView(btn);
			btn.setBackgroundResource(backgroundResourceID);
			btn.setGravity(Gravity.CENTER);
		}
	}

	/**
	 * Each button id is fractionsID + index, so the four default labels get fractionsID through
	 * fractionsID + 3.
	 */
	private final void buildFractionalRow(TableRow trow) {
		for (int digit = 0; digit < fractionLabels.length; ++digit) {
			final Button btn = ui.createButton(fractionLabels[digit],
					fractionsID + digit);
			trow.addView(btn);
			btn.setGravity(Gravity.CENTER);
			// With four labels the index stops at 3, so every fraction button gets the background
			// resource; only a fifth label would be built without it.
			if (digit != 4) {
				btn.setBackgroundResource(backgroundResourceID);
			}

		}
	}

}
