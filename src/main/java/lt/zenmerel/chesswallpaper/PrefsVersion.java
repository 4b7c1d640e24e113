/*
 * Ties each preferences version to the name of the preferences store it reads and writes.
 */
package lt.zenmerel.chesswallpaper;

public enum PrefsVersion {
    VERSION_1("lt.zenmerel.chesswallpaper.AppearancePrefs1");
    public String prefsName;
    PrefsVersion(String prefsName) {
        this.prefsName = prefsName;
    }
}
