/*
 * Dagger Factory for IBufferLogic that calls ProvidersModule.bufferLogic on each get and returns
 * its result unchanged. It holds only the module. A null from bufferLogic raises a
 * NullPointerException.
 */
package com.dorvira.idlecastle.application.modules;

import com.dorvira.idlecastle.logic.common.IBufferLogic;

import dagger.internal.Factory;

public final class ProvidersModule_BufferLogicFactory implements Factory<IBufferLogic> {
  private final ProvidersModule module;

  public ProvidersModule_BufferLogicFactory(ProvidersModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IBufferLogic get() {
    IBufferLogic provided = module.bufferLogic();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IBufferLogic> create(ProvidersModule module) {
    return new ProvidersModule_BufferLogicFactory(module);
  }
}
