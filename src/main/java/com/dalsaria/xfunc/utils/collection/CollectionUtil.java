package com.dalsaria.xfunc.utils.collection;

import com.dalsaria.xfunc.func.XFunc1;
import com.dalsaria.xfunc.func.XFunc2;

import java.util.List;

public final class CollectionUtil {

    private CollectionUtil() {
    }

    public static boolean isValidatePosition(List<?> list, int position) {
        return list != null && position >= 0 && position < list.size();
    }

    /**
     * The item at index, or def when the list is null or the index is out of range.
     */
    public static <T> T getSafe(List<T> list, int index, T def) {
        return isValidatePosition(list, index) ? list.get(index) : def;
    }

    public static <T> void _forEach(List<T> list, XFunc1<T> func) {
        if (list == null) {
            return;
        }
        for (T t : list) {
            func.call(t);
        }
    }

    // func gets (index, item).
    public static <T> void _forEach(List<T> list, XFunc2<Integer, T> func) {
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            func.call(i, list.get(i));
        }
    }
}
