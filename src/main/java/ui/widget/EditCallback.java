package ui.widget;

/**
 * The edit popup's ok listener; the popup's buttons read the implementing EditTaskHolder's fields.
 */
public interface EditCallback {
}
