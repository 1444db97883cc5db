// Stand-in for XPopup's OnConfirmListener.
package listener;

public interface ConfirmListener {
    void onConfirm();
}
