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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Supplier;

import net.bytebuddy.ByteBuddy;
import net.bytebuddy.dynamic.loading.ClassLoadingStrategy;
import net.bytebuddy.implementation.InvocationHandlerAdapter;
import net.bytebuddy.matcher.ElementMatchers;

import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class Mixins {
    private static final List<Class<?>> MIXINS = new ArrayList<>();
    private static final Map<Object, Map<Class<?>, Object>> BOUND = new WeakHashMap<>();

    public static void addConfiguration(String config) {
        try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(config)) {
            JsonObject json = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement name : json.getAsJsonArray("mixins")) MIXINS.add(Class.forName(json.get("package").getAsString() + "." + name.getAsString()));
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Mixin config " + config + " could not be applied", e);
        }
    }

    private static List<Method> handlers(Object target, Class<? extends java.lang.annotation.Annotation> kind) {
        List<Method> found = new ArrayList<>();
        for (Class<?> mixin : MIXINS) {
            if (Arrays.stream(mixin.getAnnotation(Mixin.class).value()).noneMatch(type -> type.isInstance(target))) continue;
            for (Method method : mixin.getDeclaredMethods()) if (method.isAnnotationPresent(kind)) found.add(method);
        }
        return found;
    }

    private static boolean names(String[] methods, String method) {
        return Arrays.stream(methods).anyMatch(m -> m.equals(method) || m.startsWith(method + "("));
    }

    /**
     * Mixin has no such method; it weaves redirects into the target's bytecode at class load,
     * while this looks handlers up by reflection on each call.
     */
    @SuppressWarnings("unchecked")
    public static <R> R redirect(Object target, String method, String invokeTarget, Supplier<R> original, Object... args) {
        for (Method handler : handlers(target, Redirect.class)) {
            Redirect redirect = handler.getAnnotation(Redirect.class);
            if (names(redirect.method(), method) && redirect.at().target().equals(invokeTarget)) {
                return (R) call(handler, target, args);
            }
        }
        return original.get();
    }

    public static <R> CallbackInfoReturnable<R> inject(Object target, String method, Object... args) {
        CallbackInfoReturnable<R> info = null;
        for (Method handler : handlers(target, Inject.class)) {
            if (!names(handler.getAnnotation(Inject.class).method(), method)) continue;
            info = new CallbackInfoReturnable<>();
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

    private static Object bound(Class<?> mixin, Object target) throws ReflectiveOperationException {
        Map<Class<?>, Object> instances = BOUND.computeIfAbsent(target, t -> new HashMap<>());
        if (!instances.containsKey(mixin)) {
            // Mixin merges handlers into the target class itself, so their this is the target;
            // here each target gets one subclass instance per mixin, and only public target
            // methods can back its abstract methods, while Mixin can also shadow private members.
            instances.put(mixin, new ByteBuddy().subclass(mixin).method(ElementMatchers.isAbstract())
                    .intercept(InvocationHandlerAdapter.of((proxy, shadow, args) -> target.getClass().getMethod(shadow.getName(), shadow.getParameterTypes()).invoke(target, args)))
                    .make().load(mixin.getClassLoader(), ClassLoadingStrategy.Default.WRAPPER).getLoaded().getConstructor().newInstance());
        }
        return instances.get(mixin);
    }
}
