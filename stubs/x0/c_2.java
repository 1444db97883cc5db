// Stand-in for com.google.android.material.checkbox.MaterialCheckBox (shrunk name x0.c_2): only what library leftovers call.
package x0;

import android.content.res.ColorStateList;

public class c_2 {
    public ColorStateList o;
    public int[] s;
}
