// Stand-in for XPopup's OnSelectListener; the picked item's text.
package listener;

public interface SelectListener {
    void onSelect(String text);
}
