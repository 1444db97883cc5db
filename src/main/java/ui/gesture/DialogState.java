/*
 * Four dialog values: each settled state paired with its in-progress form.
 */
package ui.gesture;

public enum DialogState {
    Show,
    Showing,
    Dismiss,
    Dismissing
}
