package com.dorvira.idlesystem.ui.modules.common

/**
 * Host activity that wants to know when one of its fragments becomes active.
 */
interface IActiveNavigator {
    fun fragmentActive()
}
