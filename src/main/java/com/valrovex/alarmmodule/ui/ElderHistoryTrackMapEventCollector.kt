/*
 * Turns each event emitted by the track-map view model into work on the map and on its
 * moving-point overlay. RefreshMap redraws the track and builds a fresh overlay. StartMove,
 * PauseOrFinishMove, ResumeMove and ResetMoveWithProgress then drive that overlay. Until the
 * overlay exists, or after a refresh with no points, those playback events do nothing. The avatar
 * bitmap is shared through a reference: LoadAvatar replaces it, and RefreshMap uses whatever it
 * holds as the moving marker's icon, so the order of those two events decides which avatar
 * appears.
 */
package com.valrovex.alarmmodule.ui

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import cn.qhplus.emo.modal.emoToast

import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.maps.utils.overlay.MovingPointOverlay
import com.valrovex.alarmmodule.util.MarkerProxy
import com.valrovex.alarmmodule.viewModel.ElderHistoryTrackMapEvent
import com.valrovex.alarmmodule.viewModel.ElderHistoryTrackMapIntent
import com.valrovex.alarmmodule.viewModel.ElderHistoryTrackMapState
import com.valrovex.alarmmodule.viewModel.ElderHistoryTrackMapViewModel
import com.valrovex.basemodule.util.LogUtil

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.FlowCollector

/**
 * action sends intents back to the view model, and smoothOverlayState holds the overlay between
 * events so that later events reach the one RefreshMap built.
 */
@Suppress("UnstableApiUsage", "unchecked_cast")
internal class ElderHistoryTrackMapEventCollector<T>(
    private val view: View,
    private val bitmap: Ref.ObjectRef<Bitmap?>,
    private val viewModel: ElderHistoryTrackMapViewModel,
    private val mapView: MapView,
    private val startMarker: MarkerOptions,
    private val endMarker: MarkerOptions,
    private val action: (ElderHistoryTrackMapIntent) -> Unit,
    private val smoothOverlayState: MutableState<MovingPointOverlay?>,
    private val historyTrackMapState: State<ElderHistoryTrackMapState>
) : FlowCollector<ElderHistoryTrackMapEvent> {


    /**
     * Each branch handles one event type. The early returns end only the handling of the current
     * event, not the collection of the flow.
     */
    override suspend fun emit(event: ElderHistoryTrackMapEvent) {
        when (event) {
            is ElderHistoryTrackMapEvent.ShowToast -> {
                view.emoToast(event.msg)
            }

            is ElderHistoryTrackMapEvent.LoadAvatar -> {
                // Recycles the previous avatar bitmap before storing the new one rendered from the
                // event's view, so one avatar bitmap is held at a time.
                bitmap.element!!.recycle()
                bitmap.element = BitmapDescriptorFactory.fromView(event.view).bitmap
            }

            is ElderHistoryTrackMapEvent.RefreshMap -> {
                val trackInfo = viewModel.trackInfo
                LogUtil.d("refreshMap: ${trackInfo?.date} ${trackInfo?.amapList.toString()}")
                // Clearing removes the markers and polyline of any earlier refresh. The old
                // overlay is destroyed and dropped so that playback events can no longer drive it.
                mapView.map.clear()
                smoothOverlayState.value?.destroy()
                smoothOverlayState.value = null
                val latLngList = trackInfo?.amapList
                // With no points, the map stays empty, the overlay stays null and RefreshMapDone
                // is not sent.
                if (latLngList.isNullOrEmpty()) {
                    return
                }
                // The bounds cover every point, and the camera animates to fit them with 250
                // pixels of padding.
                val boundsBuilder = LatLngBounds.builder()
                latLngList.forEach(boundsBuilder::include)

                mapView.map.animateCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        boundsBuilder.build(), 250
                    )
                )

                // The start and end markers reuse the option objects passed in and only change
                // their position. For a one-point track, both markers sit on the same spot.
                val startLatLng: LatLng = latLngList[0]
                val endLatLng: LatLng = latLngList[latLngList.size - 1]
                mapView.map.addMarker(startMarker.position(startLatLng))
                mapView.map.addMarker(endMarker.position(endLatLng))
                val latLngs: List<LatLng> = latLngList
                //绘制滑行的轨迹
                mapView.map.addPolyline(
                    PolylineOptions().addAll(latLngs)
                        .width(8f).color(Color.parseColor("#FFD348"))
                )
                // The moving marker lies flat on the map and uses the current avatar bitmap as its
                // icon. It is anchored at the horizontal center, 93.5% down the icon, and starts
                // at the first point.
                val options: MarkerOptions =
                    MarkerOptions().setFlat(true).icon(BitmapDescriptorFactory.fromBitmap(bitmap.element)).anchor(0.5f, 0.935f)
                        .position(latLngList[0])
                val marker: Marker = mapView.map.addMarker(options)
                // The overlay moves this marker through a MarkerProxy and is stored so that the
                // move events can find it.
                smoothOverlayState.value = MovingPointOverlay(mapView.map, MarkerProxy(mapView.map, marker))
                // Sent only once the overlay is in place.
                action(ElderHistoryTrackMapIntent.RefreshMapDone)
            }

            is ElderHistoryTrackMapEvent.StartMove -> {
                // Plays from the first point. The overlay gets points 0 up to, but not including,
                // mEndIndex; for example, 10 points with mEndIndex 10 gives all of them.
                val smooth = smoothOverlayState.value
                if (smooth != null) {
                    with(viewModel) {
                        val latLngList = trackInfo?.amapList!!
                        // Duration is inversely proportional to speed, so speed 2 halves
                        // playtimeOneSpace (milliseconds, set as the overlay's own field, as the
                        // overlay's setup does).
                        setTotalDuration(smooth, playtimeOneSpace / historyTrackMapState.value.currentSpeed)
                        smooth.setPosition(latLngList[0])
                        smooth.setPoints(latLngList.subList(0, mEndIndex).toMutableList())
                        // The overlay's index is reset before starting, so the move begins with
                        // the first point just given.
                        smooth.resetIndex()
                        smooth.startSmoothMove()
                    }
                }
            }

            is ElderHistoryTrackMapEvent.PauseOrFinishMove -> {
                // Stopping keeps the overlay, so ResumeMove can start the same one again.
                smoothOverlayState.value?.stopMove()
            }

            is ElderHistoryTrackMapEvent.ResumeMove -> {
                smoothOverlayState.value?.startSmoothMove()
            }

            is ElderHistoryTrackMapEvent.ResetMoveWithProgress -> {
                // Replays from a chosen point. With progress 3 and mEndIndex 10, the overlay gets
                // points 3 to 9, seven in all, after its index is reset.
                val smooth = smoothOverlayState.value
                if (smooth != null) {
                    with(viewModel) {
                        val latLngList = trackInfo?.amapList
                        // Unlike StartMove, a missing or empty track ends the handling here.
                        if (latLngList.isNullOrEmpty()) {
                            return
                        }
                        smooth.resetIndex()
                        smooth.setPoints(latLngList.subList(event.progress, mEndIndex).toMutableList())
                        // The duration is set after the new points here, whereas StartMove sets it
                        // before them.
                        setTotalDuration(smooth, playtimeOneSpace / historyTrackMapState.value.currentSpeed)
                        smooth.startSmoothMove()
                    }
                }
            }
        }
    }
}
