// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi;

import net.minecraft.world.entity.EntityType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import xyz.pixelatedw.mineminenomi.config.GeneralConfig;
import xyz.pixelatedw.mineminenomi.config.ServerConfig;
import xyz.pixelatedw.mineminenomi.entities.mobs.OPEntity;
import xyz.pixelatedw.mineminenomi.events.ModEvents;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;
import xyz.pixelatedw.mineminenomi.init.ModArmors;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;
import xyz.pixelatedw.mineminenomi.init.ModBlocks;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.init.ModEntities;
import xyz.pixelatedw.mineminenomi.init.ModFactions;
import xyz.pixelatedw.mineminenomi.init.ModFightingStyles;
import xyz.pixelatedw.mineminenomi.init.ModFruits;
import xyz.pixelatedw.mineminenomi.init.ModItems;
import xyz.pixelatedw.mineminenomi.init.ModLootFunctions;
import xyz.pixelatedw.mineminenomi.init.ModNetwork;
import xyz.pixelatedw.mineminenomi.init.ModParticleEffects;
import xyz.pixelatedw.mineminenomi.init.ModParticleTypes;
import xyz.pixelatedw.mineminenomi.init.ModRaces;
import xyz.pixelatedw.mineminenomi.init.ModSounds;
import xyz.pixelatedw.mineminenomi.init.ModWeapons;

@Mod(ModMain.PROJECT_ID)
public class ModMain {
    public static final String PROJECT_ID = "mineminenomi";

    public ModMain(FMLJavaModLoadingContext ctx) {
        ctx.registerConfig(ModConfig.Type.COMMON, GeneralConfig.SPEC);
        ctx.registerConfig(ModConfig.Type.SERVER, ServerConfig.SPEC);
        MinecraftForge.EVENT_BUS.register(ModEvents.class);
        ModNetwork.init();
        IEventBus bus = ctx.getModEventBus();
        ModEffects.EFFECTS.register(bus);
        ModSounds.SOUNDS.register(bus);
        ModAttributes.ATTRIBUTES.register(bus);
        ModParticleTypes.PARTICLE_TYPES.register(bus);
        ModParticleEffects.PARTICLE_EFFECTS.register(bus);
        ModFightingStyles.FIGHTING_STYLES.register(bus);
        ModFactions.FACTIONS.register(bus);
        ModRaces.RACES.register(bus);
        ModAbilityComponents.COMPONENTS.register(bus);
        ModAbilities.ABILITIES.register(bus);
        ModBlocks.BLOCKS.register(bus);
        ModBlocks.BLOCK_ENTITY_TYPES.register(bus);
        ModEntities.ENTITY_TYPES.register(bus);
        ModItems.ITEMS.register(bus);
        ModFruits.FRUITS.register(bus);
        ModWeapons.WEAPONS.register(bus);
        ModArmors.ARMORS.register(bus);
        ModLootFunctions.register();
        bus.addListener(EventPriority.NORMAL, false, EntityAttributeCreationEvent.class, ModMain::createAttributes);
        bus.addListener(EventPriority.NORMAL, false, EntityAttributeModificationEvent.class, ModMain::addPlayerAttributes);
    }

    private static void createAttributes(EntityAttributeCreationEvent event) {
        event.put(ModEntities.NOTORIOUS_MARINE.get(), OPEntity.createAttributes().m_22265_());
    }

    /** Players carry the base mod's stats: punch damage, toughness, jump and step height, fall resistance, regeneration and mining speed. */
    private static void addPlayerAttributes(EntityAttributeModificationEvent event) {
        ModAttributes.ATTRIBUTES.getEntries().forEach(attribute -> event.add(EntityType.f_20532_, attribute.get(), attribute.get().m_22082_()));
    }
}
