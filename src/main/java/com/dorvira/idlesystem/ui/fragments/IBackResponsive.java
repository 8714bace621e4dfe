/*
 * Single callback for back presses, returning a boolean outcome.
 */
package com.dorvira.idlesystem.ui.fragments;

public interface IBackResponsive
{
    boolean backPressed();
}
