package com.cyrolix.bikeapp.ui.ingress;

public final class GpxImportFragmentArgs$Companion {
}
