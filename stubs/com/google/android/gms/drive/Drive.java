// Stand-in for com.google.android.gms.drive.Drive of play-services-drive, written here because no
// registry serves that library. Only the app folder scope is used.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.Scope;

public final class Drive {

    public static final Scope SCOPE_APPFOLDER = new Scope("https://www.googleapis.com/auth/drive.appdata");

    private Drive() {
    }
}
