// Stand-in for Fabric Loader's mixin part: a Java agent that boots Mixin with MixinService, adds the mixin
// configs the mods' fabric.mod.json files name, starts MixinExtras and transforms classes as they load.
// A class that fails to transform is printed on stderr and halts the JVM: it would load with no mixins.
package net.fabricmc.loader.impl;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

import net.fabricmc.loader.api.FabricLoader;

public final class MixinAgent {
    private static final String[] SKIPPED = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/",
            "org/objectweb/", "com/llamalad7/", "com/google/", "org/slf4j/", "net/fabricmc/loader/", "org/junit/",
            "org/apache/maven/", "org/opentest4j/"};

    static Instrumentation instrumentation;

    public static void premain(String args, Instrumentation inst) throws Exception {
        instrumentation = inst;
        MixinBootstrap.init();
        IMixinTransformer transformer = MixinService.transformerFactory.createTransformer();
        MixinExtrasBootstrap.init();
        for (JsonObject mod : FabricLoader.classPathMods()) {
            if (!mod.has("mixins")) continue;
            for (JsonElement config : mod.getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        // Always the server side, while Fabric Loader picks client or server from the environment
        // it launches.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.SERVER);
        // Fabric Loader applies mixins inside its own Knot class loader, not through a Java agent
        // transformer.
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (name == null || loader == null) return null;
                for (String prefix : SKIPPED) if (name.startsWith(prefix)) return null;
                try {
                    String className = name.replace('/', '.');
                    byte[] result = transformer.transformClassBytes(className, className, bytes);
                    return result == bytes ? null : result;
                } catch (Throwable t) {
                    System.err.println("[MixinAgent] Mixins could not be applied to " + name + ":");
                    t.printStackTrace();
                    System.err.flush();
                    Runtime.getRuntime().halt(1);
                    return null;
                }
            }
        });
    }
}
