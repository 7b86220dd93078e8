/*
 * Compiles regular expressions for CSS-style color and length strings once per class load, so
 * repeated parsing reuses the same patterns instead of recompiling them.
 */
package com.amplitude.android.engagement.ui.theme;

import kotlin.text.Regex;

public abstract class RegexCache {
    public static final Regex cssVarRegex;
    public static final Regex pxRegex;
    public static final Regex rgbRelativeRgbRegex;
    public static final Regex rgbaRegex;
    /**
     * Groups in order: red, green, blue, an optional alpha with its own fraction group, a
     * percentage, then white or black.
     */
    public static final Regex colorMixRegex = new Regex("color-mix\\(in srgb, rgba?\\((\\d+), (\\d+), (\\d+)(?:, (\\d+(\\.\\d+)?))?\\) (\\d+)%?, (white|black)\\)");
    public static final Regex rgbRelativeHexRegex = new Regex("rgb\\(from #([A-Fa-f0-9]{6}|[A-Fa-f0-9]{8}) r g b / (\\.\\d+|\\d+(\\.\\d+)?)\\)");

    static {
        rgbRelativeRgbRegex = new Regex("rgb\\(from rgb\\((\\d+), (\\d+), (\\d+)\\) r g b / (\\.\\d+)\\)");
        rgbaRegex = new Regex("rgba?\\((\\d+), (\\d+), (\\d+)(?:, (\\d+(\\.\\d+)?))?\\)");
        // Anchored at both ends, so only a whole string such as 12.5px matches, never a value
        // embedded in longer text.
        pxRegex = new Regex("^\\d+(\\.\\d+)?px$");
        cssVarRegex = new Regex("var\\(--([\\w-]+)\\)");
    }
}
