package app.prefs;

/**
 * The app's preferences as MobileAdsUtils hands them out; callers cast to PrefsStore.
 */
public interface PrefsSource {
}
