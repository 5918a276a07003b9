package com.dorvaren.umdfoodcoop;

import static org.junit.Assert.assertEquals;

import com.dorvaren.yonkinlib.CalUtil;

import org.junit.Test;

/** A transaction's duration and earnings, from its start to its departure. */
public class RecordTest
{
   @Test
   public void durationAndEarningsRunFromTheStartToDeparture()
   {
      Record record = new Record( new CalUtil( "2012 05 23 09 15 00 AM" ), 11, 40, 3.5f );
      assertEquals( "02:25", record.getDuration() );
      assertEquals( 16.9167f, record.getEarnings( 7.00f ), 0.0001f );
      assertEquals( " 16.92", record.getEarningsFormatted( 7.00f ) );

      // An afternoon start counts by the hour of day.
      record = new Record( new CalUtil( "2012 05 23 01 50 00 PM" ), 16, 5, 0f );
      assertEquals( "02:15", record.getDuration() );
   }
}
