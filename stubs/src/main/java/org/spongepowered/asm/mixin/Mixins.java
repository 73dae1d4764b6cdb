// Stand-in for Mixin.
package org.spongepowered.asm.mixin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Supplier;

import net.bytebuddy.ByteBuddy;
import net.bytebuddy.description.modifier.Visibility;
import net.bytebuddy.dynamic.loading.ClassLoadingStrategy;
import net.bytebuddy.implementation.InvocationHandlerAdapter;
import net.bytebuddy.matcher.ElementMatchers;

import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * A small applier for the configs a jar names: the stand-in's targets hand their call sites here, and each
 * handler runs on an instance of its (abstract) mixin class bound to the target, @Shadow methods resolving to the target's.
 */
public class Mixins {
    private static final List<Class<?>> MIXINS = new ArrayList<>();
    private static final Map<Object, Map<Class<?>, Object>> BOUND = new WeakHashMap<>();

    public static synchronized void addConfiguration(String config) {
        try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(config)) {
            if (in == null) throw new IllegalArgumentException("Mixin config " + config + " was not found");
            JsonObject json = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement name : json.getAsJsonArray("mixins")) {
                Class<?> mixin = Class.forName(json.get("package").getAsString() + "." + name.getAsString());
                if (!mixin.isAnnotationPresent(Mixin.class)) throw new IllegalStateException(mixin + " is not a @Mixin");
                if (!MIXINS.contains(mixin)) MIXINS.add(mixin);
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Mixin config " + config + " could not be applied", e);
        }
    }

    public static synchronized List<Class<?>> getMixins() { return List.copyOf(MIXINS); }

    private static List<Method> handlers(Object target, Class<? extends java.lang.annotation.Annotation> kind) {
        List<Method> found = new ArrayList<>();
        for (Class<?> mixin : getMixins()) {
            if (Arrays.stream(mixin.getAnnotation(Mixin.class).value()).noneMatch(type -> type.isInstance(target))) continue;
            for (Method method : mixin.getDeclaredMethods()) if (method.isAnnotationPresent(kind)) found.add(method);
        }
        return found;
    }

    private static boolean names(String[] methods, String method) {
        return Arrays.stream(methods).anyMatch(m -> m.equals(method) || m.startsWith(method + "("));
    }

    @SuppressWarnings("unchecked")
    public static <R> R redirect(Object target, String method, String invokeTarget, Supplier<R> original, Object... args) {
        for (Method handler : handlers(target, Redirect.class)) {
            Redirect redirect = handler.getAnnotation(Redirect.class);
            if (names(redirect.method(), method) && redirect.at().value().equals("INVOKE") && redirect.at().target().equals(invokeTarget)) {
                return (R) call(handler, target, args);
            }
        }
        return original.get();
    }

    public static <R> CallbackInfoReturnable<R> inject(Object target, String method, Object... args) {
        CallbackInfoReturnable<R> info = null;
        for (Method handler : handlers(target, Inject.class)) {
            Inject inject = handler.getAnnotation(Inject.class);
            if (!names(inject.method(), method) || Arrays.stream(inject.at()).noneMatch(at -> at.value().equals("HEAD"))) continue;
            info = new CallbackInfoReturnable<>(method, inject.cancellable());
            Object[] withInfo = Arrays.copyOf(args, args.length + 1);
            withInfo[args.length] = info;
            call(handler, target, withInfo);
            if (info.isCancelled()) return info;
        }
        return info;
    }

    private static Object call(Method handler, Object target, Object[] args) {
        try {
            handler.setAccessible(true);
            return handler.invoke(bound(handler.getDeclaringClass(), target), args);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static synchronized Object bound(Class<?> mixin, Object target) throws ReflectiveOperationException {
        Map<Class<?>, Object> instances = BOUND.computeIfAbsent(target, t -> new java.util.HashMap<>());
        Object instance = instances.get(mixin);
        if (instance == null) {
            Class<?> type = new ByteBuddy().subclass(mixin)
                    .defineField("target", Object.class, Visibility.PUBLIC)
                    .method(ElementMatchers.isAbstract())
                    .intercept(InvocationHandlerAdapter.of((proxy, shadow, shadowArgs) -> {
                        Object bound = proxy.getClass().getField("target").get(proxy);
                        return bound.getClass().getMethod(shadow.getName(), shadow.getParameterTypes()).invoke(bound, shadowArgs);
                    }))
                    .make().load(mixin.getClassLoader(), ClassLoadingStrategy.Default.WRAPPER).getLoaded();
            instance = type.getConstructor().newInstance();
            type.getField("target").set(instance, target);
            instances.put(mixin, instance);
        }
        return instance;
    }
}
