package com.dorvira.idlesystem.logic.providers;

import java.nio.charset.StandardCharsets;

/**
 * Key, salt and IV for the save encryption. Changing any of them makes existing saves unreadable.
 */
public class EncryptionKeysProvider {

    public String getKey() {
        return "IdleCastleSaveKey";
    }

    public String getSalt() {
        return "IdleCastleSaveSalt";
    }

    /**
     * 16 bytes, one AES block.
     */
    public byte[] getIv() {
        return "IdleCastleSaveIv".getBytes(StandardCharsets.UTF_8);
    }
}
