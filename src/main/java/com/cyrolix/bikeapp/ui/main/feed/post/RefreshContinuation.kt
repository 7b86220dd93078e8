package com.cyrolix.bikeapp.ui.main.feed.post
