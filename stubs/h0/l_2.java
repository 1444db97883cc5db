// Stand-in for androidx.transition.Transition (shrunk name h0.l_2): only what library leftovers call.
package h0;

public abstract class l_2 {
    // Ends the transition.
    public abstract void m();
}
