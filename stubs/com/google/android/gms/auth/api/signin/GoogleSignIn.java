// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignIn of play-services-auth, written
// here so that sign-in works without Google Play services: it signs in one local account, kept for
// the life of the process. Leave play-services-auth out of the build, or the two clash.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;

public final class GoogleSignIn {

    static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    static final String EXTRA_OPTIONS = "config";

    private static GoogleSignInAccount signedInAccount;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    /**
     * null until a sign-in succeeds, and again after signOut.
     */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return signedInAccount;
    }

    /**
     * A result carrying the sign-in intent's options signs the local account in with their scopes;
     * any other intent is a cancelled sign-in.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInOptions options = data == null ? null : (GoogleSignInOptions) data.getParcelableExtra(EXTRA_OPTIONS);
        if (options == null) {
            return Tasks.forException(new ApiException(Status.RESULT_CANCELED));
        }
        return Tasks.forResult(signIn(options));
    }

    public static boolean hasPermissions(GoogleSignInAccount account, Scope... scopes) {
        return account != null && account.getRequestedScopes().containsAll(Arrays.asList(scopes));
    }

    /**
     * Grants the scopes to the account at once, then starts the consent screen's intent so the
     * activity hears back under requestCode.
     */
    public static void requestPermissions(Activity activity, int requestCode, GoogleSignInAccount account, Scope... scopes) {
        account.requestExtraScopes(scopes);
        activity.startActivityForResult(new Intent(ACTION_SIGN_IN), requestCode);
    }

    static GoogleSignInAccount signIn(GoogleSignInOptions options) {
        if (signedInAccount == null) {
            signedInAccount = GoogleSignInAccount.createDefault();
        }
        signedInAccount.requestExtraScopes(options.getScopeArray());
        return signedInAccount;
    }

    static void signOut() {
        signedInAccount = null;
    }
}
