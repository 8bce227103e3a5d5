// Stand-in for the mod loader (Forge): its mixin support, the service through which the Mixin library reads and changes the classes.
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.invoke.MethodHandles;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.TypeInsnNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IPropertyKey;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinService;
import org.spongepowered.asm.service.MixinServiceAbstract;
import org.spongepowered.asm.service.modlauncher.LoggerAdapterLog4j2;
import org.spongepowered.asm.util.IConsumer;

import net.bytebuddy.agent.ByteBuddyAgent;

/**
 * What the loader hands the Mixin library, and no more: the bytes of the classes, a way to load them
 * and the global properties. {@link #apply} starts the library with the mixin configs that lie beside
 * the mod's classes, on the side the launcher runs as, and puts its transformer in front of every
 * class that the mods' class loader defines, through an agent attached to this JVM.
 */
public class StandInMixinService extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
    private static final List<Config> CONFIGS = new ArrayList<>();
    private static final List<Throwable> FAILURES = Collections.synchronizedList(new ArrayList<>());
    private static final Set<String> TRANSFORMED = Collections.synchronizedSet(new HashSet<>());
    /** The classes the library makes of a mixin's inner classes, by the target class that creates them. */
    private static final Map<String, String> SYNTHETIC = Collections.synchronizedMap(new HashMap<>());
    private static IMixinTransformer transformer;
    private static IConsumer<MixinEnvironment.Phase> phases;
    private static boolean applied;

    /**
     * Once per JVM, before any class of the mods is loaded (a test runner that reads the test classes'
     * methods loads the classes they name): the mixin configs at the root of the mods' class folder.
     */
    public static synchronized void apply() {
        if (applied) {
            return;
        }
        applied = true;
        MixinBootstrap.init();
        try (Stream<Path> files = Files.list(Paths.get(StandInMixinService.class.getProtectionDomain().getCodeSource().getLocation().toURI()))) {
            files.map(file -> file.getFileName().toString()).filter(name -> name.endsWith(".mixins.json")).forEach(Mixins::addConfiguration);
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Could not read the mixin configs", e);
        }
        CONFIGS.addAll(Mixins.getConfigs());
        MixinEnvironment.getDefaultEnvironment().setSide(FMLEnvironment.dist.isClient() ? MixinEnvironment.Side.CLIENT : MixinEnvironment.Side.SERVER);
        phases.accept(MixinEnvironment.Phase.DEFAULT);
        transformer = ((StandInMixinService) MixinService.getService()).getInternal(IMixinTransformerFactory.class).createTransformer();
        ClassLoader mods = StandInMixinService.class.getClassLoader();
        ByteBuddyAgent.install().addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (loader != mods || name == null || redefined != null) {
                    return null;
                }
                try {
                    String className = name.replace('/', '.');
                    byte[] transformed = transformer.transformClassBytes(className, className, bytes);
                    if (transformed == bytes) {
                        return null;
                    }
                    TRANSFORMED.add(className);
                    ClassNode node = new ClassNode();
                    new ClassReader(transformed).accept(node, 0);
                    for (MethodNode method : node.methods) {
                        for (AbstractInsnNode insn : method.instructions) {
                            if (insn instanceof TypeInsnNode type && transformer.getExtensions().getSyntheticClassRegistry().findSyntheticClass(type.desc) != null) {
                                SYNTHETIC.put(type.desc.replace('/', '.'), className);
                            }
                        }
                    }
                    return transformed;
                } catch (Throwable e) {
                    // The JVM drops what a transformer throws; the launcher fails the start with it.
                    FAILURES.add(e);
                    return null;
                }
            }
        });
    }

    /** Whether the class is one of a config's mixins, which are applied and never loaded as they are. */
    static boolean isMixin(String className) {
        return CONFIGS.stream().anyMatch(config -> className.startsWith(config.getConfig().getMixinPackage()));
    }

    /**
     * Defines the classes the library made of the mixins' inner classes beside their targets, which no
     * class loader finds on its own; then fails the start when a mixin could not be applied, or its
     * target was loaded before the transformer was in place.
     */
    static void checkApplied() {
        for (Map.Entry<String, String> synthetic : Map.copyOf(SYNTHETIC).entrySet()) {
            try {
                Class<?> target = Class.forName(synthetic.getValue(), false, StandInMixinService.class.getClassLoader());
                MethodHandles.privateLookupIn(target, MethodHandles.lookup()).defineClass(transformer.generateClass(MixinEnvironment.getCurrentEnvironment(), synthetic.getKey()));
                SYNTHETIC.remove(synthetic.getKey());
            } catch (ReflectiveOperationException e) {
                FAILURES.add(e);
            }
        }
        for (Config config : CONFIGS) {
            for (String target : config.getConfig().getTargets()) {
                if (!TRANSFORMED.contains(target)) {
                    FAILURES.add(new IllegalStateException(target + " was loaded before the mixins of " + config.getName() + " could be applied"));
                }
            }
        }
        if (!FAILURES.isEmpty()) {
            IllegalStateException failed = new IllegalStateException("The mixins could not be applied", FAILURES.get(0));
            FAILURES.stream().skip(1).forEach(failed::addSuppressed);
            throw failed;
        }
    }

    @Override
    public void wire(MixinEnvironment.Phase phase, IConsumer<MixinEnvironment.Phase> phaseConsumer) {
        super.wire(phase, phaseConsumer);
        phases = phaseConsumer;
    }

    @Override
    public String getName() {
        return "StandInLauncher";
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public MixinEnvironment.CompatibilityLevel getMaxCompatibilityLevel() {
        return MixinEnvironment.CompatibilityLevel.JAVA_17;
    }

    @Override
    protected ILogger createLogger(String name) {
        return new LoggerAdapterLog4j2(name);
    }

    @Override
    public IClassProvider getClassProvider() {
        return this;
    }

    @Override
    public IClassBytecodeProvider getBytecodeProvider() {
        return this;
    }

    @Override
    public ITransformerProvider getTransformerProvider() {
        return null;
    }

    @Override
    public IClassTracker getClassTracker() {
        return null;
    }

    @Override
    public IMixinAuditTrail getAuditTrail() {
        return null;
    }

    @Override
    public Collection<String> getPlatformAgents() {
        return List.of();
    }

    @Override
    public IContainerHandle getPrimaryContainer() {
        return new ContainerHandleVirtual(this.getName());
    }

    @Override
    public InputStream getResourceAsStream(String name) {
        return StandInMixinService.class.getClassLoader().getResourceAsStream(name);
    }

    @Override
    public URL[] getClassPath() {
        return new URL[0];
    }

    @Override
    public Class<?> findClass(String name) throws ClassNotFoundException {
        return this.findClass(name, true);
    }

    @Override
    public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
        return Class.forName(name, initialize, StandInMixinService.class.getClassLoader());
    }

    @Override
    public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
        return this.findClass(name, initialize);
    }

    @Override
    public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
        return this.getClassNode(name, true);
    }

    @Override
    public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
        return this.getClassNode(name, runTransformers, 0);
    }

    @Override
    public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException, IOException {
        try (InputStream in = this.getResourceAsStream(name.replace('.', '/') + ".class")) {
            ClassNode node = new ClassNode();
            if (in != null) {
                new ClassReader(in).accept(node, readerFlags);
            } else if (transformer == null || !transformer.generateClass(MixinEnvironment.getCurrentEnvironment(), name.replace('/', '.'), node)) {
                throw new ClassNotFoundException(name);
            }
            return node;
        }
    }

    /** The global properties the library keeps, held in memory as the loader's blackboard does. */
    public static class Properties implements IGlobalPropertyService {
        private static final Map<IPropertyKey, Object> VALUES = new HashMap<>();

        private record Key(String name) implements IPropertyKey {
        }

        @Override
        public IPropertyKey resolveKey(String name) {
            return new Key(name);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T getProperty(IPropertyKey key) {
            return (T) VALUES.get(key);
        }

        @Override
        public void setProperty(IPropertyKey key, Object value) {
            VALUES.put(key, value);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T getProperty(IPropertyKey key, T defaultValue) {
            return (T) VALUES.getOrDefault(key, defaultValue);
        }

        @Override
        public String getPropertyString(IPropertyKey key, String defaultValue) {
            Object value = VALUES.get(key);
            return value == null ? defaultValue : value.toString();
        }
    }
}
