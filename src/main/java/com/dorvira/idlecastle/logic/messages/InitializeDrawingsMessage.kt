/*
 * Empty marker class with no data, so only its type carries meaning.
 */
package com.dorvira.idlecastle.logic.messages

class InitializeDrawingsMessage
