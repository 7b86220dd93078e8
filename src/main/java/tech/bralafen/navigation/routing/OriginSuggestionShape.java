/*
 * The two route shapes an origin-suggestion request can ask for.
 */
package tech.bralafen.navigation.routing;

public enum OriginSuggestionShape {
    Loop,
    Direct,
}
