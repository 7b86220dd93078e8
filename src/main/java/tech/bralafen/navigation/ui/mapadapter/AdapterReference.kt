/*
 * Holds one BralafenNavigationAdapter in a private field and exposes nothing else.
 */
package tech.bralafen.navigation.ui.mapadapter

class AdapterReference(
    private val adapter: BralafenNavigationAdapter
)
