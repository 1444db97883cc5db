/*
 * Four edges: left and right sides, top and bottom.
 */
package ui.gesture;

public enum Edge {
    Left,
    Right,
    Top,
    Bottom
}
