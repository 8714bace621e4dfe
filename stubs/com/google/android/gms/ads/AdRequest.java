// Stand-in for com.google.android.gms.ads.AdRequest of play-services-ads, written here because no
// registry serves that library.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        /**
         * Test devices matter only to an ad server, and there is none here.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
