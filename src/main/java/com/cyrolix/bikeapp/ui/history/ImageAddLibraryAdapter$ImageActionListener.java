package com.cyrolix.bikeapp.ui.history;

import android.view.View;

import com.cyrolix.bikeapp.location.NavigationSession$1;

public interface ImageAddLibraryAdapter$ImageActionListener {
    /**
     * Takes a continuation, so it must be called from a coroutine. This is why the holder needs a
     * scope.
     */
    Object onDeleteImageClick(String imageUrl, NavigationSession$1 continuation);

    void onImageClick(View view, String imageUrl, boolean isFirstImage);
}
