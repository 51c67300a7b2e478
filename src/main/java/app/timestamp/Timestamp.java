/*
 * Parses a date-time string into separate year, month, day, hour, minute and second fields, then
 * compares them with another instance or with the current time through Calendar. The constructor
 * fills every field once, and the public setters can change single parts afterwards. Both
 * comparisons read only the numeric fields, never the stored string.
 */
package app.timestamp;

import java.util.Calendar;

public class Timestamp {
	private String timestamp = "0000-00-00 00:00:00";
	private int day = 0;
	private int month = 0;
	private int year = 0;
	private int hour = 0;
	private int minute = 0;
	private int second = 0;

	private final String DATE_TIME_SEPARATOR = "_";
	private final String DATE_SEPARATOR = "-";
	private final String TIME_SEPARATOR = ":";

	// Expects "yyyy-MM-dd_HH:mm:ss"; "0" stands for an unset timestamp.
	public Timestamp(String timestampfromDatabase) {
		// The sentinel "0" becomes an all-zero stamp in the expected format, so the parsing below
		// runs unchanged, and the stored string is the replaced one.
		String stamp = timestampfromDatabase;
		if (stamp.compareTo("0") == 0) {
			stamp = "0000-00-00_00:00:00";
		}
		setTimestamp(stamp);
		// Input without the underscore leaves a one-element array, so indexing [1] throws. A
		// non-numeric part makes parseInt throw NumberFormatException.
		String[] dateTime = stamp.split(DATE_TIME_SEPARATOR);

		String[] dateArray = dateTime[0].split(DATE_SEPARATOR);
		setYear(Integer.parseInt(dateArray[0]));
		setMonth(Integer.parseInt(dateArray[1]));
		setDay(Integer.parseInt(dateArray[2]));

		String[] timeArray = dateTime[1].split(TIME_SEPARATOR);
		setHour(Integer.parseInt(timeArray[0]));
		setMinute(Integer.parseInt(timeArray[1]));
		setSecond(Integer.parseInt(timeArray[2]));
	}

	public boolean isAfter(Timestamp other) {
		Calendar cal1 = Calendar.getInstance();
		// Calendar months are zero-based, so the stored 1-12 month is shifted down by one.
		cal1.set(getYear(), getMonth() - 1, getDay(), getHour(), getMinute(), getSecond());

		Calendar cal2 = Calendar.getInstance();
		cal2.set(other.getYear(), other.getMonth() - 1, other.getDay(), other.getHour(), other.getMinute(), other.getSecond());

		if (cal1.after(cal2)) {
			return true;
		}

		return false;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public void setHour(int hour) {
		this.hour = hour;
	}

	public void setMinute(int minute) {
		this.minute = minute;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public int getMonth() {
		return month;
	}

	public int getYear() {
		return year;
	}

	public int getHour() {
		return hour;
	}

	public int getMinute() {
		return minute;
	}

	public int getSecond() {
		return second;
	}

	public void setSecond(int second) {
		this.second = second;
	}

	public boolean isExpiredAfterDays(int days) {
		// cal1 holds the current time, and the stamp is moved forward by the given days. With day
		// 10 and days 5, this returns true only once now passes day 15 at the stored time of day.
		Calendar cal1 = Calendar.getInstance();
		Calendar cal2 = Calendar.getInstance();
		cal2.set(getYear(), getMonth() - 1, getDay(), getHour(), getMinute(), getSecond());
		cal2.add(Calendar.DAY_OF_MONTH, days);

		if (cal1.after(cal2)) {
			return true;
		}

		return false;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public int getDay() {
		return day;
	}
}
