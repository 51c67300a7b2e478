/*
 * Drives the map page shown in a WebView by loading "javascript:" URLs that call functions defined
 * in that page. Each public method logs, skips a null view and loads a string built by a private
 * helper. Only the location and zoom helpers take arguments, and these are inserted into the
 * script text as they are.
 */
package com.nornelio.worldexplorer.entities;

import android.webkit.WebView;

import com.nornelio.worldexplorer.common.WeLogger;

public class MapCommands
{
	private static final String TAG = "[Map]";

	public static void allowDragging(WebView mapView)
	{
		WeLogger.debug(TAG, "allowDragging()");

		// A null view makes the call a no-op; the same check guards every command here.
		if (mapView != null)
		{
			mapView.loadUrl(buildAllowDraggingUrl());
		}
	}

	public static void clearMarkers(WebView mapView)
	{
		WeLogger.debug(TAG, "clearMarkers()");

		if (mapView != null)
		{
			mapView.loadUrl(buildClearMarkersUrl());	
		}
	}

	public static void disallowDragging(WebView mapView)
	{
		WeLogger.debug(TAG, "disallowDragging()");

		if (mapView != null)
		{
			mapView.loadUrl(buildDisallowDraggingUrl());
		}
	}

	public static void setRoadmap(WebView mapView)
	{
		WeLogger.debug(TAG, "setRoadmap()");

		if (mapView != null)
		{
			mapView.loadUrl(buildRoadmapUrl());
		}
	}

	public static void setSatellite(WebView mapView)
	{
		WeLogger.debug(TAG, "setSatellite()");

		if (mapView != null)
		{
			mapView.loadUrl(buildSatelliteUrl());
		}
	}

	public static void showZoomControls(WebView mapView)
	{
		WeLogger.debug(TAG, "showZoomControls()");

		if (mapView != null)
		{
			mapView.loadUrl(buildShowZoomControlsUrl());
		}
	}

	public static void setLocation(WebView mapView, String coordinates, int zoom, int mapType)
	{
		WeLogger.debug(TAG, "setLocation(" + coordinates + "," + zoom + "," + mapType + ")");

		if (mapView != null)
		{
			mapView.loadUrl(buildSetLocationUrl(coordinates, zoom, mapType));
		}
	}

	public static void centerAt(WebView mapView, String coordinates)
	{
		WeLogger.debug(TAG, "centerLocation(" + coordinates + ")");

		if (mapView != null)
		{
			mapView.loadUrl(buildCenterUrl(coordinates));
		}
	}

	public static void changeZoom(WebView mapView, int zoom)
	{
		WeLogger.debug(TAG, "changeZoom(" + zoom + ")");

		if (mapView != null)
		{
			mapView.loadUrl(buildChangeZoomUrl(zoom));
		}
	}

	/**
	 * Expects "lat,lon": "48.85,2.35" gives "javascript:centerAt(48.85,2.35)". Any other number of
	 * comma-separated parts leaves both values empty and gives "centerAt(,)".
	 */
	private static String buildCenterUrl(String coordinates)
	{
		String[] cenList = coordinates.split(",");
		String cenLat = "";
		String cenLon = "";

		if (cenList.length == 2)
		{
			cenLat = cenList[0];
			cenLon = cenList[1];
		}

		return "javascript:centerAt(" + cenLat + "," + cenLon + ")";
	}

	/**
	 * Splits coordinates the same way as buildCenterUrl, then appends zoom and map type:
	 * "48.85,2.35", 15 and 1 give "javascript:setLocation(48.85,2.35,15,1)".
	 */
	private static String buildSetLocationUrl(String coordinates, int zoom, int mapType)
	{
		String[] cenList = coordinates.split(",");
		String cenLat = "";
		String cenLon = "";

		if (cenList.length == 2)
		{
			cenLat = cenList[0];
			cenLon = cenList[1];
		}

		return "javascript:setLocation(" + cenLat + "," + cenLon + "," + zoom + "," + mapType + ")";
	}

	private static String buildChangeZoomUrl(int zoom)
	{
		return "javascript:changeZoom(" + zoom + ")";
	}

	private static String buildAllowDraggingUrl()
	{
		return "javascript:allowDragging()";
	}

	private static String buildClearMarkersUrl()
	{
		return "javascript:clearMarkers()";
	}

	private static String buildDisallowDraggingUrl()
	{
		return "javascript:disallowDragging()";
	}

	private static String buildRoadmapUrl()
	{
		return "javascript:setTypeRoadmap()";
	}

	private static String buildSatelliteUrl()
	{
		return "javascript:setTypeSatellite()";
	}

	private static String buildShowZoomControlsUrl()
	{
		return "javascript:showZoomControls()";
	}
}
