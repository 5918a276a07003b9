/*
 * Holds a formula's name, a type number from a construction-order counter that init resets, and
 * rounded percentages. compareTo orders methods by their 100% value, lowest first.
 */
package com.dorvaren.yonkinlib;

public class OneRepMethod implements Comparable<OneRepMethod>{
  private static int methodID=0;
  public final int[] percents=new int[11];
  public final String name;
  public final int methodType;
  OneRepMethod(String name_ARG)
    {
    name=name_ARG;
    methodType=methodID++;
    }
  public static final void init()
    {
    methodID=0;
    }
  @Override
  public int compareTo(OneRepMethod method)
    {
    return (percents[0]-method.percents[0]);
    }
  }
