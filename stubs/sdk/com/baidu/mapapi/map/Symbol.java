/*
 * Stand-in for the Baidu map SDK (outside code not available here): the style of a Graphic; holds
 * the surface colour, whether it is filled (status 1) or outlined, and the line width.
 */
package com.baidu.mapapi.map;

public class Symbol {

	Color surfaceColor;
	int surfaceStatus;
	int lineWidth;

	public Symbol() {
	}

	public void setSurface(Color color, int status, int lineWidth) {
		this.surfaceColor = color;
		this.surfaceStatus = status;
		this.lineWidth = lineWidth;
	}

	/**
	 * RGBA colour, each part 0-255.
	 */
	public class Color {
		public int red;
		public int green;
		public int blue;
		public int alpha;

		public Color() {
		}

		int toArgb() {
			return android.graphics.Color.argb(alpha, red, green, blue);
		}
	}
}
