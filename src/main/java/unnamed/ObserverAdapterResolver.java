/*
 * Decides, per observer class, between a generated-adapter path (result 2) and a reflection path
 * (result 1), and caches each answer in sCallbackCache. It first looks for a class named after the
 * observer with a constructor taking it. If none exists, it scans the class for OnLifecycleEvent
 * methods through CallbackInfoCache. A class without such methods borrows the adapter constructors
 * of its LifecycleObserver superclass and interfaces, resolved recursively. Every result 2 also
 * leaves a constructor list in sAdapterConstructors, which invokeAdapterConstructor later uses
 * with the observer instance.
 */
package unnamed;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public abstract class ObserverAdapterResolver {
    /**
     * Maps each resolved class to its Integer result, so later calls for the same class return at
     * once without reflection.
     */
    public static final HashMap sCallbackCache = new HashMap();
    /**
     * Maps a class to the list of adapter constructors it uses; an entry is written only when the
     * result for that class is 2.
     */
    public static final HashMap sAdapterConstructors = new HashMap();

    /**
     * Each checked reflective failure is wrapped in a RuntimeException, so callers never handle
     * checked exceptions; the constructor must take a single observer argument.
     */
    public static Object invokeAdapterConstructor(Constructor constructor, LifecycleObserver observer) {
        try {
            return constructor.newInstance(observer);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    public static int resolveCallbackType(Class<?> klass) {
        // A cache hit returns immediately; this also ends the recursion for supertypes that were
        // already resolved.
        Integer val = (Integer) sCallbackCache.get(klass);
        if (val != null) {
            return val;
        }
        int result = 1;
        // Local and anonymous classes have no canonical name, so they skip both lookups and are
        // cached as 1.
        if (klass.getCanonicalName() != null) {
            List adapterConstructors = null;
            AccessibleObject adapterConstructor;
            try {
                Package pkg = klass.getPackage();
                String fullName = klass.getCanonicalName();
                String packageName = pkg != null ? pkg.getName() : "";
                if (packageName.length() != 0) {
                    // Strips the package prefix so that only the nested-class path is left; the +1
                    // also drops the separating dot, so com.x.Outer.Inner in package com.x becomes
                    // Outer.Inner.
                    fullName = fullName.substring(packageName.length() + 1);
                }
                // generated adapters are named after the observer with "_LifecycleAdapter" appended
                String adapterName = Strings.replace(fullName, ".", "_").concat("_LifecycleAdapter");
                // The package prefix is added back only when the class has a package, so a class
                // in the default package is looked up by the bare adapter name.
                adapterConstructor = Class.forName(packageName.length() != 0 ? packageName + "." + adapterName : adapterName)
                        .getDeclaredConstructor(klass);
                if (!adapterConstructor.isAccessible()) {
                    // Makes the constructor callable even if it is not public, so that
                    // invokeAdapterConstructor can instantiate it.
                    adapterConstructor.setAccessible(true);
                }
            } catch (ClassNotFoundException e) {
                // No adapter class is not an error; control falls through to the annotation scan.
                adapterConstructor = null;
            } catch (NoSuchMethodException e) {
                // An adapter class that lacks the expected constructor is treated as fatal, unlike
                // a missing class.
                throw new RuntimeException(e);
            }

            if (adapterConstructor != null) {
                // Stores a single-element list, so direct adapters and inherited ones are read
                // from sAdapterConstructors in the same way.
                sAdapterConstructors.put(klass, Lists.listOf(adapterConstructor));
                result = 2;
            } else {
                CallbackInfoCache infoCache = CallbackInfoCache.INSTANCE;
                HashMap hasLifecycleMethods = infoCache.hasLifecycleMethods;
                Boolean cached = (Boolean) hasLifecycleMethods.get(klass);
                boolean hasMethods;
                // Declared methods are scanned once for OnLifecycleEvent; a negative result
                // is cached here.
                if (cached == null) {
                    Method[] declaredMethods;
                    try {
                        declaredMethods = klass.getDeclaredMethods();
                    } catch (NoClassDefFoundError e) {
                        throw new IllegalArgumentException("The observer class has some methods that use newer APIs which are not available in the current OS version. Lifecycles cannot access even other methods so you should make sure that your observer classes only access framework classes that are available in your min API level OR use lifecycle:compiler annotation processor.",
                                e);
                    }
                    hasMethods = false;
                    for (Method method : declaredMethods) {
                        if (method.getAnnotation(OnLifecycleEvent.class) != null) {
                            // The first annotated method is enough; createInfo receives all
                            // declared methods and the scan stops.
                            infoCache.createInfo(klass, declaredMethods);
                            hasMethods = true;
                            break;
                        }
                    }
                    if (!hasMethods) {
                        hasLifecycleMethods.put(klass, Boolean.FALSE);
                    }
                } else {
                    hasMethods = cached;
                }

                // Without annotated methods, adapters come from LifecycleObserver superclasses and
                // interfaces; if any of them resolves to 1, so does this class.
                if (!hasMethods) {
                    Class<?> superClass = klass.getSuperclass();
                    if (superClass != null && LifecycleObserver.class.isAssignableFrom(superClass)) {
                        // The supertype is resolved first, which guarantees that
                        // sAdapterConstructors already holds its list when its result is 2.
                        if (resolveCallbackType(superClass) == 1) {
                            // A supertype that needs the reflection path forces this class onto it
                            // as well, and the early return still caches the result.
                            sCallbackCache.put(klass, result);
                            return result;
                        }
                        // Copies the superclass list, so adding interface constructors below never
                        // changes the superclass's cached entry.
                        adapterConstructors = new ArrayList((Collection) sAdapterConstructors.get(superClass));
                    }
                    for (Class<?> intrfc : klass.getInterfaces()) {
                        if (intrfc != null && LifecycleObserver.class.isAssignableFrom(intrfc)) {
                            if (resolveCallbackType(intrfc) == 1) {
                                sCallbackCache.put(klass, result);
                                return result;
                            }
                            if (adapterConstructors == null) {
                                // The list is created lazily because there may be no observer
                                // superclass to seed it.
                                adapterConstructors = new ArrayList();
                            }
                            adapterConstructors.addAll((Collection) sAdapterConstructors.get(intrfc));
                        }
                    }

                    // If neither the superclass nor any interface is a LifecycleObserver, the list
                    // stays null and the result remains 1.
                    if (adapterConstructors != null) {
                        sAdapterConstructors.put(klass, adapterConstructors);
                        result = 2;
                    }
                }
            }
        }

        // Every path that reaches this point caches its result, including the 1 for classes
        // without a canonical name.
        sCallbackCache.put(klass, result);
        return result;
    }
}
