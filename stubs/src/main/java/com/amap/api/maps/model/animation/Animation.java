// Stand-in for AMap 3D map SDK's marker animation (com.amap.api.maps; the served jar's engine needs native
// code). The stand-in map draws no markers, so an animation is only held by its marker.
package com.amap.api.maps.model.animation;

public abstract class Animation {
}
