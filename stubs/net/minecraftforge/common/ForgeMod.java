// Stand-in for the mod loader (Forge), written from the mod's callers.
package net.minecraftforge.common;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod("forge")
public class ForgeMod {
    /**
     * Forge registers more attributes than these four, such as entity gravity and name tag
     * distance.
     */
    private static final DeferredRegister<Attribute> ATTRIBUTES = DeferredRegister.create(ForgeRegistries.Keys.ATTRIBUTES, "forge");

    public static final RegistryObject<Attribute> SWIM_SPEED = ATTRIBUTES.register("swim_speed",
            () -> new RangedAttribute("forge.swim_speed", 1.0D, 0.0D, 1024.0D));
    public static final RegistryObject<Attribute> STEP_HEIGHT_ADDITION = ATTRIBUTES.register("step_height_addition",
            () -> new RangedAttribute("forge.step_height", 0.0D, -512.0D, 512.0D));
    public static final RegistryObject<Attribute> ENTITY_REACH = ATTRIBUTES.register("entity_reach",
            () -> new RangedAttribute("forge.entity_reach", 3.0D, 0.0D, 1024.0D));
    public static final RegistryObject<Attribute> BLOCK_REACH = ATTRIBUTES.register("block_reach",
            () -> new RangedAttribute("forge.block_reach", 4.5D, 0.0D, 1024.0D));

    public ForgeMod(FMLJavaModLoadingContext context) {
        ATTRIBUTES.register(context.getModEventBus());
        context.getModEventBus().addListener(EventPriority.NORMAL, false, EntityAttributeModificationEvent.class, ForgeMod::addAttributes);
    }

    /** Every living being can step higher; players also reach blocks and entities. */
    private static void addAttributes(EntityAttributeModificationEvent event) {
        for (EntityType<? extends LivingEntity> type : event.getTypes()) {
            event.add(type, STEP_HEIGHT_ADDITION.get(), 0.0D);
        }
        event.add(EntityType.f_20532_, ENTITY_REACH.get(), 3.0D);
        event.add(EntityType.f_20532_, BLOCK_REACH.get(), 4.5D);
    }
}
