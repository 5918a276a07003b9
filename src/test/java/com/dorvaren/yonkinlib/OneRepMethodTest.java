package com.dorvaren.yonkinlib;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/**
 * Methods order by their 100% value, and each table's seven are numbered from 0, whichever
 * class is loaded first. A plain JVM, so the embeddable OneRepMaxLib is loaded before
 * OneRepMaxCommon here; the screen tests load them the other way round.
 */
public class OneRepMethodTest
{
   @Test
   public void methodsOrderByTheirHundredPercentValue()
   {
      OneRepMethod[] methods = { new OneRepMethod( "high" ), new OneRepMethod( "low" ), new OneRepMethod( "mid" ) };
      methods[ 0 ].percents[ 0 ] = 210;
      methods[ 1 ].percents[ 0 ] = 180;
      methods[ 2 ].percents[ 0 ] = 195;
      Arrays.sort( methods );
      assertEquals( "low", methods[ 0 ].name );
      assertEquals( "mid", methods[ 1 ].name );
      assertEquals( "high", methods[ 2 ].name );
   }

   @Test
   public void eachTableNumbersItsSevenFromZero()
   {
      OneRepMethod[][] tables = { OneRepMaxLib.methods, OneRepMaxCommon.methods };
      for ( OneRepMethod[] table : tables )
      {
         int[] types = new int[ table.length ];
         for ( int n = 0; n < table.length; n++ ) types[ n ] = table[ n ].methodType;
         Arrays.sort( types );
         assertEquals( "[0, 1, 2, 3, 4, 5, 6]", Arrays.toString( types ) );
      }
   }
}
