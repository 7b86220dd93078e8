/*
 * Pairs a title with the row list that SectionAdapter counts and indexes for each section.
 */
package com.cyrolix.bikeapp.ui.base;

import java.util.List;

public final class SectionAdapter$Section {
    public final List data;
    public final String title;

    public SectionAdapter$Section(String title, List data) {
        this.title = title;
        this.data = data;
    }
}
