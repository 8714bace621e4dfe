/*
 * Switches between fragment classes through Flowr while keeping its own stack of targets and
 * string data, whose top entry is the current screen. Opening a target moves it to the top without
 * duplicates, and going back pops and re-displays the previous entry. After each navigation, an
 * attached INavigator is told whether a back step remains.
 */
package com.dorvira.idlesystem.ui.modules;

import android.os.Bundle;

import com.dorvira.idlesystem.ui.modules.common.BackstackModel;
import com.dorvira.idlesystem.ui.modules.common.INavigator;
import com.fueled.flowr.Flowr;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

public class NavigatorModule implements INavigatorModule
{
    /**
     * Top entry is the screen on display; each target class appears at most once.
     */
    private Stack<BackstackModel> backstack;
    private Flowr flowr;
    private INavigator listener;
    private Class homeTarget;

    public NavigatorModule(Flowr flowr,Class homeTarget)
    {
        this.flowr = flowr;
        this.homeTarget = homeTarget;
        backstack = new Stack<BackstackModel>();
    }


    public void attach(INavigator listener)
    {
        this.listener = listener;
    }

    public void detach()
    {
        this.listener = null;
    }

    public Stack<BackstackModel> getBackstack() {
        return backstack;
    }

    /**
     * Swaps in the given stack without navigating. getBackstack returns the live stack, so the
     * caller and this module share the same object.
     */
    public void restoreBackstack(Stack<BackstackModel> backstack)
    {
        this.backstack = backstack;
    }

    public boolean backAvailable()
    {
        return backstack.size()>1;
    }

    public void open(Class target)
    {
        BackstackModel model = new BackstackModel(target,null);
        open(model);
    }

    public void open(Class target, HashMap<String,String> data)
    {
        BackstackModel model = new BackstackModel(target,data);
        open(model);
    }

    public void updateLastBackstack(HashMap<String, String> data)
    {
        if (backstack.size() == 0)
        {
            return;
        }
        backstack.peek().data = data;
    }

    public boolean goBack()
    {
        boolean ok = false;
        // With one entry or none, nothing is popped and false is returned; the last screen always
        // stays.
        if (backstack.size()>1)
        {
            backstack.pop();
            navigate(backstack.peek());
            ok = true;
        }
        return ok;
    }

    public boolean goBack(HashMap<String,String> data)
    {
        boolean ok = false;
        if (backstack.size() > 1)
        {
            backstack.pop();
            BackstackModel backData = backstack.peek();
            // Returned data is merged into the previous entry, overwriting keys it already had,
            // and stays stored there for later returns to it.
            if (backData.data != null)
            {
                backData.data.putAll(data);
            }
            else
                backData.data = data;

            navigate(backData);
            ok = true;
        }
        return ok;
    }

    public void goHome()
    {
        // Clearing first ensures that open pushes and displays the home target even if it was
        // already on top.
        backstack.clear();
        open(homeTarget);
    }

    private void open(BackstackModel model)
    {
        // Opening the target already on top is ignored, along with any new data. Otherwise older
        // entries for the same target are removed and the rest keep their order: with [A,B,C],
        // opening B gives [A,C,B].
        if (backstack.size() <= 0 || !backstack.peek().target.equals(model.target))
        {
            Stack<BackstackModel> temporaryStack = new Stack<>();
            while (!backstack.empty())
            {
                BackstackModel current = backstack.pop();

                if (!current.target.equals(model.target))
                    temporaryStack.push(current);
            }

            backstack.removeAllElements();

            while (!temporaryStack.empty())
                backstack.push(temporaryStack.pop());

            backstack.push(model);
            navigate(model);
        }
    }

    private void navigate(BackstackModel backstackModel)
    {
        Logger.d("Navigating to : " + backstackModel.target.getName());
        Flowr.Builder navigationBuild = buildNavigation(backstackModel.target);
        if (backstackModel.data != null)
        {
            // Data is copied into a Bundle as string extras for the fragment.
            Bundle data = new Bundle();
            for (Map.Entry<String, String> dataEntry : backstackModel.data.entrySet())
            {
                data.putString(dataEntry.getKey(), dataEntry.getValue());
            }
            navigationBuild.setData(data);
        }
        navigationBuild.displayFragment();
        notifyListeners(backstack.size() > 1);
    }

    private Flowr.Builder buildNavigation(Class target)
    {
        // Each display replaces the current fragment and stays out of Flowr's back stack, because
        // going back is driven by this class's own stack.
        return flowr.open(target)
                .replaceCurrentFragment(true)
                .skipBackStack(true);
    }

    private void notifyListeners(boolean backAvailable)
    {
        if (listener != null)
            listener.onNavigated(backAvailable);
    }
}
