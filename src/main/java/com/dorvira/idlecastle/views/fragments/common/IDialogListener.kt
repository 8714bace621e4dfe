/*
 * A one-method callback interface whose implementers are told through dialogClosed.
 */
package com.dorvira.idlecastle.views.fragments.common

interface IDialogListener {
    fun dialogClosed()
}
