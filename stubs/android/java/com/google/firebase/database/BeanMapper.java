// Part of the stand-in for Firebase Realtime Database (com.google.firebase.database): turns the app's
// bean classes into maps for writing and maps back into beans for getValue(Class). A property is a
// public getter (getX / isX) or public field for writing, a public setter (setX) or public field for
// reading; @PropertyName renames it; @Exclude on the getter, setter or field drops it, and so does
// @Exclude on a field of the same name (so a Kotlin property marked @Exclude is never stored).
// Reading needs a no-argument constructor, as Firebase does.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

final class BeanMapper {
    private BeanMapper() {
    }

    // ---- writing ----

    static Map<String, Object> serialize(Object bean) {
        Class<?> type = bean.getClass();
        Set<String> excluded = excludedFieldNames(type);
        Map<String, Object> out = new LinkedHashMap<>();
        for (Method m : type.getMethods()) {
            if (Modifier.isStatic(m.getModifiers()) || m.isBridge() || m.isSynthetic()
                    || m.getParameterTypes().length != 0 || m.getReturnType() == void.class
                    || m.getDeclaringClass() == Object.class) {
                continue;
            }
            String derived = getterName(m);
            if (derived == null) continue;
            if (m.isAnnotationPresent(Exclude.class) || excluded.contains(derived) || excluded.contains(m.getName())) {
                continue;
            }
            String name = propertyName(m.getAnnotation(PropertyName.class), derived);
            if (excluded.contains(name)) continue;
            try {
                out.put(name, m.invoke(bean));
            } catch (ReflectiveOperationException e) {
                throw new DatabaseException("Could not read property " + name + " of " + type.getName(), e);
            }
        }
        for (Field f : type.getFields()) {
            if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers())
                    || f.isAnnotationPresent(Exclude.class)) {
                continue;
            }
            String name = propertyName(f.getAnnotation(PropertyName.class), f.getName());
            if (out.containsKey(name) || excluded.contains(name)) continue;
            try {
                out.put(name, f.get(bean));
            } catch (IllegalAccessException e) {
                throw new DatabaseException("Could not read field " + name + " of " + type.getName(), e);
            }
        }
        return out;
    }

    private static String getterName(Method m) {
        String n = m.getName();
        if (n.startsWith("get") && n.length() > 3) return decapitalize(n.substring(3));
        if (n.startsWith("is") && n.length() > 2
                && (m.getReturnType() == boolean.class || m.getReturnType() == Boolean.class)) {
            return decapitalize(n.substring(2));
        }
        return null;
    }

    // ---- reading ----

    @SuppressWarnings("unchecked")
    static <T> T convert(Object value, Class<T> type) {
        return (T) convert(value, (Type) type);
    }

    static Object convert(Object value, Type type) {
        if (value == null) return null;
        if (type instanceof WildcardType) return convert(value, ((WildcardType) type).getUpperBounds()[0]);
        if (type instanceof TypeVariable) return value;
        if (type instanceof GenericArrayType) {
            throw new DatabaseException("Arrays are not supported, use Lists instead");
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) type;
            Class<?> raw = (Class<?>) p.getRawType();
            // The declared key type is never checked, and keys are cast to String in toMap;
            // Firebase throws for a Map whose key type is not String.
            if (Map.class.isAssignableFrom(raw)) return toMap(value, p.getActualTypeArguments()[1]);
            if (Collection.class.isAssignableFrom(raw)) return toList(value, p.getActualTypeArguments()[0]);
            return toBean(value, raw);
        }
        Class<?> cls = (Class<?>) type;
        if (cls == Object.class) return value;
        if (cls == String.class) {
            if (value instanceof String) return value;
            throw failed(value, cls);
        }
        if (cls == Boolean.class || cls == boolean.class) {
            if (value instanceof Boolean) return value;
            throw failed(value, cls);
        }
        if (cls == Long.class || cls == long.class || cls == Integer.class || cls == int.class
                || cls == Short.class || cls == short.class || cls == Byte.class || cls == byte.class) {
            // Only a Long passes; Firebase also takes an Integer or a range-checked Double, so a
            // Double value read into an int or long fails here but is truncated there.
            if (!(value instanceof Long)) throw failed(value, cls);
            long l = (Long) value;
            if (cls == Long.class || cls == long.class) return l;
            if (l < Integer.MIN_VALUE || l > Integer.MAX_VALUE) throw failed(value, cls);
            if (cls == Integer.class || cls == int.class) return (int) l;
            // Short and byte targets get a plain cast after the int range check, so 300 read as a
            // byte gives 44; Firebase refuses both types.
            if (cls == Short.class || cls == short.class) return (short) l;
            return (byte) l;
        }
        if (cls == Double.class || cls == double.class || cls == Float.class || cls == float.class) {
            if (!(value instanceof Number)) throw failed(value, cls);
            double d = ((Number) value).doubleValue();
            return cls == Double.class || cls == double.class ? (Object) d : (Object) (float) d;
        }
        if (cls.isEnum()) {
            if (!(value instanceof String)) throw failed(value, cls);
            for (Object constant : cls.getEnumConstants()) {
                if (((Enum<?>) constant).name().equals(value)) return constant;
            }
            throw new DatabaseException("Could not find enum value of " + cls.getName() + " for value \"" + value + "\"");
        }
        if (cls.isArray()) throw new DatabaseException("Arrays are not supported, use Lists instead");
        if (Map.class.isAssignableFrom(cls)) return toMap(value, Object.class);
        // Any Collection, a Set included, gets an ArrayList here; Firebase accepts only List
        // targets and throws for other collections.
        if (Collection.class.isAssignableFrom(cls)) return toList(value, Object.class);
        return toBean(value, cls);
    }

    private static DatabaseException failed(Object value, Class<?> cls) {
        return new DatabaseException("Failed to convert value of type " + value.getClass().getName() + " to " + cls.getSimpleName());
    }

    private static Map<String, Object> toMap(Object value, Type valueType) {
        Map<String, Object> out = new HashMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                out.put((String) e.getKey(), convert(e.getValue(), valueType));
            }
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null) out.put(String.valueOf(i), convert(list.get(i), valueType));
            }
        } else {
            throw new DatabaseException("Expected a Map while deserializing, but got a " + value.getClass().getName());
        }
        return out;
    }

    private static List<Object> toList(Object value, Type elementType) {
        List<Object> out = new ArrayList<>();
        if (value instanceof List) {
            for (Object item : (List<?>) value) out.add(convert(item, elementType));
        } else if (value instanceof Map) {
            TreeMap<String, Object> sorted = new TreeMap<>(Values.KEY_ORDER);
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) sorted.put((String) e.getKey(), e.getValue());
            for (Object item : sorted.values()) out.add(convert(item, elementType));
        } else {
            throw new DatabaseException("Expected a List while deserializing, but got a " + value.getClass().getName());
        }
        return out;
    }

    private static Object toBean(Object value, Class<?> cls) {
        if (!(value instanceof Map)) throw failed(value, cls);
        Object bean;
        try {
            Constructor<?> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            bean = constructor.newInstance();
        } catch (NoSuchMethodException e) {
            throw new DatabaseException("Class " + cls.getName() + " does not define a no-argument constructor.");
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Could not create " + cls.getName(), e);
        }
        Set<String> excluded = excludedFieldNames(cls);
        Map<String, Method> setters = new HashMap<>();
        for (Method m : cls.getMethods()) {
            String n = m.getName();
            if (Modifier.isStatic(m.getModifiers()) || m.isBridge() || m.isSynthetic()
                    || !n.startsWith("set") || n.length() <= 3 || m.getParameterTypes().length != 1
                    || m.isAnnotationPresent(Exclude.class)) {
                continue;
            }
            String name = propertyName(m.getAnnotation(PropertyName.class), decapitalize(n.substring(3)));
            if (!excluded.contains(name)) setters.put(name, m);
        }
        Map<String, Field> fields = new HashMap<>();
        for (Field f : cls.getFields()) {
            if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers())
                    || Modifier.isFinal(f.getModifiers()) || f.isAnnotationPresent(Exclude.class)) {
                continue;
            }
            String name = propertyName(f.getAnnotation(PropertyName.class), f.getName());
            if (!excluded.contains(name)) fields.put(name, f);
        }
        for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
            String name = (String) e.getKey();
            try {
                Method setter = setters.get(name);
                if (setter != null) {
                    Object converted = convert(e.getValue(), setter.getGenericParameterTypes()[0]);
                    if (converted != null || !setter.getParameterTypes()[0].isPrimitive()) setter.invoke(bean, converted);
                    continue;
                }
                // A key with neither setter nor field is skipped without notice; Firebase logs a
                // warning for it, or throws when the class carries @ThrowOnExtraProperties.
                Field field = fields.get(name);
                if (field != null) {
                    Object converted = convert(e.getValue(), field.getGenericType());
                    if (converted != null || !field.getType().isPrimitive()) field.set(bean, converted);
                }
            } catch (ReflectiveOperationException ex) {
                throw new DatabaseException("Could not set property " + name + " of " + cls.getName(), ex);
            }
        }
        return bean;
    }

    // ---- shared ----

    /** Names of the fields (of the class and its superclasses, any visibility) marked @Exclude. */
    private static Set<String> excludedFieldNames(Class<?> type) {
        Set<String> names = new HashSet<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(Exclude.class)) {
                    names.add(f.getName());
                    names.add(propertyName(f.getAnnotation(PropertyName.class), f.getName()));
                }
            }
        }
        return names;
    }

    private static String propertyName(PropertyName annotation, String fallback) {
        return annotation != null ? annotation.value() : fallback;
    }

    private static String decapitalize(String name) {
        // Lowercases only the first letter, so getURL gives "uRL"; Firebase lowercases the whole
        // leading run of capitals and gives "url".
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }
}
