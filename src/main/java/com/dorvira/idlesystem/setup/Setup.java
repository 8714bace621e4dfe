package com.dorvira.idlesystem.setup;

import com.dorvira.idlesystem.domain.buying.Buy;
import com.dorvira.idlesystem.logic.providers.EncryptionKeysProvider;
import com.dorvira.idlesystem.setup.common.IDependencyComponent;

public class Setup
{
    /**
     * These must be assigned before any tile or resource view calls into them.
     */
    public static EncryptionKeysProvider encryptionKeysProvider;
    public static IDependencyComponent dependencyComponent;
    public static boolean musicMuted = false;

    /**
     * The default Buy.ONE makes tiles check whether a single unit is affordable.
     */
    public static int buyGlobalCheckedConfiguration = Buy.ONE;

    public static boolean quickBuy = false;
}
