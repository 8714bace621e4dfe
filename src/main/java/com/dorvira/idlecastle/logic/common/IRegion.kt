/*
 * Contract for objects carrying a mutable region resource set identifier string.
 */
package com.dorvira.idlecastle.logic.common

interface IRegion
{
    var regionResourceSet:String
}
