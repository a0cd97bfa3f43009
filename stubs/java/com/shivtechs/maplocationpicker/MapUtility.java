// A small stand-in for MapLocationPicker (com.shivtechs.maplocationpicker), which no registry serves.
// Replaces its MapUtility: the names of the extras a location picker's result carries.
package com.shivtechs.maplocationpicker;

public class MapUtility {
    public static final String ADDRESS = "address";
    public static final String LATITUDE = "lat";
    public static final String LONGITUDE = "long";
}
