package ui.widget;

// The agreement popup's listener; it holds the splash activity (base.ActivityRef kind 9).
public interface OkListener {
}
