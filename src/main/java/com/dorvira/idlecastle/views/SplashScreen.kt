package com.dorvira.idlecastle.views

import android.app.Activity
import com.dorvira.idlesystem.logic.common.IStateProvider
import javax.inject.Inject

/**
 * Activity with the members SplashScreen_MembersInjector fills; LoadingActivity shows the splash.
 */
class SplashScreen : Activity() {

    @Inject
    lateinit var stateProvider: IStateProvider
}
