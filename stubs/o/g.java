// Stand-in for androidx.collection.IndexBasedArrayIterator (shrunk name o.g): only what library leftovers call.
package o;

import java.util.Iterator;
import java.util.List;

public class g<T> implements Iterator<T> {
    public final List<T> items;
    public int index;

    public g(List<T> items) {
        this.items = items;
    }

    @Override
    public boolean hasNext() {
        return index < items.size();
    }

    @Override
    public T next() {
        // Past the end this throws IndexOutOfBoundsException, where the androidx iterator throws
        // NoSuchElementException.
        return items.get(index++);
    }
}
