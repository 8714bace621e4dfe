/*
 * Callback contract receiving loading progress as a percentage, then a final success flag.
 */
package com.dorvira.idlecastle.logic.common

interface IGameLoaderListener
{
    fun onLoadProgress(percent:Double)
    fun onGameLoaded(result:Boolean)
}
