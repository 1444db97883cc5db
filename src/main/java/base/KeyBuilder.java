/*
 * Appends n to prefix; build(3, "task") gives "task3".
 */
package base;

public final class KeyBuilder {
    public static String build(int n, String prefix) {
        return prefix + n;
    }
}
