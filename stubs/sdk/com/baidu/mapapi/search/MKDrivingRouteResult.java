/*
 * Stand-in for the Baidu map SDK (outside code not available here): a search result type named in
 * MKSearchListener. This stand-in never runs that kind of search, so it carries no data.
 */
package com.baidu.mapapi.search;

public class MKDrivingRouteResult {
}
