/*
 * Reads an id from a private preferences file. The first time, it makes a random UUID, saves it
 * and returns it. Either way the result comes back as an already completed future.
 */
package installations;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

/**
 * Hands out the app's installation id, made once and kept in SharedPreferences.
 */
public class InstallationsService implements InstallationsApi {

    public static final Object LOCK = new Object();

    private final Context context;

    public InstallationsService(Context context) {
        this.context = context;
    }

    @Override
    public Future<String> getId() {
        // The static lock is shared by every instance, so two concurrent first calls cannot each
        // generate and store a different id.
        synchronized (LOCK) {
            SharedPreferences prefs = context.getSharedPreferences("installations", Context.MODE_PRIVATE);
            String id = prefs.getString("id", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                prefs.edit().putString("id", id).commit();
            }
            return CompletableFuture.completedFuture(id);
        }
    }
}
