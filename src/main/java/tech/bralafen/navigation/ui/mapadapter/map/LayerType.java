package tech.bralafen.navigation.ui.mapadapter.map;

/**
 * Line style of a map layer
 */
public enum LayerType {
    /**
     * Used to pick how a layer's line is drawn.
     */
    SOLID,
    DASHED,
    DOTTED
}
