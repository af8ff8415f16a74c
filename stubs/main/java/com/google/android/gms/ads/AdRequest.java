// Stand-in for Google's ad service (com.google.android.gms.ads), which can't be had here: a request
// holds nothing, since no ad server is ever asked.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
