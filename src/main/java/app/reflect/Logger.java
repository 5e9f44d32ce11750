package app.reflect;

import java.lang.reflect.AccessibleObject;

/** Makes reflected members accessible. */
abstract class Logger {
    public abstract void makeAccessible(AccessibleObject accessibleObject);
}
