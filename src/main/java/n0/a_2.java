// Stands for androidx.collection.ArrayMap under its obfuscated name: e = size, h = keyAt, k = valueAt.
package n0;

import java.util.Set;

public class a_2<K, V> extends collection.StringArrayMap<K, V> {
    public a_2() {}

    public a_2(int capacity) { super(capacity); }

    @Override
    public Set<K> keySet() { return new c_2<>(super.keySet()); }

    public static final class c_2<K> extends collection.StringArrayMap.StringArrayMapKeySet<K> {
        public c_2(Set<K> keys) { super(keys); }
    }
}
