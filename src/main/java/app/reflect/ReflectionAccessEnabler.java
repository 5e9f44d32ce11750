/*
 * Logger subclass whose makeAccessible turns off Java access checks on the given member.
 */
package app.reflect;

import java.lang.reflect.AccessibleObject;

final class ReflectionAccessEnabler extends Logger {

	@Override
	public void makeAccessible(AccessibleObject pAccessibleObject) {
		pAccessibleObject.setAccessible(true);
	}

}
