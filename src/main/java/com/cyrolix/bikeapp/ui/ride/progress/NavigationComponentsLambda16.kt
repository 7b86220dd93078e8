/*
 * Draws a small colored dot in a row when shouldProportionalWidth is true and draws nothing
 * otherwise; the RowScope, Composer and int arguments are not used.
 */
package com.cyrolix.bikeapp.ui.ride.progress

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class NavigationComponentsLambda16(private val shouldProportionalWidth:Boolean,private val isDefault:Long):
    Function3<RowScope,Composer?,Int?,Unit>{
    @Composable
    override fun invoke(p1: RowScope, p2: Composer?, p3: Int?) {


        if (shouldProportionalWidth) {
            // The Long in isDefault is reinterpreted bit for bit as a ULong and used as Compose's
            // packed color value; the dot is an 8dp circle drawn after 4dp of start padding.
            Box(
                modifier = Modifier
                    .padding(start = 4.dp)
                    .size(8.dp)
                    .background(Color(isDefault.toULong()), CircleShape)
            )
        }
    }
}
