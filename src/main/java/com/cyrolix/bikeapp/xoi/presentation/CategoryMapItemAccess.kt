package com.cyrolix.bikeapp.xoi.presentation

private class CategoryMapItemAccess(
  private val items: List<MapObjectEntry>,
) : (Int) -> Any? {
  // Looks up the item at the index; the items carry no content type.
  override fun invoke(index: Int): Any? {
    // Indexing still throws IndexOutOfBoundsException for an index outside the list.
    items[index]
    return null
  }
}
