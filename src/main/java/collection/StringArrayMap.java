// Stands for androidx.collection.ArrayMap under another name: e = size, h = keyAt, k = valueAt; hands on to
// the real library.
package collection;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Set;

public class StringArrayMap<K, V> extends androidx.collection.ArrayMap<K, V> {
    public int e;

    public StringArrayMap() {}

    public StringArrayMap(int capacity) { super(capacity); }

    @Override
    public V put(K key, V value) {
        V old = super.put(key, value);
        e = size();
        return old;
    }

    public final K h(int index) { return keyAt(index); }

    public final V k(int index) { return valueAt(index); }

    @Override
    public Set<K> keySet() { return new StringArrayMapKeySet<>(super.keySet()); }

    public static class StringArrayMapKeySet<K> extends AbstractSet<K> {
        private final Set<K> keys;

        public StringArrayMapKeySet(Set<K> keys) { this.keys = keys; }

        @Override public Iterator<K> iterator() { return new KeyIterator<>(keys.iterator()); }

        @Override public int size() { return keys.size(); }
    }
}
