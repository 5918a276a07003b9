package com.dorvaren.yonkinlib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

public class W8ActivityRoot extends Activity {
	protected boolean canceling;

	private final boolean doHelp=true;
	
	protected static final  boolean monkeymode=false;
	/**
	 * the help button on the menu
	 */
	protected static final int HELP_ID =777;
	/**
	 * Prev, Next and Help display strings
	 */
	static public final String PREV_NAME = "< ", NEXT_NAME = " >",HELP_NAME = " ? ";
	protected static final int UNDO_ID =226;
	protected static final int CANCEL_ID =227;
	protected static final int CLOSE_ID =225;
	
	public static final boolean gdbg=false;
	protected AlertDialog.Builder alertDialog;
	protected static final String NO_WKT_DEFINED="--------";

	/**
	 * calls the super constructor and clears the canceling flag
	 */
	public W8ActivityRoot() {
		super();
		canceling=false;
	}

	/**
	 * start an activity for a result
	 * @param acn activityClassName (class name of an activity)
	 * @param reqCode the 'return to' code
	 */
	protected void startActivity(String acn, int reqCode){
		{
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// acn must be a full class name of an activity in this package; the result comes to
			// onActivityResult under reqCode.
			intent.setClassName(this,acn);
			startActivityForResult(intent, reqCode);
		}
	}

	/**
	 * start the HelpActivity and providing it with the file name to retrieve and the title to display
	 * @param helpName the help file name
	 * @param title the title to display
	 */

	protected void getHelp(String helpName, String title){
		Intent i = new Intent(Intent.ACTION_VIEW);	
		Bundle b = new Bundle();
		// These keys must match those read by the receiving activity.
		b.putString("HELPFILENAME", helpName);
		b.putString("TITLE",title);
		i.putExtras(b);
		
		i.setClassName(this,HelpActivity.class.getName());
		startActivityForResult(i,HELP_ID );
	}

	/**
	 * halt this activity and return RESULT_CANCELED
	 */
	protected void cancelActivity(){
		// Set before finish() so code running during teardown can tell a cancel from a normal
		// finish; finishActivity leaves it false.
		canceling=true;
		setResult(RESULT_CANCELED);
		finish();
	}

	/**
	 * halt this activity and return RESULT_OK
	 */
	protected void finishActivity(){
		setResult(RESULT_OK);
		finish();
	}


	  protected AlertDialog.Builder buildConfirmMsg(String inmsg) {
		  
		  	AlertDialog.Builder ab = new AlertDialog.Builder(this).setMessage(inmsg).setCancelable(false);
	      	ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
		  			public void onClick(DialogInterface dialog, int id) {}
					});	  	        	
			return  ab;
		  };

}
