package com.dorvira.idlesystem.domain

/**
 *  Models a google connected message
 */
class GoogleConnectedMessage
