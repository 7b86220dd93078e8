/*
 * Empty holder type with no members; MessageDialogArgs keeps one instance in a static field.
 */
package com.cyrolix.bikeapp.ui.main.home;

public final class MessageDialogArgs$Companion {}
