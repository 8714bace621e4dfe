/*
 * Supplies the app-level bindings of the Dagger graph, mostly by wrapping the CastleApp passed to
 * its constructor. Interface types are mapped to concrete classes here, so swapping an
 * implementation means changing one provider method. Bindings without @Singleton are built anew on
 * each request. Bindings with @Singleton are built once per component and keep the dependencies
 * resolved on that first request.
 */
package com.dorvira.idlecastle.application.modules;

import android.content.Context;

import com.dorvira.idlecastle.application.CastleApp;
import com.dorvira.idlecastle.application.ForApplication;
import com.dorvira.idlecastle.logic.Genesis;
import com.dorvira.idlecastle.logic.utils.CastleResourceManager;
import com.dorvira.idlecastle.logic.utils.CastleSharedPreferences;
import com.dorvira.idlecastle.views.modules.SoundModule;
import com.dorvira.idlesystem.logic.IGenesis;
import com.dorvira.idlesystem.logic.IPricesCalculator;
import com.dorvira.idlesystem.logic.PricesCalculator;
import com.dorvira.idlesystem.logic.common.ICurrentActivityProvider;
import com.dorvira.idlesystem.logic.common.IExpansionValuesProvider;
import com.dorvira.idlesystem.logic.common.ILeaderboardProvider;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.ISchemaProvider;
import com.dorvira.idlesystem.logic.common.ISharedPreferences;
import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idlesystem.logic.common.ITimeProvider;
import com.dorvira.idlesystem.logic.utils.ResourceManager;
import com.dorvira.idlesystem.service.AdService;
import com.dorvira.idlesystem.service.GoogleService;
import com.dorvira.idlesystem.service.RestorationService;
import com.dorvira.idlesystem.service.common.IGoogleService;
import com.dorvira.idlesystem.service.common.IRestorationService;
import com.dorvira.idlesystem.ui.modules.NetworkService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class CastleModule {

    /**
     * The CastleApp serves as Context, as activity provider and as the fallback when no activity
     * is current.
     */
    private final CastleApp application;

    public CastleModule(CastleApp app){
        application= app;
    }

    @Provides
    public ResourceManager providesResourceManager(CastleResourceManager resourceManager){
        return resourceManager;
    }

    @Provides
    public CastleResourceManager providesCastleResourceManager(){
        // Prefers the current activity as Context and uses the application when getCurrentActivity
        // returns null; because this binding is unscoped, the choice is made again on every
        // request.
        Context context = application.getCurrentActivity();
        if (context != null) {
            return new CastleResourceManager(context);
        } else {
            return new CastleResourceManager(application);
        }
    }


    /**
     * One shared SoundModule, built with the IStateProvider resolved at its first request.
     */
    @Provides
    @Singleton
    public SoundModule providesSoundModule(IStateProvider stateProvider){
        return new SoundModule(stateProvider);
    }

    /**
     * Unscoped: each request builds a new Genesis with freshly resolved dependencies, including a
     * new PricesCalculator from the provider below.
     */
    @Provides
    public IGenesis providesGenesis(ISchemaProvider schemaProvider,IExpansionValuesProvider expansionValuesProvider,IPricesCalculator pricesCalculator){
        return new Genesis(schemaProvider,expansionValuesProvider,pricesCalculator);
    }
    @Provides
    public IPricesCalculator providesPricesCalculator(){
        return new PricesCalculator();
    }

    @Provides
    public ISharedPreferences providesSharedPreferences(){
        return new CastleSharedPreferences(application);
    }

    @Provides
    @Singleton
    public AdService providesAdService(){
       return new AdService(application, "ca-app-pub-0000000000000000/0000000000", "ca-app-pub-0000000000000000/1111111111");
    }

    @Provides
    public NetworkService providesNetworkService(){
        return new NetworkService();
    }

    /**
     * Built once; the six dependencies resolved on the first request, including the
     * ResourceManager and the Context it chose, stay with that instance.
     */
    @Provides
    @Singleton
    public IGoogleService providesGoogleService(IPlayerLogic playerLogic, IStateProvider stateProvider, ICurrentActivityProvider activityProvider, ResourceManager resourceManager, ILeaderboardProvider leaderboardProvider, ITimeProvider timeProvider){
        return new GoogleService(playerLogic,stateProvider,activityProvider,resourceManager,leaderboardProvider,timeProvider);
    }

    @Provides
    @Singleton
    public IRestorationService providesRestorationService(ITimeProvider timeProvider){
        return new RestorationService(timeProvider);
    }

    /**
     * Hands back the application itself as the activity provider; the binding is unscoped, but the
     * returned object is the same every time.
     */
    @Provides
    public ICurrentActivityProvider providesCurrentActivityProvider(){
        return application;
    }
    @Provides
    @ForApplication
    @Singleton
    public Context provideApplicationContext() {
        return application;
    }
}
