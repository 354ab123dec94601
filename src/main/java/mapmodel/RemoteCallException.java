/*
 * Unchecked wrapper that carries a binder RemoteException as its cause.
 */
package mapmodel;

import android.os.RemoteException;

public class RemoteCallException extends RuntimeException {

    public RemoteCallException(RemoteException cause) {
        super(cause);
    }
}
