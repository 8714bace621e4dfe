/*
 * Navigation contract: open a target class with optional string data, edit the current entry's
 * data, go back, or go home.
 */
package com.dorvira.idlesystem.ui.modules;

import java.util.HashMap;

public interface INavigatorModule
{
    void open(Class target);

    void open(Class target, HashMap<String, String> data);

    void updateLastBackstack(HashMap<String, String> data);

    boolean goBack();

    void goHome();

    boolean goBack(HashMap<String, String> data);
}
