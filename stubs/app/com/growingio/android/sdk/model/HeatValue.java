package com.growingio.android.sdk.model;

/**
 * Stand-in for GrowingIO's heat value: how often one element was used.
 */
public class HeatValue {

    private final int value;

    public HeatValue(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
