/*
 * Stand-in for the Baidu map SDK (outside code not available here): a point of interest on the
 * map, handed to MKMapViewListener.onClickMapPoi. This stand-in's map has no points of interest.
 */
package com.baidu.mapapi.map;

public class MapPoi {
}
