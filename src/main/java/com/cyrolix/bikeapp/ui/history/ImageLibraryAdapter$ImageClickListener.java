/*
 * Callback that receives the clicked View, its image URL and a cover flag.
 */
package com.cyrolix.bikeapp.ui.history;

import android.view.View;

public interface ImageLibraryAdapter$ImageClickListener {
    public void onImageClick(View view, String imageUrl, boolean isCover);
}
