package com.cyrolix.bikeapp.ui.ingress;

public final class GpxImportFragmentDirections$Companion {
}
