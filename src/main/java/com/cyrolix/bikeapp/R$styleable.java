/*
 * Groups resource ids into one int array per custom view. An attribute's position in its array is
 * the index used to read it back from the styled attributes. Several views share identical arrays.
 */
package com.cyrolix.bikeapp;

public abstract class R$styleable {
    public static final int[] BadgeProgressView = {2130968668, 2130968705, 2130969956, 2130969957};
    /**
     * BadgeRecycler and StackedItemsView hold the same single id.
     */
    public static final int[] BadgeRecycler = {2130969884};
    public static final int[] CheckableBigButton = {2130968802, 2130970138, 2130970240};
    public static final int[] CheckableImageButton = {2130970352};
    public static final int[] FeedbackItemView = {2130969307, 2130970240};
    public static final int[] LoadingErrorView = {16842901, 16842904, 2130969071, 2130969955};
    public static final int[] PlanMetricView = {2130970138, 2130970240, 2130970422, 2130970433};
    /**
     * PlannerDropdownView and ProfileMenuView hold the same two ids, and PlanMetricView begins
     * with that pair too.
     */
    public static final int[] PlannerDropdownView = {2130970138, 2130970240};
    public static final int[] PreviewRecyclerView = {2130968773, 2130968775, 2130968777, 2130969973};
    public static final int[] ProfileMenuView = {2130970138, 2130970240};
    public static final int[] StackedItemsView = {2130969884};
}
