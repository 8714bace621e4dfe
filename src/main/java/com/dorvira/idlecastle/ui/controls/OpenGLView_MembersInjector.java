/*
 * Dagger members injector for OpenGLView: injectMembers first runs the GLSurfaceView injector and
 * then sets resourceManager from its provider. The static create factory and the constructor take
 * the same two arguments in the same order.
 */
package com.dorvira.idlecastle.ui.controls;

import android.opengl.GLSurfaceView;

import com.dorvira.idlecastle.logic.utils.CastleResourceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OpenGLView_MembersInjector implements MembersInjector<OpenGLView> {
  private final MembersInjector<GLSurfaceView> supertypeInjector;
  private final Provider<CastleResourceManager> resourceManagerProvider;

  public OpenGLView_MembersInjector(
      MembersInjector<GLSurfaceView> supertypeInjector,
      Provider<CastleResourceManager> resourceManagerProvider) {  
    // These asserts act only when assertions are enabled; with them off a null provider fails
    // later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert resourceManagerProvider != null;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public void injectMembers(OpenGLView instance) {
    // A null target throws before the provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.resourceManager = resourceManagerProvider.get();
  }

  public static MembersInjector<OpenGLView> create(
      MembersInjector<GLSurfaceView> supertypeInjector,
      Provider<CastleResourceManager> resourceManagerProvider) {  
      return new OpenGLView_MembersInjector(supertypeInjector, resourceManagerProvider);
  }
}
