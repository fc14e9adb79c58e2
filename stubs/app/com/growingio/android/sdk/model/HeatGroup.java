package com.growingio.android.sdk.model;

/**
 * Stand-in for GrowingIO's heat group: the heat values of one group of elements on a page.
 */
public class HeatGroup {

    private final HeatValue[] values;

    public HeatGroup(HeatValue... values) {
        this.values = values;
    }

    public HeatValue[] getValues() {
        return values;
    }
}
