/*
 * An immutable pair of a location id and a display name, offered as one answer choice; only the
 * constructor sets the fields.
 */
package com.nornelio.worldexplorer.entities;

import com.nornelio.worldexplorer.common.WeLogger;

public class Alternative
{
	private static final String TAG = "[Alternative]";

	private int id = 0;
	private String name = "";


	public Alternative(int id, String name)
	{
		WeLogger.verbose(TAG, "id=" + id + " name=" + name);

		this.id = id;
		this.name = name;
	}


	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}
}
