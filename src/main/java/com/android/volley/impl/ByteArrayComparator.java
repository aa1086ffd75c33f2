/*
 * Orders byte arrays by length alone, shortest first; arrays of equal length compare as equal.
 */
package com.android.volley.impl;

import java.util.Comparator;

class ByteArrayComparator implements Comparator<byte[]> {

    public int compareByLength(byte[] lhs, byte[] rhs) {
        return lhs.length - rhs.length;
    }

    @Override
    public int compare(byte[] object1, byte[] object2) {
        return compareByLength(object1, object2);
    }
}
