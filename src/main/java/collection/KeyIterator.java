// Stands for the key iterator of androidx.collection.ArrayMap under another name.
package collection;

import java.util.Iterator;

public final class KeyIterator<K> implements Iterator<K> {
    private final Iterator<K> keys;

    public KeyIterator(Iterator<K> keys) { this.keys = keys; }

    @Override public boolean hasNext() { return keys.hasNext(); }

    @Override public K next() { return keys.next(); }
}
