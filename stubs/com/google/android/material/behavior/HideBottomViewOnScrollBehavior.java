// Stand-in for com.google.android.material.behavior.HideBottomViewOnScrollBehavior: only what library leftovers call.
package com.google.android.material.behavior;

import android.view.ViewPropertyAnimator;

public class HideBottomViewOnScrollBehavior {
    public ViewPropertyAnimator h;
}
