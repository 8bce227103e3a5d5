// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.init;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.particles.effects.CommonExplosionParticleEffect;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

public class ModParticleEffects {
    public static final DeferredRegister<ParticleEffect<?>> PARTICLE_EFFECTS = DeferredRegister.create(ModRegistries.Keys.PARTICLE_EFFECTS, ModMain.PROJECT_ID);

    public static final RegistryObject<CommonExplosionParticleEffect> COMMON_EXPLOSION = PARTICLE_EFFECTS.register("common_explosion", CommonExplosionParticleEffect::new);
    public static final RegistryObject<ParticleEffect<ParticleEffect.NoDetails>> TATSU_MAKI = register("tatsu_maki");
    public static final RegistryObject<ParticleEffect<ParticleEffect.NoDetails>> ICE_AGE = register("ice_age");
    public static final RegistryObject<ParticleEffect<ParticleEffect.NoDetails>> AIR_CRACKS = register("air_cracks");
    public static final RegistryObject<ParticleEffect<ParticleEffect.NoDetails>> PARTY_TABLE_KICK = register("party_table_kick");
    public static final RegistryObject<ParticleEffect<ParticleEffect.NoDetails>> MOKU_FLY = register("moku_fly");
    public static final RegistryObject<ParticleEffect<ParticleEffect.NoDetails>> GREAT_STOMP = register("great_stomp");
    public static final RegistryObject<ParticleEffect<ParticleEffect.NoDetails>> EXTRA_HACHI_DIABLE = register("extra_hachi_diable");
    public static final RegistryObject<ParticleEffect<ParticleEffect.NoDetails>> DIABLE_JAMBE = register("diable_jambe");
    public static final RegistryObject<ParticleEffect<ParticleEffect.NoDetails>> CONCASSE_DIABLE = register("concasse_diable");
    public static final RegistryObject<ParticleEffect<ParticleEffect.NoDetails>> SANGO = register("sango");
    public static final RegistryObject<ParticleEffect<ParticleEffect.NoDetails>> KARI = register("kari");
    public static final RegistryObject<ParticleEffect<ParticleEffect.NoDetails>> GROUND_PARTICLES = register("ground_particles");
    public static final RegistryObject<ParticleEffect<ParticleEffect.NoDetails>> FUBUKI = register("fubuki");
    public static final RegistryObject<ParticleEffect<ParticleEffect.NoDetails>> EL_THOR = register("el_thor");
    public static final RegistryObject<ParticleEffect<ParticleEffect.NoDetails>> BIEN_CUIT_GRILL_SHOT = register("bien_cuit_grill_shot");

    private static RegistryObject<ParticleEffect<ParticleEffect.NoDetails>> register(String id) {
        return PARTICLE_EFFECTS.register(id, () -> new ParticleEffect<ParticleEffect.NoDetails>() {
            // spawn has an empty body in this stub, so every effect made through register shows
            // nothing, unlike the base mod, whose effects spawn particles at the given position.
            @Override
            public void spawn(Entity entity, Level world, double posX, double posY, double posZ, ParticleEffect.NoDetails details) {
            }
        });
    }
}
