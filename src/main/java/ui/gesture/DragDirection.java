/*
 * Four drag directions, two vertical and two horizontal.
 */
package ui.gesture;

public enum DragDirection {
    DragToUp,
    DragToBottom,
    DragToLeft,
    DragToRight
}
