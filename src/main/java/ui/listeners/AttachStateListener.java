package ui.listeners;

import K.F;
import K.G_2;
import K.V_2;
import L.c_2;
import L.d_2;

import i.E_2;
import i.g;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;

import java.util.WeakHashMap;

/**
 * Attach/detach callbacks dispatched on kind; target's type depends on kind.
 */
public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final int kind;
    public final Object target;

    public AttachStateListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    private final void ignoreAttach(View view) {
    }

    private final void ignoreDetach(View view) {
    }

    private final void ignoreLayout(View view) {
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                AccessibilityHelper accessibilityHelper = (AccessibilityHelper) obj;
                // Registration is skipped unless both listener and manager are set, and only
                // happens when F.b accepts the helper.
                if (accessibilityHelper.listener == null || accessibilityHelper.manager == null) {
                    return;
                }
                WeakHashMap weakHashMap = V_2.a;
                if (F.b(accessibilityHelper)) {
                    c_2.a(accessibilityHelper.manager, accessibilityHelper.listener);
                    return;
                }
                return;
            case 1:
                View view2 = (View) obj;
                // One-shot: the listener detaches itself before calling G_2.c on the target view,
                // not on the view passed in.
                view2.removeOnAttachStateChangeListener(this);
                WeakHashMap weakHashMap2 = V_2.a;
                G_2.c(view2);
                return;
            default:
                return;
        }
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
        switch (this.kind) {
            case 0:
                AccessibilityHelper accessibilityHelper = (AccessibilityHelper) this.target;
                // Mirrors the attach case: unregisters only when both listener and manager are
                // set.
                d_2 listener = accessibilityHelper.listener;
                if (listener != null) {
                    AccessibilityManager manager = accessibilityHelper.manager;
                    if (manager != null) {
                        c_2.b(manager, listener);
                    }
                }
                return;
            case 1:
                break;
            case 2:
                g popup = (g) this.target;
                ViewTreeObserver observer = popup.x;
                if (observer != null) {
                    // A ViewTreeObserver that is no longer alive throws when used, so it is
                    // replaced with the view's current one before the layout listener is removed.
                    if (!observer.isAlive()) {
                        popup.x = view.getViewTreeObserver();
                    }
                    popup.x.removeGlobalOnLayoutListener(popup.i_3);
                }
                // After cleanup the listener removes itself so later detaches do nothing.
                view.removeOnAttachStateChangeListener(this);
                break;
            default:
                E_2 standardPopup = (E_2) this.target;
                ViewTreeObserver treeObserver = standardPopup.o;
                if (treeObserver != null) {
                    if (!treeObserver.isAlive()) {
                        standardPopup.o = view.getViewTreeObserver();
                    }
                    standardPopup.o.removeGlobalOnLayoutListener(standardPopup.i_3);
                }
                view.removeOnAttachStateChangeListener(this);
                return;
        }
    }
}
