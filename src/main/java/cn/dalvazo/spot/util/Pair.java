/*
 * A Serializable key-value holder whose toString returns the value, so String.valueOf shows v, as
 * WheelView does with its items.
 */
package cn.dalvazo.spot.util;

import java.io.Serializable;

/**
 * 键值对，可放进 Intent；显示时用值
 */
public class Pair<K, V> implements Serializable {

    public K k;
    public V v;

    public Pair(K first, V second) {
        this.k = first;
        this.v = second;
    }

    @Override
    public String toString() {
        return String.valueOf(v);
    }
}
