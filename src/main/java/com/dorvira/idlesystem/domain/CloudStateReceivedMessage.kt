/*
 * Message carrying a received cloud state as a string.
 */
package com.dorvira.idlesystem.domain

data class CloudStateReceivedMessage(val state: String)
