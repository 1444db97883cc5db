/*
 * Callbacks for a settings row, keyed by position: a row tap and a switch toggle.
 */
package ui.list;

public interface OnItemActionListener {
    void onItemClicked(int position);

    void onItemToggled(int position, boolean isChecked);
}
