/*
 * Fills the region field from the stored area; an unknown id changes nothing.
 */
package com.cyrolix.bikeapp.ui.user.profile

internal suspend fun EditProfileFragment.loadRegionName(areaId: String) {
    val area = areaDao.getArea(areaId)
    if (area != null) {
        binding.regionChosenName.setText(area.name)
    }
}
