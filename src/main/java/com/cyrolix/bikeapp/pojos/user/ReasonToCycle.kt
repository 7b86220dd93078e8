package com.cyrolix.bikeapp.pojos.user

/** Why the user cycles (several may be chosen), in the order the profile lists them. Kept by name. */
enum class ReasonToCycle { HEALTH, ECOLOGY, INDEPENDENCE, MONEY_SAVINGS, TRAINING, TIME_SAVINGS }
