/*
 * Read-only random-access list view over an ArrayList, whose length is fixed when the view is
 * built.
 */
package tech.bralafen.navigation.core.util;


import java.util.ArrayList;
import java.util.RandomAccess;

import kotlin.collections.AbstractList;


public final class ListView extends AbstractList implements RandomAccess {
    public final ArrayList list;

    /**
     * Snapshot of the backing list's size. Items added to the list later are never visible through
     * get, and if the list shrinks, get relies on ArrayList's own bounds check.
     */
    public final int size;

    public ListView(ArrayList list) {
        list.getClass();
        this.list = list;
        this.size = list.size();
    }

    public Object get(int i) {
        // An index outside 0 to size-1 never reaches the backing list; that case falls through to
        // the call below instead.
        if (i >= 0 && i < getSize()) {
            return list.get(i);
        }
        throw new IndexOutOfBoundsException("index: " + i + ", size: " + getSize());
    }

    public int getSize() {
        return size;
    }
}
