package com.dalretec.doctor.utils;

import java.util.List;

/**
 * Null-tolerant emptiness check: a null list counts as empty.
 */
public class ArrayUtils {

    public static boolean isEmptyList(List<?> list) {
        return list == null || list.isEmpty();
    }
}
