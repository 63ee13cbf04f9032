/*
 * Membership test that treats a null collection as empty.
 */
package com.calvofen.paint.view.paint;

import java.util.Collection;

public class CollectionUtils {
    public static boolean contains(Collection<?> collection, Object item) {
        return collection != null && collection.contains(item);
    }
}
