// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.init;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.ModMain;

public class ModAttributes {
    public static final DeferredRegister<Attribute> ATTRIBUTES = DeferredRegister.create(ForgeRegistries.Keys.ATTRIBUTES, ModMain.PROJECT_ID);

    public static final RegistryObject<Attribute> PUNCH_DAMAGE = register("punch_damage", 0.0, 0.0, 4096.0);
    public static final RegistryObject<Attribute> TOUGHNESS = register("toughness", 0.0, 0.0, 4096.0);
    public static final RegistryObject<Attribute> JUMP_HEIGHT = register("jump_height", 1.0, -256.0, 256.0);
    public static final RegistryObject<Attribute> STEP_HEIGHT = register("step_height", 0.0, 0.0, 256.0);
    public static final RegistryObject<Attribute> FALL_RESISTANCE = register("fall_resistance", 0.0, -4096.0, 4096.0);
    public static final RegistryObject<Attribute> REGEN_RATE = register("regen_rate", 1.0, 0.0, 256.0);
    public static final RegistryObject<Attribute> MINING_SPEED = register("mining_speed", 1.0, 0.0, 256.0);

    private static RegistryObject<Attribute> register(String id, double defaultValue, double min, double max) {
        return ATTRIBUTES.register(id, () -> new RangedAttribute("attribute.name.generic." + ModMain.PROJECT_ID + "." + id, defaultValue, min, max));
    }
}
