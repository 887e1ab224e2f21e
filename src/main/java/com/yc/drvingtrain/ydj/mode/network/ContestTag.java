/*
 * Holds one mutable static int, starting at 0, shared by all its readers.
 */
package com.yc.drvingtrain.ydj.mode.network;

public class ContestTag {

    public static int tag1 = 0;

}
