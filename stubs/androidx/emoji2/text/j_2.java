// Stand-in for androidx.emoji2.text.EmojiCompat (shrunk name j_2): only what library leftovers call.
package androidx.emoji2.text;

public abstract class j_2 {
    // The configured instance; this app never configures one.
    public static volatile j_2 j;
    public f e;

    public static j_2 a() {
        return j;
    }

    // Load state; 1 = loaded.
    public abstract int b();
}
