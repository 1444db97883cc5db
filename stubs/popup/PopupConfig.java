// Stand-in for XPopup's PopupInfo (popup.PopupConfig; also shrunk as b1.f): a tap outside closes
// the popup unless cancelable or showCancel is turned off.
package popup;

public class PopupConfig {
    public boolean cancelable = true;
    public boolean showOk;
    public boolean showCancel = true;
    public Boolean focusable;
    public Boolean touchable;
}
