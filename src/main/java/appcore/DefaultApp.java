/*
 * Keeps one process-wide default app in a static field guarded by the class lock. initializeApp
 * replaces that app, and getInstance throws until one is set. delete flags the app and clears the
 * static field only while it still points at that same app. Each app registers an
 * InstallationsService under InstallationsApi when it is built.
 */
package appcore;

import android.content.Context;

import installations.InstallationsApi;
import installations.InstallationsService;

import java.util.HashMap;
import java.util.Map;

/**
 * The default Firebase app: its context, options and components. delete() also ends it as the
 * default, so getInstance() throws again until the next initializeApp.
 */
public class DefaultApp {

    private static DefaultApp instance;

    public final Context applicationContext;
    public final AppOptions options;
    public final Map<Class<?>, Object> components = new HashMap<>();
    private volatile boolean deleted;

    private DefaultApp(Context applicationContext, AppOptions options) {
        this.applicationContext = applicationContext;
        this.options = options;
        components.put(InstallationsApi.class, new InstallationsService(applicationContext));
    }

    public static synchronized DefaultApp initializeApp(Context context, AppOptions options) {
        // The application context is stored, not the passed one; a second call replaces the
        // earlier default without deleting it.
        instance = new DefaultApp(context.getApplicationContext(), options);
        return instance;
    }

    public static synchronized DefaultApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized");
        }
        return instance;
    }

    public void checkNotDeleted() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }

    public void delete() {
        // The volatile flag is set outside the class lock; the identity check keeps a replaced
        // app's delete from clearing the newer default.
        deleted = true;
        synchronized (DefaultApp.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
