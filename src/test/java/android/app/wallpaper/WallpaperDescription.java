package android.app.wallpaper;

/** Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class, which android-all 35 lacks. */
public final class WallpaperDescription {
}
