/*
 * Compares two objects that may be arrays. It picks a java.util.Arrays comparison from the runtime
 * component type, so primitive arrays are compared element by element rather than by identity.
 */
package com.dalsaria.xfunc.compat;

import java.util.Arrays;

public final class ArraysCompat {

    private ArraysCompat() {
    }

    // Compares by component type; non-array values fall through to equals().
    static boolean deepEquals0(Object e1, Object e2) {
        boolean eq;
        // A non-array has a null component type, so two non-arrays pass the check below and reach
        // equals(). An int[] against a long[] returns false here.
        Class<?> componentType = e1.getClass().getComponentType();
        if (componentType != e2.getClass().getComponentType())
            return false;
        // Object[] matches every array with a reference component, including nested arrays, which
        // deepEquals recurses into.
        if (e1 instanceof Object[])
            eq = Arrays.deepEquals((Object[]) e1, (Object[]) e2);
        else if (componentType == byte.class)
            eq = Arrays.equals((byte[]) e1, (byte[]) e2);
        else if (componentType == short.class)
            eq = Arrays.equals((short[]) e1, (short[]) e2);
        else if (componentType == int.class)
            eq = Arrays.equals((int[]) e1, (int[]) e2);
        else if (componentType == long.class)
            eq = Arrays.equals((long[]) e1, (long[]) e2);
        else if (componentType == char.class)
            eq = Arrays.equals((char[]) e1, (char[]) e2);
        else if (componentType == float.class)
            eq = Arrays.equals((float[]) e1, (float[]) e2);
        else if (componentType == double.class)
            eq = Arrays.equals((double[]) e1, (double[]) e2);
        else if (componentType == boolean.class)
            eq = Arrays.equals((boolean[]) e1, (boolean[]) e2);
        else
            eq = e1.equals(e2);
        return eq;
    }

}
