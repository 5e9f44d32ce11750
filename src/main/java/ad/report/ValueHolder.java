/*
 * Holds one mutable value of type T with a string label, set and read through plain accessors with
 * no checks; loading the class first runs a block of decoder calls whose results are discarded.
 */
package ad.report;

import com.vallelia.cleaner.StringDecoder;

public class ValueHolder<T> {
   
    private T value;

	private String name;

	// Decoder calls made once when the class is loaded
	static {
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
		StringDecoder.decode("");
	}

	public T getValue() {
		return value;
	}
	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
	public void setValue(T value) {
		this.value = value;
	}
	    
}
