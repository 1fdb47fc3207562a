/*
 * Stand-in for the engine type of Main's unused adView field: empty.
 */
package com.google.ads;

public class b
{
}
