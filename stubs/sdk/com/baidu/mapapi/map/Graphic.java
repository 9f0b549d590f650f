/*
 * Stand-in for the Baidu map SDK (outside code not available here): a shape with its style, drawn
 * by a GraphicsOverlay.
 */
package com.baidu.mapapi.map;

public class Graphic {

	final Geometry geometry;
	final Symbol symbol;

	public Graphic(Geometry geometry, Symbol symbol) {
		this.geometry = geometry;
		this.symbol = symbol;
	}
}
