/*
 * Callback that receives a Boolean connection status from a Google module.
 */
package com.dorvira.idlesystem.service.common;

public interface IGoogleServiceHolder
{
    void googleModuleConnect(Boolean connected);
}
