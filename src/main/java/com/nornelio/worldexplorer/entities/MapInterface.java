/*
 * Receives callbacks from the map page's JavaScript and passes them on as Handler messages
 * identified by the EVENT_ constants. Methods marked @JavascriptInterface can be called from the
 * page once the object is exposed to the WebView. Sending a message moves the work onto the
 * Handler's thread. Drag events are only logged.
 */
package com.nornelio.worldexplorer.entities;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;

import com.nornelio.worldexplorer.common.WeLogger;

public class MapInterface
{
	private static final String TAG_NAME = "[MapInterface]";

	public static final int EVENT_TILES_LOADED = 1;
	public static final int EVENT_BOUNDS_CHANGED = 2;
	public static final int EVENT_IDLE = 3;
	public static final int EVENT_MAX_ZOOM = 4;
	public static final int EVENT_CENTER = 5;

	private Handler mHandler = null;

	public MapInterface(Context context, Handler handler)
	{
		mHandler = handler;
	}

	@JavascriptInterface
	public void eventBoundsChanged()
	{
		WeLogger.info(TAG_NAME, "eventBoundsChanged");

		if (mHandler != null)
		{
			mHandler.sendEmptyMessage(EVENT_BOUNDS_CHANGED);
		}
	}

	@JavascriptInterface
	public void eventDragEnd()
	{
		WeLogger.info(TAG_NAME, "eventDragEnd");
	}

	@JavascriptInterface
	public void eventDragStart()
	{
		WeLogger.info(TAG_NAME, "eventDragStart");
	}

	@JavascriptInterface
	public void eventIdle()
	{
		WeLogger.info(TAG_NAME, "eventIdle");

		if (mHandler != null)
		{
			mHandler.sendEmptyMessage(EVENT_IDLE);
		}
	}

	@JavascriptInterface
	public void eventTilesLoaded()
	{
		WeLogger.info(TAG_NAME, "eventTilesLoaded");

		if (mHandler != null)
		{
			mHandler.sendEmptyMessage(EVENT_TILES_LOADED);
		}
	}

	/**
	 * The zoom arrives as text and is parsed into arg1. A non-numeric value such as "abc" sends
	 * nothing, and a null handler drops this and every other event.
	 */
	@JavascriptInterface
	public void setMaxZoom(String maxZoom)
	{
		WeLogger.info(TAG_NAME, "setMaxZoom - " + maxZoom);

		if (mHandler != null)
		{
			try
			{
				Message msg = new Message();
				msg.what = EVENT_MAX_ZOOM;
				msg.arg1 = Integer.valueOf(maxZoom);

				mHandler.sendMessage(msg);
			}
			catch (NumberFormatException e)
			{
			}
		}
	}
}
