package com.seltatix.api;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Gives the boxed number and Boolean fields that a response left null a default of 0 or false,
 * so that callers can unbox them. It walks model objects (com.seltatix.model), the lists and
 * maps they hold, and lists or maps passed in directly. Fields are set directly, because several
 * model properties have a getter only.
 */
public class Defaulter
{
    private static final String MODEL_PACKAGE = "com.seltatix.model.";

    public static void defaulter(Object value)
    {
        defaulter(value, Collections.newSetFromMap(new IdentityHashMap<>()));
    }

    private static void defaulter(Object value, Set<Object> seen)
    {
        if (value == null || !seen.add(value))
            return;
        if (value instanceof Iterable)
        {
            for (Object item : (Iterable<?>) value)
                defaulter(item, seen);
            return;
        }
        if (value instanceof Map)
        {
            for (Object item : ((Map<?, ?>) value).values())
                defaulter(item, seen);
            return;
        }
        if (!value.getClass().getName().startsWith(MODEL_PACKAGE) || value.getClass().isEnum())
            return;
        for (Class<?> type = value.getClass(); type != null && type != Object.class; type = type.getSuperclass())
        {
            for (Field field : type.getDeclaredFields())
            {
                if (Modifier.isStatic(field.getModifiers()))
                    continue;
                try
                {
                    field.setAccessible(true);
                    Object current = field.get(value);
                    if (current == null)
                    {
                        Object defaultValue = defaultFor(field.getType());
                        if (defaultValue != null)
                            field.set(value, defaultValue);
                    } else
                        defaulter(current, seen);
                } catch (IllegalAccessException e)
                {
                    // cannot happen after setAccessible; the field keeps its value
                }
            }
        }
    }

    private static Object defaultFor(Class<?> type)
    {
        if (type == Integer.class)
            return 0;
        if (type == Long.class)
            return 0L;
        if (type == Double.class)
            return 0.0;
        if (type == Float.class)
            return 0.0f;
        if (type == Short.class)
            return (short) 0;
        if (type == Byte.class)
            return (byte) 0;
        if (type == Boolean.class)
            return false;
        return null;
    }
}
