package wrapper;

import android.os.IInterface;

/**
 * A value handed across a binder.
 */
public interface ObjectWrapper extends IInterface {
}
