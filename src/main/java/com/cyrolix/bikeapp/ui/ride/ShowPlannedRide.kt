package com.cyrolix.bikeapp.ui.ride
