// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInApi of play-services-auth,
// written here so that sign-in works without Google Play services (see GoogleSignIn).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public interface GoogleSignInApi {

    /**
     * null for a null intent.
     */
    GoogleSignInResult getSignInResultFromIntent(Intent data);
}
