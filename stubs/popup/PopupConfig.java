// Stand-in for XPopup's PopupInfo (popup.PopupConfig; also shrunk as b1.f): cancelable and
// showCancel let a tap outside close the popup.
package popup;

public class PopupConfig {
    public boolean cancelable = true;
    public boolean showOk;
    public boolean showCancel;
    public Boolean focusable;
    public Boolean touchable;
}
