package com.dorvaren.yonkinlib;

/** 
 * Listener to handle events with the WeightRepKeyboard
 */
public interface WeightRepKeyboardListener {

   /**
    * @param weight   the value of the weight value entered so far
    */
   public void weightValueChanged(float weight);
}
