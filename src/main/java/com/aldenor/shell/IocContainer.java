package com.aldenor.shell;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Instances registered under a type and a name; the SDK registers its controllers here.
 */
public class IocContainer {
    private final Map<String, Object> instances = new ConcurrentHashMap<String, Object>();

    public <T> void register(Class<T> type, String name, T instance) {
        instances.put(type.getName() + "/" + name, instance);
    }

    public <T> T resolve(Class<T> type, String name) {
        return type.cast(instances.get(type.getName() + "/" + name));
    }
}
