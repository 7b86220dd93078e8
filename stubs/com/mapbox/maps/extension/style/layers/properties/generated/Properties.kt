// Stand-in for Mapbox Maps v11 (not served here): layer property values the callers use.
package com.mapbox.maps.extension.style.layers.properties.generated

/**
 * In this stub these properties are enums, so a when over them can be exhaustive without an else.
 * In Mapbox each is a class with a private constructor and its values held as companion constants.
 */
enum class Visibility(val value: String) {
    VISIBLE("visible"),
    NONE("none"),
}

enum class LineCap(val value: String) {
    BUTT("butt"),
    ROUND("round"),
    SQUARE("square"),
}

enum class LineJoin(val value: String) {
    BEVEL("bevel"),
    ROUND("round"),
    MITER("miter"),
    NONE("none"),
}

enum class IconAnchor(val value: String) {
    CENTER("center"),
    LEFT("left"),
    RIGHT("right"),
    TOP("top"),
    BOTTOM("bottom"),
    TOP_LEFT("top-left"),
    TOP_RIGHT("top-right"),
    BOTTOM_LEFT("bottom-left"),
    BOTTOM_RIGHT("bottom-right"),
}

enum class TextAnchor(val value: String) {
    CENTER("center"),
    LEFT("left"),
    RIGHT("right"),
    TOP("top"),
    BOTTOM("bottom"),
    TOP_LEFT("top-left"),
    TOP_RIGHT("top-right"),
    BOTTOM_LEFT("bottom-left"),
    BOTTOM_RIGHT("bottom-right"),
}

enum class IconRotationAlignment(val value: String) {
    MAP("map"),
    VIEWPORT("viewport"),
    AUTO("auto"),
}

enum class IconPitchAlignment(val value: String) {
    MAP("map"),
    VIEWPORT("viewport"),
    AUTO("auto"),
}

enum class TextPitchAlignment(val value: String) {
    MAP("map"),
    VIEWPORT("viewport"),
    AUTO("auto"),
}

enum class CirclePitchAlignment(val value: String) {
    MAP("map"),
    VIEWPORT("viewport"),
}

enum class SymbolPlacement(val value: String) {
    POINT("point"),
    LINE("line"),
    LINE_CENTER("line-center"),
}

enum class SymbolZOrder(val value: String) {
    AUTO("auto"),
    VIEWPORT_Y("viewport-y"),
    SOURCE("source"),
}
