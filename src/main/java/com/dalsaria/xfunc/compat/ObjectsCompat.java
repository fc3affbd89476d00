/*
 * Null-tolerant object helpers: two nulls count as equal, null hashes to 0, and requireNonNull
 * throws a bare NullPointerException.
 */
package com.dalsaria.xfunc.compat;

public final class ObjectsCompat {

    private ObjectsCompat() {
    }

    public static <T> T requireNonNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }

    public static boolean equals(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public static int hashCode(Object o) {
        return o != null ? o.hashCode() : 0;
    }
}
