/*
 * Supplies the Viewer by calling ViewerModule.provideViewer on every get(). Because that method
 * reads a weak reference, the same factory can succeed early and throw later.
 */
package com.lab.education.inject.module;

import com.dalsaria.mvparchitecture.viewer.Viewer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewerModule_ProvideViewerFactory implements Factory<Viewer> {
  private final ViewerModule module;

  public ViewerModule_ProvideViewerFactory(ViewerModule module) {
    this.module = module;
  }

  @Override
  public Viewer get() {
    return provideInstance(module);
  }

  public static Viewer provideInstance(ViewerModule module) {
    return proxyProvideViewer(module);
  }

  public static ViewerModule_ProvideViewerFactory create(ViewerModule module) {
    return new ViewerModule_ProvideViewerFactory(module);
  }

  /**
   * If the Viewer has been collected, provideViewer yields null and this throws
   * NullPointerException with the message below.
   */
  public static Viewer proxyProvideViewer(ViewerModule instance) {
    return Preconditions.checkNotNull(
        instance.provideViewer(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
