// Stand-in for androidx.profileinstaller.DexProfileData (asset.loader.AssetEntry): no member is used.
package asset.loader;

public class AssetEntry {
}
