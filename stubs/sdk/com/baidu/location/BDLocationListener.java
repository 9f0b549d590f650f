/*
 * Stand-in for the Baidu location SDK (outside code not available here): receives the positions
 * LocationClient reports.
 */
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);
}
