/*
 * Creates an object of a named class through its no-argument constructor and returns it as the
 * requested type.
 */
package com.lab.education.control.view.grav.util;

public class ClassUtil {
    public static <T> T getClassByName(String name, Class<T> clazz) {
        try {
            Class<?> targetClass = Class.forName(name);
            Object object = targetClass.newInstance();
            if(clazz.isInstance(object)) {
                return clazz.cast(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when loading or creation throws, or the object is not of that type.
        return null;
    }
}
