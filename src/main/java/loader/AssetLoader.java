package loader;

import java.io.File;

/**
 * Finds the Flutter assets packaged with the app.
 */
public class AssetLoader {

    public String lookupKeyForAsset(String name) {
        return "flutter_assets" + File.separator + name;
    }
}
