/*
 * Holds one hint fact for a location, as read from a database row, and maps its numeric type to a
 * string resource for its label. Location.nextHint uses that resource as a format pattern with the
 * hint text as its argument.
 */
package com.nornelio.worldexplorer.entities;

import com.nornelio.worldexplorer.R;
import com.nornelio.worldexplorer.common.WeLogger;

public class Hint
{
	private static final String TAG = "[Hint]";

	/**
	 * Type codes as stored in the hint_type column; getTypeLabel is the only place in this class
	 * that reads them.
	 */
	private static final int TYPE_CAPITAL = 1;
	private static final int TYPE_LARGEST_CITY = 2;
	private static final int TYPE_OFFICIAL_LANGUAGE = 3;
	private static final int TYPE_POPULATION = 4;
	private static final int TYPE_CURRENCY = 5;
	private static final int TYPE_CALLING_CODE = 6;
	private static final int TYPE_CONTINENT = 7;
	private static final int TYPE_COUNTRY = 8;
	private static final int TYPE_LOCATION = 9;
	private static final int TYPE_DATE_BUILT = 10;
	private static final int TYPE_CREATOR = 11;
	private static final int TYPE_ARCHITECTURE_STYLE = 12;

	
	private int id = 0;
	private int status = 0;
	private int count = 0;
	private int type = 0;
	/**
	 * Id of the location this hint belongs to, taken from the hint_location column.
	 */
	private int location = 0;
	private String text = "";


	public Hint(int id, int status, int count, int type, int location, String text)
	{
		WeLogger.verbose(TAG, "id=" + id + " status=" + status + " count=" + count + " type=" + type + " location=" + location + " text=" + text);

		this.id = id;
		this.status = status;
		this.count = count;
		this.type = type;
		this.location = location;
		this.text = text;
	}

	public int getCount()
	{
		return count;
	}

	public int getId()
	{
		return id;
	}
	
	public int getLocation()
	{
		return location;
	}


	/**
	 * Returns a resource id rather than text. Unknown codes, for example 0 or 13, fall back to
	 * hint_default, so the result is always one of these resources.
	 */
	public int getTypeLabel()
	{
		switch (type)
		{
			case Hint.TYPE_CAPITAL: 			return R.string.hint_capital;
			case Hint.TYPE_LARGEST_CITY: 		return R.string.hint_largest_city;
			case Hint.TYPE_OFFICIAL_LANGUAGE: 	return R.string.hint_official_language;
			case Hint.TYPE_POPULATION: 			return R.string.hint_population;
			case Hint.TYPE_CURRENCY: 			return R.string.hint_currency;		
			case Hint.TYPE_CALLING_CODE: 		return R.string.hint_calling_code;
			case Hint.TYPE_CONTINENT: 			return R.string.hint_continent;
			case Hint.TYPE_COUNTRY: 			return R.string.hint_country;
			case Hint.TYPE_LOCATION: 			return R.string.hint_location;
			case Hint.TYPE_DATE_BUILT: 			return R.string.hint_date_built;
			case Hint.TYPE_CREATOR: 			return R.string.hint_creator;
			case Hint.TYPE_ARCHITECTURE_STYLE:	return R.string.hint_architecture_style;
		}

		return R.string.hint_default;
	}

	public int getStatus()
	{
		return status;
	}

	public String getText()
	{
		return text;
	}

	public int getType()
	{
		return type;
	}
}
