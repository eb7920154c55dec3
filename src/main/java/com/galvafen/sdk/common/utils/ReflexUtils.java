/*
 * Finds the class that a subclass gave as a type argument to its generic superclass. For an
 * anonymous new Foo<String>(){}, index 0 gives String.class.
 */
package com.galvafen.sdk.common.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ReflexUtils {
    /**
     * The class of the superclass's type argument at index, Object.class where there is none.
     */
    public static Class getSuperClassGenericType(Class clazz, int index) {
        Type type = clazz.getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            // An index past the argument count throws ArrayIndexOutOfBoundsException. An argument
            // that is itself generic, such as List<String>, is a ParameterizedType, so it gets
            // Object.class.
            Type argument = ((ParameterizedType) type).getActualTypeArguments()[index];
            if (argument instanceof Class) {
                return (Class) argument;
            }
        }
        return Object.class;
    }
}
