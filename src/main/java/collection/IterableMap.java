/*
 * Insertion-ordered map whose entries can be walked directly in a for-each loop. put replaces a
 * value without moving its key in the order.
 */
package collection;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class IterableMap<K, V> implements Iterable<Map.Entry<K, V>> {
    private final Map<K, V> map = new LinkedHashMap<>();

    public void put(K key, V value) {
        map.put(key, value);
    }

    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        // Each call wraps a fresh entry-set iterator, so every loop starts from the first inserted
        // key. remove is not overridden, so the Iterator default throws
        // UnsupportedOperationException.
        return new EntryIterator<>(map.entrySet().iterator());
    }

    public static final class EntryIterator<K, V> implements Iterator<Map.Entry<K, V>> {
        private final Iterator<Map.Entry<K, V>> entries;

        EntryIterator(Iterator<Map.Entry<K, V>> entries) {
            this.entries = entries;
        }

        @Override
        public boolean hasNext() {
            return entries.hasNext();
        }

        @Override
        public Map.Entry<K, V> next() {
            // The entries are the map's own, so calling setValue on one changes the stored value.
            return entries.next();
        }
    }
}
