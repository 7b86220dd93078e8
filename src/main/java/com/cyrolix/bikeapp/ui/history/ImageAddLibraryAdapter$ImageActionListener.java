/*
 * Callbacks for image rows: a suspending delete request for an image URL, and a plain tap carrying
 * the view, the URL and a first-image flag.
 */
package com.cyrolix.bikeapp.ui.history;

import android.view.View;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ImageAddLibraryAdapter$ImageActionListener {
    Object onDeleteImageClick(String imageUrl, Continuation<? super Unit> continuation);

    void onImageClick(View view, String imageUrl, boolean isFirstImage);
}
