// Stand-in for com.google.flatbuffers.Table (buffers.FlatTable): only what library leftovers call.
package buffers;

import java.nio.ByteBuffer;

public class FlatTable {
    public ByteBuffer buffer;
    public int position;

    // Offset of the field at this vtable slot, 0 if the table lacks it.
    public int offset(int vtableOffset) {
        int vtable = position - buffer.getInt(position);
        return vtableOffset < buffer.getShort(vtable) ? buffer.getShort(vtable + vtableOffset) : 0;
    }
}
