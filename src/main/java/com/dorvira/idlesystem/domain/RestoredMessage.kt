package com.dorvira.idlesystem.domain

/**
 *  Models a restored message
 */
class RestoredMessage
