// HashSetSerializer is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cyrolix.bikeapp.api.backend.tracks

import com.cyrolix.bikeapp.api.backend.survey.SurveyWire
import com.cyrolix.bikeapp.api.backend.tracks.sensor.AccelerometerRecordWire
import com.cyrolix.bikeapp.api.backend.tracks.sensor.AccelerometerWire
import com.cyrolix.bikeapp.api.backend.tracks.sensor.BatteryLevelSegmentWire
import com.cyrolix.bikeapp.api.backend.tracks.sensor.BatteryLevelWire
import com.cyrolix.bikeapp.api.backend.tracks.sensor.BatterySaverWakeupSegmentWire
import com.cyrolix.bikeapp.api.backend.tracks.sensor.BatterySaverWakeupWire
import com.cyrolix.bikeapp.api.backend.tracks.sensor.NavigationSensorRecordWire
import com.cyrolix.bikeapp.api.backend.tracks.sensor.NavigationSensorSegmentWire
import com.cyrolix.bikeapp.api.backend.tracks.sensor.NavigationSensorWire
import com.cyrolix.bikeapp.api.backend.tracks.sensor.RecordWire
import com.cyrolix.bikeapp.api.backend.tracks.sensor.ScreenStateRecordWire
import com.cyrolix.bikeapp.api.backend.tracks.sensor.ScreenStateSegmentWire
import com.cyrolix.bikeapp.api.backend.tracks.sensor.ScreenStateWire

import kotlinx.serialization.internal.HashSetSerializer

/**
 * Maps an integer, fixed when the object is built, to one zero-argument factory and runs it on
 * each invoke, returning the result untyped as Any. Most ids call a numbered lambda function on a
 * track, survey, feedback, upload or sensor wire type, one id builds a set serializer directly,
 * and every id outside 0 to 28 falls through to the last branch. Callers must cast the result to
 * whatever type the chosen branch produces.
 */
class TrackLambda0(val classId: Int) : () -> Any {

  /**
   * Nothing is cached in this class, so each call runs the selected branch again; any reuse of an
   * instance depends on the called functions.
   */
  override fun invoke(): Any = when (classId) {
    0 -> Track.lambda0()
    1 -> SurveyWire.lambda1()
    2 -> SurveyWire.lambda2()
    3 -> Track.lambda3()
    4 -> Track.lambda4()
    5 -> Track.lambda5()
    6 -> Track.lambda6()
    7 -> Track.lambda7()
    8 -> Track.lambda8()
    9 -> TrackFeedback.lambda9()
    10 -> TrackFeedback.lambda10()
    11 -> TrackFeedbackType.lambda11()
    12 -> TrackImportResultWire.lambda12()
    13 -> TrackUpdate.lambda13()
    14 -> TrackUpload.lambda14()
    15 -> TrackUpload.lambda15()
    16 -> TrackUpload.lambda16()
    // This is the only branch that builds its value here instead of delegating to a type's
    // function. It wraps the AccelerometerRecordWire serializer so that a HashSet of those records
    // can be handled, and it is why the file-level suppression is needed.
    17 -> HashSetSerializer(AccelerometerRecordWire.serializer())
    18 -> AccelerometerWire.lambda18()
    19 -> BatteryLevelSegmentWire.lambda19()
    20 -> BatteryLevelWire.lambda20()
    21 -> BatterySaverWakeupSegmentWire.lambda21()
    22 -> BatterySaverWakeupWire.lambda22()
    23 -> NavigationSensorRecordWire.lambda23()
    24 -> NavigationSensorSegmentWire.lambda24()
    25 -> NavigationSensorWire.lambda25()
    26 -> RecordWire.lambda26()
    27 -> ScreenStateRecordWire.lambda27()
    // Ids have no range check: 29, any larger id and any negative id, such as -1, all reach the
    // ScreenStateWire branch below.
    28 -> ScreenStateSegmentWire.lambda28()
    else -> ScreenStateWire.lambda29()
  }
}
