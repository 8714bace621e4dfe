/*
 * The host activity implements this, and the instruction fragments call goNext with their own
 * class.
 */
package com.dorvira.idlecastle.views.fragments.common

import kotlin.reflect.KClass

interface IInstructionSwitcher {
    fun goNext(current: KClass<*>)
}
