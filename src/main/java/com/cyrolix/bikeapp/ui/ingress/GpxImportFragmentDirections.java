package com.cyrolix.bikeapp.ui.ingress;

public abstract class GpxImportFragmentDirections {
    public static final GpxImportFragmentDirections$Companion Companion = new GpxImportFragmentDirections$Companion();
}
