/*
 * Declares the Dagger bindings for the state, schema, expansion values, buffer, time and
 * leaderboard providers. The two @Singleton methods create one CastleStateProvider and one
 * ICastleSchemaProvider per component. The IStateProvider and ISchemaProvider bindings return
 * those same objects, so every consumer of either interface shares them. The other bindings have
 * no scope and build a new object on each request.
 */
package com.dorvira.idlecastle.application.modules;

import com.dorvira.idlecastle.application.CastleApp;
import com.dorvira.idlecastle.logic.BufferLogic;
import com.dorvira.idlecastle.logic.common.IBufferLogic;
import com.dorvira.idlecastle.logic.providers.CastleSchemaProvider;
import com.dorvira.idlecastle.logic.providers.CastleStateProvider;
import com.dorvira.idlecastle.logic.providers.ICastleSchemaProvider;
import com.dorvira.idlecastle.logic.providers.LeaderboardProvider;
import com.dorvira.idlesystem.logic.common.IExpansionValuesProvider;
import com.dorvira.idlesystem.logic.common.ILeaderboardProvider;
import com.dorvira.idlesystem.logic.common.ISavingLogic;
import com.dorvira.idlesystem.logic.common.ISchemaProvider;
import com.dorvira.idlesystem.logic.common.ISharedPreferences;
import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idlesystem.logic.common.ITimeProvider;
import com.dorvira.idlesystem.logic.providers.ExpansionValuesProvider;
import com.dorvira.idlesystem.logic.utils.ResourceManager;
import com.dorvira.idlesystem.logic.utils.TimeProvider;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ProvidersModule {

    private final CastleApp application;

    /**
     * The module has no no-argument constructor, so an instance built with the application has to
     * be handed to the component.
     */
    public ProvidersModule(CastleApp application) {
        this.application = application;
    }

    /**
     * Returns the scoped CastleStateProvider, so every IStateProvider injection shares that one
     * instance. The factory ProvidersModule_ProvidesStateProviderFactory takes its name from this
     * method.
     */
    @Provides
    public IStateProvider providesStateProvider(CastleStateProvider castleStateProvider) {
        return castleStateProvider;
    }

    /**
     * With singleton scope, the first CastleStateProvider built is cached. Its shared preferences
     * and saving logic are the ones resolved at that first request.
     */
    @Provides
    @Singleton
    public CastleStateProvider providesCastleStateProvider(ISharedPreferences sharedPreferences, ISavingLogic savingLogic) {
        return new CastleStateProvider(sharedPreferences, savingLogic);
    }

    @Provides
    public ISchemaProvider providesSchemaProvider(ICastleSchemaProvider schemaProvider) {
        return schemaProvider;
    }

    @Provides
    @Singleton
    public ICastleSchemaProvider providesCastleSchemaProvider(ResourceManager resourceManager) {
        return new CastleSchemaProvider(resourceManager);
    }

    /**
     * Unscoped, so each request creates a new ExpansionValuesProvider. All of them read the shared
     * schema through the ISchemaProvider binding.
     */
    @Provides
    public IExpansionValuesProvider providesExpansionValuesProvider(ISchemaProvider schemaProvider) {
        return new ExpansionValuesProvider(schemaProvider);
    }

    /**
     * Unscoped, so each consumer gets its own BufferLogic and no instance state is shared between
     * them.
     */
    @Provides
    public IBufferLogic bufferLogic() {
        return new BufferLogic();
    }

    @Provides
    public ITimeProvider providesTimeProvider() {
        return new TimeProvider();
    }

    @Provides
    public ILeaderboardProvider providesLeaderboardProvider() {
        return new LeaderboardProvider();
    }
}
