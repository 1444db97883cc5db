/*
 * Panel states: Open and Close, plus the in-progress Opening and Closing.
 */
package ui.gesture;

public enum PanelState {
    Open,
    Close,
    Opening,
    Closing
}
