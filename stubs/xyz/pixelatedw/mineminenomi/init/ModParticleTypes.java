// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.init;

import com.mojang.serialization.Codec;

import net.minecraft.core.particles.ParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;

public class ModParticleTypes {
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES = DeferredRegister.create(ForgeRegistries.Keys.PARTICLE_TYPES, ModMain.PROJECT_ID);

    public static final RegistryObject<ParticleType<SimpleParticleData>> MERA = register("mera");
    public static final RegistryObject<ParticleType<SimpleParticleData>> SIMPLE_CIRCLE = register("simple_circle");
    public static final RegistryObject<ParticleType<SimpleParticleData>> YUKI = register("yuki");
    public static final RegistryObject<ParticleType<SimpleParticleData>> PIKA = register("pika");
    public static final RegistryObject<ParticleType<SimpleParticleData>> MOKU = register("moku");
    public static final RegistryObject<ParticleType<SimpleParticleData>> HIE = register("hie");
    public static final RegistryObject<ParticleType<SimpleParticleData>> BLUE_FLAME = register("blue_flame");
    public static final RegistryObject<ParticleType<SimpleParticleData>> YUKI2 = register("yuki2");
    public static final RegistryObject<ParticleType<SimpleParticleData>> MERA2 = register("mera2");
    public static final RegistryObject<ParticleType<SimpleParticleData>> DARKNESS = register("darkness");
    public static final RegistryObject<ParticleType<SimpleParticleData>> YUKI3 = register("yuki3");
    public static final RegistryObject<ParticleType<SimpleParticleData>> MAGU = register("magu");
    public static final RegistryObject<ParticleType<SimpleParticleData>> GORO = register("goro");

    private static RegistryObject<ParticleType<SimpleParticleData>> register(String id) {
        return PARTICLE_TYPES.register(id, () -> new ParticleType<SimpleParticleData>(false) {
            @Override
            public Codec<SimpleParticleData> m_7652_() {
                return Codec.unit(() -> new SimpleParticleData(this));
            }
        });
    }
}
