/*
 * Binder that carries one object for in-process hand-off. asBinder returns the stub itself, and
 * asInterface casts a binder back to reach the value.
 */
package wrapper;

import android.os.Binder;
import android.os.IBinder;

/**
 * A Binder holding one value.
 */
public class ObjectWrapperStub extends Binder implements ObjectWrapper {

    public final Object value;

    public ObjectWrapperStub(Object value) {
        this.value = value;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public static ObjectWrapper asInterface(IBinder binder) {
        return (ObjectWrapper) binder;
    }
}
