/*
 * Abstract serializable base giving subclasses a toString produced by StringDecoder.decode.
 */
package com.re.co.b;

import androidx.annotation.NonNull;

import com.vallelia.cleaner.StringDecoder;

import java.io.Serializable;

public abstract class AbsConfigBean implements Serializable {


    @NonNull
    @Override
    public String toString() {
        return StringDecoder.decode("");
    }
}
