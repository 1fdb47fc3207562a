/*
 * Stand-in for the InMobi error codes that a failed load passes.
 */
package com.inmobi.monetization;

public enum IMErrorCode
{
    NO_FILL
}
