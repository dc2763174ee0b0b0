// Stands for androidx.collection.LongSparseArray under its obfuscated name: e = get, i = put, j = size,
// f = keyAt, k = valueAt; hands on to the real library.
package n0;

public class d_2<E> extends androidx.collection.LongSparseArray<E> {
    public d_2() {}

    public d_2(int capacity) { super(capacity); }

    public final E e(long key, E fallback) { return get(key, fallback); }

    public final void i(long key, E value) { put(key, value); }

    public final int j() { return size(); }

    public final long f(int index) { return keyAt(index); }

    public final E k(int index) { return valueAt(index); }
}
