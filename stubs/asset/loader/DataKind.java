// Stand-in for androidx.profileinstaller.FileSectionType (asset.loader.DataKind): no member is used.
package asset.loader;

public enum DataKind {
}
