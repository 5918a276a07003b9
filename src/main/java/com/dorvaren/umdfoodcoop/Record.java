package com.dorvaren.umdfoodcoop;

import com.dorvaren.yonkinlib.CalUtil;

/**
  *    Purpose: This class represents a single transaction rendered.
  */

public class Record 
{
   private final CalUtil date;
   private int departHour;
   private int departMinute;
   private float spent;
   
   //*** CONSTRUCTOR
   public Record()
   {
      date = new CalUtil();
   }
   
   //*** CONSTRUCTOR
   public Record( CalUtil date, int hr, int min, float spent )
   {
      // The record holds a new CalUtil of its own, filled by setDateTime from the argument, rather
      // than the caller's instance.
      this.date = new CalUtil();
      this.date.setDateTime( date );
      departHour = hr;
      departMinute = min;
      this.spent = spent;
   }
   
   //*** Method: getSpent()
   public final float getSpent()
   {
      return spent;
   }
   
   //*** Method: setSpent()
   public final void setSpent( float spent )
   {
      this.spent = spent;
   }

   //*** Method: getDuration()
   public final String getDuration()
   {
      // date supplies the start time: the minutes from it to departure, as hours and minutes.
      int dur = ( departHour * 60 + departMinute ) - ( date.getHourOfDay() * 60 + date.getMinutes() );
      return String.format( "%02d:%02d", dur / 60, dur % 60 );
   }
   
   //*** Method: getEarnings()
   public final float getEarnings( float hourlyWage )
   {
      return ( ( departHour * 60 + departMinute ) -
               ( date.getHourOfDay() * 60 + date.getMinutes() ) ) / 60.0f * hourlyWage;
   }
   
   //*** Method: getEarningsFormatted()
   public final String getEarningsFormatted( float hourlyWage )
   {
      return String.format( "%6.2f", getEarnings( hourlyWage ) );
   }
}
