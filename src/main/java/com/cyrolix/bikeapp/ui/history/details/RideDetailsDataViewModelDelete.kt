package com.cyrolix.bikeapp.ui.history.details
