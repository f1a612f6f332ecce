package com.calverex.smart.map.inter;

/** An overlay a map model added (IMapModel). */
public interface IThingMapPolygon {
}
