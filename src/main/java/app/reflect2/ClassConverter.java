/*
 * Converts between KClass and java.lang.Class. toJavaClass unwraps a KClass through DialogBuilder
 * and returns the boxed wrapper class for primitive types. toKClass wraps a Class with
 * KClassFactory. Both reject a null receiver through Preconditions first.
 */
package app.reflect2;

import zw.jvminternal.DialogBuilder;
import zw.jvminternal.KClassFactory;
import zw.internal.Preconditions;
import zw.reflection.KClass;

public final class ClassConverter {
   
   public static final <T> Class<T> toJavaClass(KClass<T> $this$java) {
      Preconditions.checkNotNull($this$java, "<this>");
      // The cast requires that the KClass passed in be a DialogBuilder; any other implementation
      // throws ClassCastException here.
      Class javaClass = ((DialogBuilder)$this$java).javaClass();
      // Primitive classes are mapped to their boxed wrapper classes.
      if (javaClass.isPrimitive()) {
         String name = javaClass.getName();
         if (name != null) {
            switch (name) {
               case "double":
                  return (Class)Double.class;
               case "int":
                  return (Class)Integer.class;
               case "byte":
                  return (Class)Byte.class;
               case "char":
                  return (Class)Character.class;
               case "long":
                  return (Class)Long.class;
               case "void":
                  return (Class)Void.class;
               case "boolean":
                  return (Class)Boolean.class;
               case "float":
                  return (Class)Float.class;
               case "short":
                  return (Class)Short.class;
               default:
                  break;
            }
         }
      }

      return javaClass;
   }
   
   public static final <T> KClass<T> toKClass(Class<T> $this$kotlin) {
      Preconditions.checkNotNull($this$kotlin, "<this>");
      return KClassFactory.wrapClass($this$kotlin);
   }
}
