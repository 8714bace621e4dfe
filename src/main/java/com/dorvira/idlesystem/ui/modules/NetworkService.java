package com.dorvira.idlesystem.ui.modules;

/**
 * Network access handed to the game manager. The game makes no network calls of its own yet.
 */
public class NetworkService {
}
