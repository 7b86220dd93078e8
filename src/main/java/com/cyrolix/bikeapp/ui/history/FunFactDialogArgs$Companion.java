package com.cyrolix.bikeapp.ui.history;

/**
 * Empty companion. FunFactDialogArgs exposes its single instance statically; fromBundle is static there.
 */
public final class FunFactDialogArgs$Companion {}
