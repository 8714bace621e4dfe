/*
 * No-op navigator. Every open, update and home call does nothing, and both goBack variants return
 * false, so callers always see that no back step happened.
 */
package com.dorvira.idlesystem.ui.modules;

import java.util.HashMap;

/**
 * Empty navigator that you can use instead of null
 */
public class EmptyNavigator implements INavigatorModule
{
    @Override
    public void open(Class target)
    {

    }

    @Override
    public void open(Class target, HashMap<String, String> data)
    {

    }

    @Override
    public void updateLastBackstack(HashMap<String, String> data)
    {

    }

    @Override
    public boolean goBack()
    {
        return false;
    }

    @Override
    public void goHome()
    {

    }

    @Override
    public boolean goBack(HashMap<String, String> data)
    {
        return false;
    }
}
