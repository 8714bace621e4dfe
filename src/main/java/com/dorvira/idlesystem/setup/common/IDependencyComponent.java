/*
 * Exposes the shared logic services through getters. Setup keeps one instance in a static field,
 * and views such as the element tiles and resource views reach the player's amounts and drawable
 * resources through it instead of taking them as constructor arguments.
 */
package com.dorvira.idlesystem.setup.common;

import com.dorvira.idlesystem.logic.IPricesCalculator;
import com.dorvira.idlesystem.logic.IdleBonusLogic;
import com.dorvira.idlesystem.logic.common.ICurrentActivityProvider;
import com.dorvira.idlesystem.logic.common.IExpansionLogic;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idlesystem.logic.utils.ResourceManager;

/**
 * Dependency injection component
 */
public interface IDependencyComponent
{
    IStateProvider getStateProvider();

    ICurrentActivityProvider getActivityProvider();

    IPlayerLogic getPlayerLogic();

    IExpansionLogic getExpansionLogic();

    IPricesCalculator getPricesCalculator();

    IdleBonusLogic getIdleBonusLogic();

    ResourceManager getResourceManager();
}
