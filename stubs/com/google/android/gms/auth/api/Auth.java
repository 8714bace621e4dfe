// Stand-in for com.google.android.gms.auth.api.Auth of play-services-auth, written here so that
// sign-in works without Google Play services (see GoogleSignIn). Only GoogleSignInApi is here.
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

public final class Auth {

    public static final GoogleSignInApi GoogleSignInApi = data -> {
        if (data == null) {
            return null;
        }
        Task<GoogleSignInAccount> signIn = GoogleSignIn.getSignedInAccountFromIntent(data);
        return signIn.isSuccessful()
                ? new GoogleSignInResult(signIn.getResult(), Status.RESULT_SUCCESS)
                : new GoogleSignInResult(null, Status.RESULT_CANCELED);
    };

    private Auth() {
    }
}
