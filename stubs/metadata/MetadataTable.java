// Stand-in for androidx.emoji2.text.flatbuffer.MetadataList (metadata.MetadataTable): only what library leftovers call.
package metadata;

/**
 * Empty here, while emoji2's MetadataList exposes accessors for its stored metadata entries.
 */
public class MetadataTable extends buffers.FlatTable {
}
