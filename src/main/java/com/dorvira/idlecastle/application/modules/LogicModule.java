/*
 * Tells Dagger how to build the castle game's logic objects. Each @Provides method builds one type
 * from its parameters, and Dagger resolves those parameters first. Bindings marked @Singleton are
 * built once per component and then shared. The unscoped bindings for IGameManager,
 * IExpansionLogic and IdleConstructionLogic only return their argument, so a request for the
 * interface and a request for the concrete class get the same singleton object. All other unscoped
 * bindings build a new object for every injection point.
 */
package com.dorvira.idlecastle.application.modules;

import com.dorvira.idlecastle.logic.CastleConstructionLogic;
import com.dorvira.idlecastle.logic.CastleExpansionLogic;
import com.dorvira.idlecastle.logic.CastleGameManager;
import com.dorvira.idlecastle.logic.CastlePlayerCreationLogic;
import com.dorvira.idlecastle.logic.CastleSavingLogic;
import com.dorvira.idlecastle.logic.DrawingLogic;
import com.dorvira.idlecastle.logic.UpgradeLogic;
import com.dorvira.idlecastle.logic.providers.CastleStateProvider;
import com.dorvira.idlecastle.logic.providers.ICastleSchemaProvider;
import com.dorvira.idlesystem.logic.IGenesis;
import com.dorvira.idlesystem.logic.IPricesCalculator;
import com.dorvira.idlesystem.logic.IdleBonusLogic;
import com.dorvira.idlesystem.logic.IdleConstructionLogic;
import com.dorvira.idlesystem.logic.PlayerLogic;
import com.dorvira.idlesystem.logic.common.IExpansionLogic;
import com.dorvira.idlesystem.logic.common.IGameManager;
import com.dorvira.idlesystem.logic.common.IPlayerCreationLogic;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.ISavingLogic;
import com.dorvira.idlesystem.logic.common.ISchemaProvider;
import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idlesystem.logic.common.ITimeProvider;
import com.dorvira.idlesystem.service.AdService;
import com.dorvira.idlesystem.service.common.IGoogleService;
import com.dorvira.idlesystem.service.common.IRestorationService;
import com.dorvira.idlesystem.ui.modules.NetworkService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class LogicModule {

    /**
     * Not scoped, but it hands back the CastleGameManager singleton, so every IGameManager
     * injected from this component is that one object.
     */
    @Provides
    public IGameManager providesGameManager(CastleGameManager castleGameManager) {
        return castleGameManager;
    }

    /**
     * Dagger matches bindings by exact type, so the CastleStateProvider and ICastleSchemaProvider
     * parameters need bindings for those exact types, not for IStateProvider or ISchemaProvider.
     * The IPlayerCreationLogic passed in is unscoped, so it is a separate instance from the one
     * held inside IPlayerLogic.
     */
    @Provides @Singleton
    public CastleGameManager providesCastleGameManager(IPlayerLogic playerLogic,
                                                       IExpansionLogic expansionLogic,
                                                       IPlayerCreationLogic playerCreationLogic,
                                                       CastleStateProvider stateProvider,
                                                       ITimeProvider timeProvider,
                                                       IRestorationService restorationService,
                                                       IGoogleService googleService,
                                                       NetworkService networkService,
                                                       ICastleSchemaProvider schemaProvider) {
        return new CastleGameManager(playerLogic, expansionLogic, playerCreationLogic, stateProvider, timeProvider,
                        restorationService, googleService, networkService, schemaProvider);
    }

    /**
     * Returns the singleton CastleExpansionLogic, so anything that asks for IExpansionLogic shares
     * it with code that asks for the concrete class.
     */
    @Provides
    public IExpansionLogic providesExpansionLogic(CastleExpansionLogic expansionLogic) {
        return expansionLogic;
    }

    /**
     * Built once per component; IExpansionLogic, CastleConstructionLogic and UpgradeLogic all end
     * up holding this same instance.
     */
    @Provides @Singleton
    public CastleExpansionLogic providesCastleExpansionLogic(IPlayerLogic playerLogic,
                                                             IStateProvider stateProvider,
                                                             IRestorationService restorationService,
                                                             AdService adService) {
        return new CastleExpansionLogic(playerLogic, stateProvider, restorationService, adService);
    }

    /**
     * The return type is the IdleConstructionLogic class rather than an interface, so
     * CastleConstructionLogic must stay assignable to it for this binding to compile.
     */
    @Provides
    public IdleConstructionLogic providesConstructionLogic(CastleConstructionLogic castleConstructionLogic) {
        return castleConstructionLogic;
    }

    /**
     * Asks for the concrete CastleExpansionLogic, which resolves straight to the singleton above,
     * so construction and expansion logic work on one shared expansion object.
     */
    @Provides @Singleton
    public CastleConstructionLogic providesCastleConstructionLogic(IPlayerLogic playerLogic,
                                                                   CastleExpansionLogic expansionLogic,
                                                                   ISchemaProvider schemaProvider) {
        return new CastleConstructionLogic(playerLogic, expansionLogic, schemaProvider);
    }

    /**
     * Not scoped: each injection point gets its own CastleSavingLogic, and all of them read time
     * from the injected ITimeProvider.
     */
    @Provides
    public ISavingLogic providesSavingLogic(ITimeProvider timeProvider){
        return new CastleSavingLogic(timeProvider);
    }

    /**
     * One IdleBonusLogic per component, sharing the player logic singleton with the other logic
     * objects.
     */
    @Provides @Singleton
    public IdleBonusLogic providesIdleBonusLogic(ISchemaProvider schemaProvider, IPlayerLogic playerLogic){
        return new IdleBonusLogic(schemaProvider, playerLogic);
    }

    //### CASTLE
    @Provides @Singleton
    public IPlayerLogic providesCastlePlayerLogic(IPlayerCreationLogic playerCreationLogic,
                                                  IGenesis genesis,
                                                  IStateProvider stateProvider,
                                                  IPricesCalculator pricesCalculator,
                                                  ITimeProvider timeProvider){
        // Binds IPlayerLogic to the PlayerLogic class from the idlesystem package, not to a
        // castle-specific class. This one instance reaches the game manager, expansion,
        // construction, bonus and upgrade logic.
        return new PlayerLogic(playerCreationLogic, genesis, stateProvider, pricesCalculator, timeProvider);
    }

    /**
     * Not scoped, so PlayerLogic and CastleGameManager each get their own
     * CastlePlayerCreationLogic, both built from the same IGenesis and IPricesCalculator bindings.
     */
    @Provides
    public IPlayerCreationLogic providesPlayerCreationLogic(IGenesis genesis, IPricesCalculator pricesCalculator){
        return new CastlePlayerCreationLogic(genesis, pricesCalculator);
    }

    /**
     * A new DrawingLogic for every injection point, each reading from the injected castle schema
     * provider.
     */
    @Provides
    public DrawingLogic providesDrawingLogic(ICastleSchemaProvider schemaProvider){
        return new DrawingLogic(schemaProvider);
    }

    @Provides
    public UpgradeLogic providesUpgradesLogic(ICastleSchemaProvider schemaProvider,
                                              IPlayerLogic playerLogic,
                                              CastleConstructionLogic constructionLogic, IExpansionLogic expansionLogic) {
        // The UpgradeLogic itself is new for each injection, but all four arguments are
        // singletons. Its expansionLogic is the same CastleExpansionLogic that constructionLogic
        // already holds.
        return new UpgradeLogic(schemaProvider, playerLogic, constructionLogic, expansionLogic);
    }
}
