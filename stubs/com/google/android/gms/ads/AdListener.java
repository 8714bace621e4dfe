// Stand-in for com.google.android.gms.ads.AdListener of play-services-ads, written here because no
// registry serves that library.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }
}
