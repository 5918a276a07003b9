package com.dorvaren.yonkinlib;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

/**
 * The library's example: an activity that extends OneRepMaxCommon and does a caller's part. It
 * makes the UI and its two layouts, hands init the library's drawables, builds the screen and fills
 * the table; it listens to the buttons and the rep spinner (id 99), and its options menu has Help
 * (item 1) and the keypad switch (item 2). OneRepMaxExampleTest starts it.
 */
public class OneRepMaxExample extends OneRepMaxCommon
    implements View.OnClickListener,AdapterView.OnItemSelectedListener
  {
  @Override
  protected void onCreate(Bundle savedInstanceState)
    {
    super.onCreate(savedInstanceState);
    ui=new UI(this);
    ui.initLayout(UI.WRAP,UI.WRAP,UI.WRAP,UI.WRAP);
    init(this,R.drawable.blulblen,R.drawable.labelstyle,R.drawable.stripe,R.color.tblbg,R.drawable.fracsl);
    build();
    calculateOneRepMax();
    }
  @Override
  public void onClick(View v)
    {
    processClick(v.getId());
    }
  @Override
  public void onItemSelected(AdapterView<?> parent,View view,int pos,long id)
    {
    if(parent.getId()!=99)return;
    // Position p is p+1 reps.
    repCount=pos+1;
    calculateOneRepMax();
    }
  @Override
  public void onNothingSelected(AdapterView<?> parent)
    {
    }
  @Override
  public boolean onCreateOptionsMenu(Menu menu)
    {
    menu.add(Menu.NONE,1,Menu.NONE,"Help");
    menu.add(Menu.NONE,2,Menu.NONE,"Switch Keypad");
    return true;
    }
  @Override
  public boolean onOptionsItemSelected(MenuItem item)
    {
    menuItemSelected(item.getItemId());
    return true;
    }
  }
