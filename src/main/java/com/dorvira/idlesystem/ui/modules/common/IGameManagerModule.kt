/*
 * A lifecycle observer that must provide start and stop hooks for its implementations.
 */
package com.dorvira.idlesystem.ui.modules.common

import android.arch.lifecycle.LifecycleObserver

interface IGameManagerModule: LifecycleObserver {
    fun onStart()

    fun onStop()
}
