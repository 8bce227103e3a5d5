// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.init;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.entities.LightningDischargeEntity;
import xyz.pixelatedw.mineminenomi.entities.SphereEntity;
import xyz.pixelatedw.mineminenomi.entities.WantedPosterPackageEntity;
import xyz.pixelatedw.mineminenomi.entities.mobs.marines.NotoriousMarineEntity;
import xyz.pixelatedw.mineminenomi.entities.projectiles.BulletProjectile;
import xyz.pixelatedw.mineminenomi.entities.projectiles.abilities.blackleg.ExtraHachisProjectile;
import xyz.pixelatedw.mineminenomi.entities.projectiles.abilities.pika.AmaterasuProjectile;
import xyz.pixelatedw.mineminenomi.entities.vehicles.StrikerEntity;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.Keys.ENTITY_TYPES, ModMain.PROJECT_ID);

    public static final RegistryObject<EntityType<LightningDischargeEntity>> LIGHTNING_DISCHARGE = ENTITY_TYPES.register("lightning_discharge",
            () -> EntityType.Builder.<LightningDischargeEntity>m_20704_(LightningDischargeEntity::new, MobCategory.MISC).m_20699_(1.0F, 1.0F).m_20712_(ModMain.PROJECT_ID + ":lightning_discharge"));
    public static final RegistryObject<EntityType<SphereEntity>> SPHERE = ENTITY_TYPES.register("sphere",
            () -> EntityType.Builder.<SphereEntity>m_20704_(SphereEntity::new, MobCategory.MISC).m_20699_(1.0F, 1.0F).m_20712_(ModMain.PROJECT_ID + ":sphere"));
    public static final RegistryObject<EntityType<ExtraHachisProjectile>> EXTRA_HACHIS = ENTITY_TYPES.register("extra_hachis",
            () -> EntityType.Builder.<ExtraHachisProjectile>m_20704_(ExtraHachisProjectile::new, MobCategory.MISC).m_20699_(1.0F, 1.0F).m_20712_(ModMain.PROJECT_ID + ":extra_hachis"));
    public static final RegistryObject<EntityType<WantedPosterPackageEntity>> WANTED_POSTER_PACKAGE = ENTITY_TYPES.register("wanted_poster_package",
            () -> EntityType.Builder.<WantedPosterPackageEntity>m_20704_(WantedPosterPackageEntity::new, MobCategory.MISC).m_20699_(1.0F, 1.0F).m_20712_(ModMain.PROJECT_ID + ":wanted_poster_package"));
    public static final RegistryObject<EntityType<NotoriousMarineEntity>> NOTORIOUS_MARINE = ENTITY_TYPES.register("notorious_marine",
            () -> EntityType.Builder.<NotoriousMarineEntity>m_20704_(NotoriousMarineEntity::new, MobCategory.MONSTER).m_20699_(0.6F, 1.8F).m_20712_(ModMain.PROJECT_ID + ":notorious_marine"));
    public static final RegistryObject<EntityType<AmaterasuProjectile>> AMATERASU = ENTITY_TYPES.register("amaterasu",
            () -> EntityType.Builder.<AmaterasuProjectile>m_20704_(AmaterasuProjectile::new, MobCategory.MISC).m_20699_(1.0F, 1.0F).m_20712_(ModMain.PROJECT_ID + ":amaterasu"));
    public static final RegistryObject<EntityType<StrikerEntity>> STRIKER = ENTITY_TYPES.register("striker",
            () -> EntityType.Builder.<StrikerEntity>m_20704_(StrikerEntity::new, MobCategory.MISC).m_20699_(1.5F, 0.6F).m_20712_(ModMain.PROJECT_ID + ":striker"));
    public static final RegistryObject<EntityType<BulletProjectile>> BULLET = ENTITY_TYPES.register("bullet",
            () -> EntityType.Builder.<BulletProjectile>m_20704_(BulletProjectile::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20712_(ModMain.PROJECT_ID + ":bullet"));
}
