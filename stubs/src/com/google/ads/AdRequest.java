/* Stand-in for AdMob's AdRequest (an ad service, not served here): asks for nothing. */
package com.google.ads;

public class AdRequest {
}
