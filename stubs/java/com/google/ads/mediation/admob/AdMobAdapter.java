// Stand-in for AdMob (play-services-ads, not served): the adapter class that names whose network
// extras an ad request carries.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
