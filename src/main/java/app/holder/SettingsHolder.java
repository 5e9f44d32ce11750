/*
 * Keeps one shared, mutable string; the private constructor makes getInstance, backed by a
 * SingletonHolder whose create builds the instance, the only way to reach it.
 */
package app.holder;

import com.b.common.util.SingletonHolder;

public class SettingsHolder {
	
	private static SingletonHolder<SettingsHolder> instanceHolder = new SingletonHolder<SettingsHolder>() {
		@Override
		protected SettingsHolder create() {
			return new SettingsHolder();
		}
	};
	
	public static SettingsHolder getInstance() {
		return instanceHolder.get();
	}
	
	private String value;
	
	public void setValue(String value) {
		this.value = value;
	}

	private SettingsHolder() {}
	
	public String getValue() {
		return value;
	}
}
