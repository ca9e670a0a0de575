// Stand-in for Mixin's weaving: a targeted method calls inject() at HEAD and TAIL, which runs the matching
// @Inject handlers of the mixins listed by MixinConfigs, on one mixin object per target object.
package net.minecraftforge.fml.loading;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.Manifest;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class MixinWeaver {
    private static final ClassLoader LOADER = MixinWeaver.class.getClassLoader();
    // Each mixin class with the class it targets.
    private static List<Class<?>[]> mixins;
    private static final Map<List<Object>, Object> instances = new HashMap<>();

    public static synchronized void inject(Object target, String method, String at, Object... args) {
        try {
            for (Class<?>[] mixin : mixins()) {
                // getMethods finds only public handlers, while Mixin also applies private @Inject
                // methods.
                for (Method handler : mixin[1].isInstance(target) ? mixin[0].getMethods() : new Method[0]) {
                    Inject inject = handler.getAnnotation(Inject.class);
                    // Needs an exact method name match, while Mixin also accepts a name with a
                    // descriptor.
                    if (inject != null && Arrays.asList(inject.method()).contains(method) && Arrays.stream(inject.at()).anyMatch(a -> a.value().equals(at))) {
                        List<Object> key = List.of(target, mixin[0]);
                        if (!instances.containsKey(key)) {
                            instances.put(key, mixin[0].getConstructor().newInstance());
                        }
                        Object[] handlerArgs = Arrays.copyOf(args, args.length + 1);
                        // Cancellable is always false here, whereas Mixin passes the @Inject
                        // cancellable setting.
                        handlerArgs[args.length] = new CallbackInfo(method, false);
                        handler.invoke(instances.get(key), handlerArgs);
                    }
                }
            }
        } catch (Exception e) {
            throw e instanceof RuntimeException r ? r : new RuntimeException(e instanceof InvocationTargetException ? e.getCause() : e);
        }
    }

    private static List<Class<?>[]> mixins() throws Exception {
        if (mixins == null) {
            mixins = new ArrayList<>();
            for (URL url : Collections.list(LOADER.getResources("META-INF/MANIFEST.MF"))) {
                String configs;
                try (InputStream in = url.openStream()) {
                    configs = new Manifest(in).getMainAttributes().getValue("MixinConfigs");
                }
                for (String config : configs == null ? new String[0] : configs.split(",")) {
                    JsonObject json = new JsonParser().parse(new InputStreamReader(LOADER.getResourceAsStream(config.trim()))).getAsJsonObject();
                    // Only the client list is read, while Mixin also applies a config's mixins and
                    // server lists.
                    for (JsonElement name : json.getAsJsonArray("client")) {
                        Class<?> mixin = Class.forName(json.get("package").getAsString() + "." + name.getAsString());
                        // @Mixin is kept in the class file only, so it is read with ASM.
                        ClassNode node = new ClassNode();
                        new ClassReader(LOADER.getResourceAsStream(mixin.getName().replace('.', '/') + ".class")).accept(node, ClassReader.SKIP_CODE);
                        for (AnnotationNode annotation : node.invisibleAnnotations) {
                            for (Object target : annotation.desc.equals(Type.getDescriptor(Mixin.class)) ? (List<?>) annotation.values.get(annotation.values.indexOf("value") + 1) : List.of()) {
                                mixins.add(new Class<?>[] {mixin, Class.forName(((Type) target).getClassName())});
                            }
                        }
                    }
                }
            }
        }
        return mixins;
    }
}
