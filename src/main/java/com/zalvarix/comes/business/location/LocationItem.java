package com.zalvarix.comes.business.location;

/**
 * One region of the region list, filled by Gson from the JSON keys. status 1 can be chosen; 0 is shown greyed.
 */
public class LocationItem {
    private int region_id;
    private String name;
    private int status;

    public int getRegion_id() {
        return region_id;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }
}
