// Stand-in for MaterialCheckBox's animation callback (shrunk name x0.a_2): only what library leftovers call.
package x0;

public class a_2 {
    public c_2 b;
}
