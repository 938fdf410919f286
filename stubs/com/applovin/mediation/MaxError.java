/* Stand-in for AppLovin MAX's error: the stand-in never fails, so it carries nothing. */
package com.applovin.mediation;

public final class MaxError {
}
