package ui.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.ColorStateList;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;

import java.util.ArrayList;

/**
 * Animator callbacks dispatched on kind; target's type depends on kind.
 */
public final class AnimatorCallbackAdapter extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;

    public AnimatorCallbackAdapter(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        switch (this.kind) {
            // Cancel does the same as end for kind 3, so w and k are reset whichever way the
            // animation stops.
            case 3:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) this.target;
                actionBarOverlayLayout.w = null;
                actionBarOverlayLayout.k = false;
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                TapDebouncer tapDebouncer = (TapDebouncer) this.target;
                tapDebouncer.handleAnimationEnd();
                // Chains the next animation once this one has finished.
                tapDebouncer.nextAnimator.start();
                return;
            case 1:
                ((h0.l_2) this.target).m();
                // Runs once; the listener removes itself so a restarted animator will not call m()
                // again.
                animator.removeListener(this);
                return;
            case 2:
                i0.f tintTarget = (i0.f) this.target;
                // The list is copied before iterating, so callbacks that change e cannot break the
                // loop.
                ArrayList arrayList = new ArrayList(tintTarget.e);
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    ColorStateList colorStateList = ((x0.a_2) arrayList.get(i)).b.o;
                    if (colorStateList != null) {
                        D.b.h(tintTarget, colorStateList);
                    }
                }
                return;
            case 3:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) this.target;
                actionBarOverlayLayout.w = null;
                actionBarOverlayLayout.k = false;
                return;
            default:
                ((HideBottomViewOnScrollBehavior) this.target).h = null;
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 2:
                i0.f tintTarget = (i0.f) this.target;
                ArrayList arrayList = new ArrayList(tintTarget.e);
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    x0.c_2 stateColors = ((x0.a_2) arrayList.get(i)).b;
                    ColorStateList colorStateList = stateColors.o;
                    if (colorStateList != null) {
                        // Uses the color for state s, falling back to the list's default color
                        // when s has no match.
                        D.b.g(tintTarget, colorStateList.getColorForState(stateColors.s, colorStateList.getDefaultColor()));
                    }
                }
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
