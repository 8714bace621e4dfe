/*
 * Holds the app's single AppComponent in an enum constant, built by initialize and read through
 * get.
 */
package com.dorvira.idlecastle.application;

import com.dorvira.idlecastle.application.modules.CastleModule;
import com.dorvira.idlecastle.application.modules.LogicModule;
import com.dorvira.idlecastle.application.modules.ProvidersModule;

public enum  Injector {

    INSTANCE;

    AppComponent applicationComponent;
    static void initialize(final CastleApp customApplication) {
        INSTANCE.applicationComponent = DaggerAppComponent
                .builder()
                .castleModule(new CastleModule(customApplication))
                .logicModule(new LogicModule())
                .providersModule(new ProvidersModule(customApplication))
                .build();
    }
    /**
     * Returns null until initialize has run.
     */
    public static AppComponent get(){
        return INSTANCE.applicationComponent;
    }
}
