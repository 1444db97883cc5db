// Stand-in for material's DropdownMenuEndIconDelegate (ui.listeners.TapDebouncer): only what library leftovers call.
package ui.listeners;

import android.animation.Animator;

public abstract class TapDebouncer {
    public long lastTapMillis;
    public boolean enabled;
    public Animator nextAnimator;

    public abstract void resetState();

    public abstract void handleAnimationEnd();
}
