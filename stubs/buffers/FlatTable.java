// Stand-in for com.google.flatbuffers.Table (buffers.FlatTable): only what library leftovers call.
package buffers;

import java.nio.ByteBuffer;

public class FlatTable {
    public ByteBuffer buffer;
    public int position;

    public int offset(int vtableOffset) {
        // Always 0; the vtable is never read.
        return 0;
    }
}
