/*
 * Callback interface with two no-argument notifications, adLoaded and adClosed, for implementers.
 */
package com.dorvira.idlesystem.service.common

interface IAdListener {

    fun adLoaded()

    fun adClosed()

}
