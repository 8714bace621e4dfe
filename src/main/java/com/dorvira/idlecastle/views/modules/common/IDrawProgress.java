/*
 * Lets a caller show and hide a drawing progress indicator.
 */
package com.dorvira.idlecastle.views.modules.common;

public interface IDrawProgress {

    void showDrawProgress();
    void hideDrawProgress();
}
