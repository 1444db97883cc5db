// Stand-in for EmojiCompat's internal helper (shrunk name androidx.emoji2.text.f): only what library leftovers call.
package androidx.emoji2.text;

public class f {
    public Object a;
    public Repo c;

    // Stand-in for MetadataRepo: its metadata table.
    public static class Repo {
        public metadata.MetadataTable a;
    }
}
