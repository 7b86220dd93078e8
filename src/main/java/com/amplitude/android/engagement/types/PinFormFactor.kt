package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Engagement Pin form factor specific properties.
 *
 * Presents a tooltip-style popover anchored to a UI element.
 *
 * @property anchor The anchor element to attach the popover to.
 * @property anchorSelector The anchor selector to attach the popover to. Optional.
 * @property isOpenByDefault Whether the pin tooltip is opened by default. Default value is true.
 * @property isShowingMask Whether to show a mask over the rest of the screen while the tooltip is opened. Default value is false.
 * @property advanceTrigger How to advance this pin. Optional.
 * @property offset Spacing between the anchor element and the tail of the pointer. Optional.
 * @property position Position of the tooltip relative to the anchor. Optional.
 * @property alignment Alignment of the tooltip relative to the anchor. Optional.
 * @property pointer Pointer configuration.
 * @property canClickOutsideToClose Whether to allow dismissing the tooltip by clicking outside the tooltip content. Default value is true.
 * @property layout Pin layout variant. Default is [NudgeStepLayout.CLASSIC].
 * @property textAnimation Text animation effect for body copy. Optional.
 * @property mediaPosition Media block position. Optional.
 * @property titleAlignment Alignment for the title block.
 * @property contentAlignment Alignment for the body block.
 */
@Serializable
@SerialName("pin")
public class PinFormFactor(
    public val anchor: String,
    public val anchorSelector: ElementSelector? = null,
    public val isOpenByDefault: Boolean = true,
    public val isShowingMask: Boolean = false,
    public val advanceTrigger: String? = null,
    public val offset: OffsetValue? = null,
    public val position: PinPosition? = null,
    public val alignment: PinAlignment? = null,
    public val pointer: PinPointer = PinPointer(),
    public val canClickOutsideToClose: Boolean = true,
    public override val layout: NudgeStepLayout = NudgeStepLayout.CLASSIC,
    public override val textAnimation: String? = null,
    public override val mediaPosition: String? = null,
    public override val titleAlignment: ContentAlignment? = null,
    public override val contentAlignment: ContentAlignment? = null,
    /**
     * Selector string; defaults to the selector of [anchorSelector], or to [anchor].
     */
    public val selector: String = anchorSelector?.selector ?: anchor,
) : FormFactor() {
    /**
     * Written by hand because a plain class gets identity equality by default; the fields are
     * compared in declaration order, and the method stops at the first mismatch.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PinFormFactor) return false

        // The derived selector is never compared, so two pins that differ only in an explicitly
        // passed selector are equal; every other constructor property is checked here.
        if (anchor != other.anchor) return false
        if (anchorSelector != other.anchorSelector) return false
        if (isOpenByDefault != other.isOpenByDefault) return false
        if (isShowingMask != other.isShowingMask) return false
        if (advanceTrigger != other.advanceTrigger) return false
        if (offset != other.offset) return false
        if (position != other.position) return false
        if (alignment != other.alignment) return false
        if (pointer != other.pointer) return false
        if (canClickOutsideToClose != other.canClickOutsideToClose) return false
        if (layout != other.layout) return false
        if (textAnimation != other.textAnimation) return false
        if (mediaPosition != other.mediaPosition) return false
        if (titleAlignment != other.titleAlignment) return false
        if (contentAlignment != other.contentAlignment) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier fold over the same fields that equals compares, with selector
     * left out, so equal instances hash alike. A null optional contributes 0 and a boolean
     * contributes 1 or 0. For example, with anchor hash h, absent anchorSelector and
     * isOpenByDefault true, the first steps give 31h then 961h + 1. Overflow wraps silently in Int
     * arithmetic, which is expected.
     */
    public override fun hashCode(): Int {
        var result = anchor.hashCode()
        result = 31 * result + (anchorSelector?.hashCode() ?: 0)
        result = 31 * result + (if (isOpenByDefault) 1 else 0)
        result = 31 * result + (if (isShowingMask) 1 else 0)
        result = 31 * result + (advanceTrigger?.hashCode() ?: 0)
        result = 31 * result + (offset?.hashCode() ?: 0)
        result = 31 * result + (position?.hashCode() ?: 0)
        result = 31 * result + (alignment?.hashCode() ?: 0)
        // Only the pointer's type feeds the hash, while equals compares whole pointers, so two
        // pointers that are equal must also have equal types for the hash contract to hold; other
        // pointer fields can change without changing the hash.
        result = 31 * result + pointer.type.hashCode()
        result = 31 * result + (if (canClickOutsideToClose) 1 else 0)
        result = 31 * result + layout.hashCode()
        result = 31 * result + (textAnimation?.hashCode() ?: 0)
        result = 31 * result + (mediaPosition?.hashCode() ?: 0)
        result = 31 * result + (titleAlignment?.hashCode() ?: 0)
        result = 31 * result + (contentAlignment?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists the same fields that equals compares; selector does not appear, so a pin with a custom
     * selector prints like one built from its anchor.
     */
    public override fun toString(): String =
        "PinFormFactor(" +
                "anchor=$anchor, " +
                "anchorSelector=$anchorSelector, " +
                "isOpenByDefault=$isOpenByDefault, " +
                "isShowingMask=$isShowingMask, " +
                "advanceTrigger=$advanceTrigger, " +
                "offset=$offset, " +
                "position=$position, " +
                "alignment=$alignment, " +
                "pointer=$pointer, " +
                "canClickOutsideToClose=$canClickOutsideToClose, " +
                "layout=$layout, " +
                "textAnimation=$textAnimation, " +
                "mediaPosition=$mediaPosition, " +
                "titleAlignment=$titleAlignment, " +
                "contentAlignment=$contentAlignment)"
}
