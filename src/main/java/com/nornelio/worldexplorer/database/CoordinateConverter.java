/*
 * Shifts a "lat,lon" string by fixed offsets chosen from an integer key. The two adjust methods
 * split the text on a comma and parse both parts as doubles. Each adds its own constants to t to
 * form the latitude and longitude keys, and passes each key to applyOffset. applyOffset looks up
 * the offset in a 65-entry table and uses a default for any other key. normalizeCoordinates
 * returns its input unchanged.
 */
package com.nornelio.worldexplorer.database;

@SuppressWarnings("SpellCheckingInspection")
public class CoordinateConverter {

    /**
     * Example with t = 0: latitude uses key 4 (+33.598823) and longitude uses key 7 (-61.248539),
     * so "10.0,20.0" becomes about "43.598823,-41.248539".
     */
    public static String adjustCoordinates(String ll, int t) {
        // Empty input returns an empty string. Input without a comma throws at list[1],
        // non-numeric parts throw from Double.valueOf, and extra comma-separated parts are
        // ignored.
        if (ll.length() == 0)
            return "";

        String[] list = ll.split(",");

        double lat = Double.valueOf(list[0]);
        double lon = Double.valueOf(list[1]);

        // Latitude uses key t + 4 and longitude uses key t + 7. For example, t = 58 gives
        // longitude key 65, which falls to the default offset.
        lat = applyOffset(lat, (t + 4));
        lon = applyOffset(lon, (t + 7));

        // Concatenation uses Double.toString, so the output can carry more digits than the input,
        // and switches to scientific notation for magnitudes below 0.001.
        return lat + "," + lon;
    }

    /**
     * Same parsing and empty-string rule as adjustCoordinates, but the keys are one lower: t + 3
     * for latitude and t + 6 for longitude. With t = 0, "10.0,20.0" becomes about
     * "-41.332893,94.123892".
     */
    public static String adjustCoordinatesFine(String ll, int t) {
        if (ll.length() == 0)
            return "";

        String[] list = ll.split(",");

        double lat = Double.valueOf(list[0]);
        double lon = Double.valueOf(list[1]);

        lat = applyOffset(lat, (t + 3));
        lon = applyOffset(lon, (t + 6));

        return lat + "," + lon;
    }

    /**
     * Key 0 leaves the value unchanged. Keys 1 to 64 add or subtract their listed constant. Any
     * other key, negative or above 64, subtracts the default constant; where the default label
     * sits in the switch does not change which case matches. No range check is made, so results
     * can fall outside -90..90 or -180..180.
     */
    private static double applyOffset(double coordinate, int key) {
        switch (key) {
            case 0: return coordinate;
            default: return (coordinate - 3.141592);
            case 1: return (coordinate - 4.567257);
            case 2: return (coordinate + 43.234565);
            case 3: return (coordinate - 51.332893);
            case 4: return (coordinate + 33.598823);
            case 5: return (coordinate - 3.652289);
            case 6: return (coordinate + 74.123892);
            case 7: return (coordinate - 61.248539);
            case 8: return (coordinate + 7.249293);
            case 9: return (coordinate - 43.243965);
            case 10: return (coordinate + 42.565203);
            case 11: return (coordinate - 24.234049);
            case 12: return (coordinate + 66.214565);
            case 13: return (coordinate - 82.941739);
            case 14: return (coordinate + 121.345020);
            case 15: return (coordinate - 91.314553);
            case 16: return (coordinate + 4.499235);
            case 17: return (coordinate - 103.120034);
            case 18: return (coordinate + 27.582838);
            case 19: return (coordinate - 44.295940);
            case 20: return (coordinate + 7.429304);
            case 21: return (coordinate - 9.248585);
            case 22: return (coordinate + 63.239930);
            case 23: return (coordinate - 74.200429);
            case 24: return (coordinate + 32.963002);
            case 25: return (coordinate - 31.359930);
            case 26: return (coordinate + 40.334401);
            case 27: return (coordinate - 71.993123);
            case 28: return (coordinate + 17.499237);
            case 29: return (coordinate - 53.654325);
            case 30: return (coordinate + 102.332676);
            case 31: return (coordinate - 49.123065);
            case 32: return (coordinate + 6.234774);
            case 33: return (coordinate - 9.123756);
            case 34: return (coordinate + 59.240295);
            case 35: return (coordinate - 121.359234);
            case 36: return (coordinate + 24.565256);
            case 37: return (coordinate - 46.132775);
            case 38: return (coordinate + 39.395203);
            case 39: return (coordinate - 84.137732);
            case 40: return (coordinate + 22.554245);
            case 41: return (coordinate - 46.030049);
            case 42: return (coordinate + 81.329994);
            case 43: return (coordinate - 71.528212);
            case 44: return (coordinate + 37.482001);
            case 45: return (coordinate - 15.975701);
            case 46: return (coordinate + 6.120030);
            case 47: return (coordinate - 53.139932);
            case 48: return (coordinate + 35.004293);
            case 49: return (coordinate - 73.423503);
            case 50: return (coordinate + 42.830294);
            case 51: return (coordinate - 50.123553);
            case 52: return (coordinate + 79.530012);
            case 53: return (coordinate - 84.240394);
            case 54: return (coordinate + 52.054920);
            case 55: return (coordinate - 83.426039);
            case 56: return (coordinate + 103.315592);
            case 57: return (coordinate - 32.692034);
            case 58: return (coordinate + 49.243649);
            case 59: return (coordinate - 121.132522);
            case 60: return (coordinate + 31.534245);
            case 61: return (coordinate - 73.234553);
            case 62: return (coordinate + 37.304225);
            case 63: return (coordinate - 29.345992);
            case 64: return (coordinate + 4.530024);
        }
    }

    /**
     * Identity function: returns text as given and ignores key.
     */
    @SuppressWarnings({"unused", "EmptyMethod"})
    public static String normalizeCoordinates(String text, int key) {
        return text;
    }
}
