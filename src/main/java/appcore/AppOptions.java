/*
 * Carries the app id and sender id given to DefaultApp.initializeApp; they are fixed after
 * construction.
 */
package appcore;

/**
 * The app's Firebase options.
 */
public class AppOptions {

    public final String appId;
    public final String senderId;

    public AppOptions(String appId, String senderId) {
        this.appId = appId;
        this.senderId = senderId;
    }
}
