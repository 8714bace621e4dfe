/*
 * Message type whose only content is the immutable current area name.
 */
package com.dorvira.idlecastle.logic.messages

class NavigateRightAreaMessage(val currentArea:String)
