/*
 * Empty marker interface; CustomBox, HighlightedPlan, NotApplied and PlanUnion implement it as
 * camera-bounds variants.
 */
package tech.bralafen.navigation.ui.mapadapter;

public interface PlanCameraBounds {}
