/*
 * Empty companion object held in DisciplineFragmentDirections' static Companion field.
 */
package com.cyrolix.bikeapp.ui.games.disciplines;

public final class DisciplineFragmentDirections$Companion {
}
