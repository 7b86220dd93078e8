/*
 * Holder for the discipline screen's directions, exposing only a static Companion.
 */
package com.cyrolix.bikeapp.ui.games.disciplines;

public abstract class DisciplineFragmentDirections {
   public static final DisciplineFragmentDirections$Companion Companion = new DisciplineFragmentDirections$Companion();
}
