/*
 * Shows a help page: onCreate reads the "TITLE" and "HELPFILENAME" extras from the launching
 * intent, prefixes the title with "Help : ", loads the named file from the app's assets folder
 * into a new WebView and adds that view to the layout built by UI before making it the content
 * view.
 */
package com.dorvaren.yonkinlib;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.webkit.WebView;
import android.widget.TextView;

public class HelpActivity extends W8ActivityRoot {
	private TextView text_TVW;
	private UI ui;
	private SpannableStringBuilder span;
	private static final boolean dbg = false;

	private String helpMsg;
	private final String nm = "HelpActivity";

	private static final int CLOSE_ID = 12;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		UI.msgd(nm, dbg, "OnCreate");

		ui = new UI(this);
		// Both branches request the same FILL by FILL layout, so the resulting screen does not
		// depend on orientation.
		if (ui.landscape) {
			ui.initLayout(UI.FILL, UI.FILL);

		} else {
			ui.initLayout(UI.FILL, UI.FILL);
		}

		setTitle("Help : "
				+ this.getIntent().getExtras().getString("TITLE"));
		final String fileName = this.getIntent().getExtras().getString("HELPFILENAME");

		final WebView w = new WebView(this);
		w.loadUrl("file:///android_asset/" + fileName);

		ui.layout1.addView(w);
		setContentView(ui.orientation_LYT);
	}
}
